package exec;

import java.util.concurrent.ExecutorService;

/**
 * An ExecutorService whose submitted tasks come back as TypedFutures.
 */
public interface ExecutorServiceWrapper extends ExecutorService {
}

package exec;

import java.util.concurrent.Future;

/**
 * The future that DelegatingExecutorService's submits return.
 */
public interface TypedFuture<V> extends Future<V> {
}

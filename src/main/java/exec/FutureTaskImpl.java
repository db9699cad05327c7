package exec;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * The task that DelegatingExecutorService.newTaskFor makes: a RunnableFuture that is a TypedFuture.
 */
public class FutureTaskImpl<V> extends FutureTask<V> implements TypedFuture<V> {
    public FutureTaskImpl(Callable<V> callable) {
        super(callable);
    }
}

/*
 * Wraps an ExecutorService so that submissions go through AbstractExecutorService and come back
 * typed as TypedFuture. execute and the lifecycle calls are forwarded to the wrapped delegate,
 * which runs every task. newTaskFor wraps each callable, or a runnable with its result, in
 * FutureTaskImpl, and the submit overrides cast the future that comes back from it.
 */
package exec;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends AbstractExecutorService implements ExecutorServiceWrapper {
    public final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService delegate) {
        // A null delegate fails here, at construction, rather than on first use.
        this.delegate = Objects.requireNonNull(delegate);
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    public final <T> TypedFuture<T> submitCallable(Callable<T> callable) {
        // Same route as submit(Callable): the superclass builds the task with newTaskFor, hands it
        // to execute and returns it cast.
        return (TypedFuture<T>) super.submit(callable);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new FutureTaskImpl(callable);
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final TypedFuture<?> submit(Runnable runnable) {
        return (TypedFuture) super.submit(runnable);
    }

    @Override
    public final String toString() {
        // Appends the delegate's own string in brackets after the default object string.
        return super.toString() + "[" + this.delegate + "]";
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T t) {
        // Executors.callable adapts the runnable into a Callable that returns t after running, so
        // one FutureTaskImpl type covers both kinds of task; for example, submit(r, "done") yields
        // a future whose get returns "done".
        return new FutureTaskImpl(Executors.callable(runnable, t));
    }

    @Override
    public final <T> TypedFuture<T> submit(Runnable runnable, T t) {
        return (TypedFuture<T>) super.submit(runnable, t);
    }

    @Override
    public final <T> TypedFuture<T> submit(Callable<T> callable) {
        return (TypedFuture) super.submit(callable);
    }
}

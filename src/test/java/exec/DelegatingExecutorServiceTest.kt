/*
 * Wraps a single-thread executor whose thread is named "delegate" in DelegatingExecutorService. It
 * checks that each kind of submit and execute runs there, and that shutdown and termination reach
 * the wrapped executor.
 */
package exec

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class DelegatingExecutorServiceTest {
    @Test
    fun submitsRunOnTheDelegateAndLifecycleReachesIt() {
        val delegate = Executors.newSingleThreadExecutor { Thread(it, "delegate") }
        val service = DelegatingExecutorService(delegate)
        val thread = { Thread.currentThread().name }

        // The expected values show what each future yields: submit and submitCallable return the
        // thread name, submit with a result returns "value", and a plain Runnable gives null.
        val futures: List<TypedFuture<*>> = listOf(
            service.submit(thread),
            service.submitCallable(thread),
            service.submit({}, "value"),
            service.submit {},
        )
        assertEquals(listOf("delegate", "delegate", "value", null), futures.map { it.get(5, TimeUnit.SECONDS) })

        // execute returns no future, so the latch proves the task ran on the delegate thread.
        val ran = CountDownLatch(1)
        service.execute { if (thread() == "delegate") ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))

        assertFalse(service.isShutdown)
        // Shutting down the wrapper must shut down the delegate too, and both then report
        // terminated.
        service.shutdown()
        assertTrue(delegate.isShutdown && service.isShutdown)
        assertTrue(service.awaitTermination(5, TimeUnit.SECONDS))
        assertTrue(delegate.isTerminated && service.isTerminated)
    }
}

/*
 * Unit tests for index and argument preconditions, a nulls-first comparator, an exact byte
 * conversion and runUndispatched. The asserted messages pin the helpers' exact wording, so
 * changing any message text breaks these tests. The coroutine test drives runUndispatched with
 * ScopedCoroutine wrapped around a recording continuation.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import scope.ScopedCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ValidationUtilsTest {
    /**
     * Runs the block, asserts it throws the given type and returns that exception's message for
     * comparison.
     */
    private fun message(expected: Class<out Throwable>, block: () -> Unit) =
        assertThrows(expected) { block() }.message

    @Test
    fun checksPassValidInputAndNameWhatIsWrong() {
        // Boundary cases that must pass: end equal to size, index 0 of one element, a position
        // equal to size, and a zero count.
        checkFromToIndex(2, 5, 5)
        checkElementIndex(0, 1)
        checkPositionIndex(3, 3)
        checkArgument(true, "unused %s", 1)
        checkNonNegative("count", 0)
        checkNotNull("x", "unused")

        val ioobe = IndexOutOfBoundsException::class.java
        val iae = IllegalArgumentException::class.java
        assertEquals("end index (2) must not be less than start index (3)", message(ioobe) { checkFromToIndex(3, 2, 5) })
        assertEquals("start index (-1) must not be negative", message(ioobe) { checkFromToIndex(-1, 2, 5) })
        assertEquals("end index (6) must not be greater than size (5)", message(ioobe) { checkFromToIndex(1, 6, 5) })
        // An element index must be below size, so (3, 3) fails here, while a position index may
        // equal size, so (3, 3) passed above.
        assertEquals("index (3) must be less than size (3)", message(ioobe) { checkElementIndex(3, 3) })
        assertEquals("index (-2) must not be negative", message(ioobe) { checkElementIndex(-2, 3) })
        // A negative size is reported as a bad argument, not as an index out of bounds.
        assertEquals("negative size: -1", message(iae) { checkElementIndex(0, -1) })
        assertEquals("index (4) must not be greater than size (3)", message(ioobe) { checkPositionIndex(4, 3) })
        assertEquals("negative size: -1", message(iae) { badIndexMessage(1, -1, "index") })
        assertEquals("count (-1) must be >= 0", message(iae) { checkNonNegative("count", -1) })
        assertEquals("value", message(NullPointerException::class.java) { checkNotNull(null, "value") })
    }

    @Test
    fun nullsSortFirstAndBytesMustFit() {
        assertEquals(0, compareNullsFirst(null, null))
        assertEquals(-1, compareNullsFirst(null, "a"))
        assertEquals(1, compareNullsFirst("a", null))
        // Only the sign is checked, because the comparator's magnitude for non-null values isn't
        // fixed.
        assertEquals(-1, Integer.signum(compareNullsFirst("a", "b")))
        // 255 is accepted and comes back as the signed byte -1, while 256, one past it, is
        // rejected.
        assertEquals((-1).toByte(), toByteExact(255))
        assertEquals("out of range: 256", message(IllegalArgumentException::class.java) { toByteExact(256) })
    }

    /**
     * Records the single result delivered to it, so the test can read it after resuming.
     */
    private class Outcome : Continuation<Any?> {
        var result: Result<Any?>? = null
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) { this.result = result }
    }

    /**
     * Casts a suspend lambda to the Function2 shape runUndispatched takes, with the continuation
     * as the second argument.
     */
    @Suppress("UNCHECKED_CAST")
    private fun block(body: suspend (Any?) -> Any?) = body as Function2<Any?, Any?, Any?>

    @Test
    fun runUndispatchedReturnsThrowsOrSuspendsAndCompletesLater() {
        val done = Outcome()
        // A block that returns without suspending yields its value directly.
        assertEquals(42, runUndispatched(ScopedCoroutine(done), ScopedCoroutine(done), block { 42 }))

        val boom = IllegalStateException("boom")
        // An exception thrown before any suspension reaches the caller as the same instance.
        assertSame(boom, assertThrows(IllegalStateException::class.java) {
            runUndispatched(ScopedCoroutine(done), ScopedCoroutine(done), block { throw boom })
        })

        var resume: Continuation<Int>? = null
        val later = Outcome()
        val coroutine = ScopedCoroutine(later)
        val result = runUndispatched(coroutine, coroutine, block {
            suspendCoroutine<Int> { resume = it } + 1
        })
        // Suspending yields COROUTINE_SUSPENDED, and nothing has reached the outer continuation
        // yet.
        assertSame(COROUTINE_SUSPENDED, result)
        assertEquals(null, later.result)
        // Resuming with 6 finishes the block as 6 + 1, and ScopedCoroutine passes success(7) on to
        // later.
        resume!!.resume(6)
        assertEquals(Result.success(7), later.result)
    }
}

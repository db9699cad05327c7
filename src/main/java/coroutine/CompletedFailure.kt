package coroutine

/**
 * The final state of a coroutine that failed with [cause].
 */
class CompletedFailure(val cause: Throwable, val handled: Boolean)

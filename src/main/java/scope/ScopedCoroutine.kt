package scope

import coroutine.CompletedFailure
import coroutine.JobStates
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine that completes once and hands its result on to [uCont], the continuation it was
 * made for. It is itself the continuation of the block it runs.
 */
class ScopedCoroutine(private val uCont: Continuation<Any?>) : Continuation<Any?> {
    private var completed = false

    override val context: CoroutineContext
        get() = uCont.context

    /**
     * Takes [result] as the final state; a second call is an error.
     */
    fun completeOnce(result: Any?): Any? {
        check(!completed) { "Coroutine is already complete" }
        completed = true
        return result
    }

    override fun resumeWith(result: Result<Any?>) {
        val state = completeOnce(result.fold({ it }, { CompletedFailure(it, false) }))
        uCont.resumeWith(
            if (state is CompletedFailure) Result.failure(state.cause) else Result.success(JobStates.unbox(state))
        )
    }
}

package coroutine

object JobStates {
    /** The state of a job whose own result is in but whose children are still running. */
    @JvmField
    val WAITING_FOR_CHILDREN = Any()

    /** Wraps a state that must not be taken for a marker. */
    class Box(val state: Any?)

    fun unbox(state: Any?): Any? = if (state is Box) state.state else state
}

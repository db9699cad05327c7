package coroutine

object JobStates {
    /**
     * The state of a job whose own result is in but whose children are still running.
     */
    @JvmField
    val WAITING_FOR_CHILDREN = Any()

    fun unbox(state: Any?): Any? = state
}

// Stand-in for kotlinx.coroutines' internal job-state helpers (internal there, so out of reach):
// the marker of a job that is waiting for its children, and the unboxing of a completed state.
package tc

object o1_2 {
    @JvmField
    val b: Any = object {
        override fun toString() = "COMPLETING_WAITING_CHILDREN"
    }

    /** A completed state is stored as it is, so unboxing gives it back. */
    fun a(state: Any?): Any? = state
}

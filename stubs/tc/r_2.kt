// Stand-in for kotlinx.coroutines' internal CompletedExceptionally: a job state completed by the
// cause a.
package tc

class r_2(@JvmField val a: Throwable) {
    override fun toString() = "CompletedExceptionally[$a]"
}

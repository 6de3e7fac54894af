package app.listener

import kotlin.jvm.internal.FunctionAdapter

class AlwaysFalseKey(invoke: () -> Boolean) : e.v.d0.b_2.a, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = AlwaysFalse
    /**
     * Any adapter of this interface delegating to AlwaysFalse counts as equal, which keeps
     * hashCode consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is e.v.d0.b_2.a && other is FunctionAdapter) {
            return AlwaysFalse == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return AlwaysFalse.hashCode()
    }
}

/*
 * Adapts AlwaysFalse to the navigation up-listener interface, so onNavigateUp always reports
 * false. Equality and hash code follow the wrapped function, so this listener equals any
 * up-listener adapter whose delegate is AlwaysFalse, and all such listeners share one hash code.
 */
package app.listener

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class AlwaysFalseNavigateUpListener(invoke: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp(): Boolean = AlwaysFalse()
    override fun getFunctionDelegate(): Function<*> = AlwaysFalse
    override fun equals(other: Any?): Boolean {
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            return AlwaysFalse == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return AlwaysFalse.hashCode()
    }
}

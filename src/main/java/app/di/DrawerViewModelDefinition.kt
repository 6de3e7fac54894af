/*
 * Supplies a DrawerViewModel built on the scope's ServiceInterface; any definition parameters
 * passed by the caller are ignored.
 */
package app.di

import app.drawer.DrawerViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DrawerViewModelDefinition : (Scope, DefinitionParameters) -> DrawerViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DrawerViewModel = DrawerViewModel(scope.get<ServiceInterface>())
}

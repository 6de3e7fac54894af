/*
 * A Koin definition, registered in AppModuleConfig, that builds MyAccountViewModel from the
 * scope's ServiceInterface and does not use the parameters.
 */
package app.di

import app.myaccount.viewmodel.MyAccountViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileViewModelDefinition : Function2<Scope, DefinitionParameters, MyAccountViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : MyAccountViewModel {
        return MyAccountViewModel(service = scope.get())
    }
}

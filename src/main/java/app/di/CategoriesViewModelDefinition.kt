package app.di

import com.app.core.feature.categories.CartViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CartViewModelDefinition : Function2<Scope, DefinitionParameters, CartViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : CartViewModel {
        // Builds CartViewModel with the scope's service; parameters go unused.
        return CartViewModel(service = scope.get())
    }
}

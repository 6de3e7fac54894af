/*
 * Creates a FavoritesViewModel, taking its SavedStateHandle from the first definition parameter
 * and its ServiceInterface from the scope. Callers must supply that handle.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.favorites.FavoritesViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FavoritesViewModelDefinition : (Scope, DefinitionParameters) -> FavoritesViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FavoritesViewModel =
        FavoritesViewModel(parameters.component1<SavedStateHandle>(), scope.get<ServiceInterface>())
}

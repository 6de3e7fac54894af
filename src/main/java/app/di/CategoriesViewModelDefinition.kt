/*
 * Koin definition function that builds a new CategoriesViewModel on each invoke; its service is
 * resolved from the scope asking for it, and resolution throws when nothing matches.
 */
package app.di

import com.app.core.feature.categories.CategoriesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CategoriesViewModelDefinition : Function2<Scope, DefinitionParameters, CategoriesViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : CategoriesViewModel {
        // Builds CategoriesViewModel with the scope's service; parameters go unused.
        return CategoriesViewModel(service = scope.get())
    }
}

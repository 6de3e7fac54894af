/*
 * Builds a PagerViewModel over the ServiceInterface that the requesting scope resolves; the
 * definition parameters play no part.
 */
package app.di

import app.pager.PagerViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PagerViewModelDefinition : (Scope, DefinitionParameters) -> PagerViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PagerViewModel = PagerViewModel(scope.get<ServiceInterface>())
}

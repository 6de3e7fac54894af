/*
 * Creates a ProductDetailViewModel with the ServiceInterface from the requesting scope. Unlike the
 * combine, favorites and product list definitions, it reads no SavedStateHandle parameter.
 */
package app.di

import app.productdetail.ProductDetailViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProductDetailViewModelDefinition : (Scope, DefinitionParameters) -> ProductDetailViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductDetailViewModel = ProductDetailViewModel(scope.get<ServiceInterface>())
}

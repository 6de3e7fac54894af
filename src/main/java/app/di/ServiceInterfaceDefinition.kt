/*
 * Produces the ServiceInterface by building a new ApiServiceFactory on each call and asking it to
 * create the service; scope and parameters are unused.
 */
package app.di

import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceInterfaceDefinition : (Scope, DefinitionParameters) -> ServiceInterface {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ServiceInterface {
            return ApiServiceFactory().createService()
    }
}

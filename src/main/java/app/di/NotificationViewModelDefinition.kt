package app.di

import app.notification.NotificationViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Resolving ServiceInterface fails here if the scope has no definition for it.
 */
object NotificationViewModelDefinition : (Scope, DefinitionParameters) -> NotificationViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationViewModel = NotificationViewModel(scope.get<ServiceInterface>())
}

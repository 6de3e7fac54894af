/*
 * Koin definition function: each invoke builds a new CampaignsViewModel, resolving its service
 * from the requesting scope, and fails if that scope has no matching definition.
 */
package app.di

import com.app.core.feature.campaigns.CampaignsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CampaignsViewModelDefinition : Function2<Scope, DefinitionParameters, CampaignsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : CampaignsViewModel {
        // Builds CampaignsViewModel with the scope's service; parameters go unused.
        return CampaignsViewModel(service = scope.get())
    }
}

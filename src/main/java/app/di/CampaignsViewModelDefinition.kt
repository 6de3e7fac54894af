package app.di

import com.app.core.feature.campaigns.CampaignItem
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CampaignsViewModelDefinition : Function2<Scope, DefinitionParameters, CampaignItem> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : CampaignItem {
        // Builds CampaignItem with the scope's service; parameters go unused.
        return CampaignItem(service = scope.get())
    }
}

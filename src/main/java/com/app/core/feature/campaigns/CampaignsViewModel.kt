package com.app.core.feature.campaigns

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface

/**
 * The view model of the campaigns tab; it holds only the service.
 */
class CampaignsViewModel(val service: ServiceInterface) : ViewModel()

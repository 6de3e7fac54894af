package com.app.core.feature.autocomplete

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface

/**
 * The view model of the search screen; it holds only the service.
 */
class AutoCompleteViewModel(val service: ServiceInterface) : ViewModel()

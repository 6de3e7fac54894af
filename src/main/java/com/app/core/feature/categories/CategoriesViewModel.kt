package com.app.core.feature.categories

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface

/**
 * The view model of the categories tab; it holds only the service.
 */
class CategoriesViewModel(val service: ServiceInterface) : ViewModel()

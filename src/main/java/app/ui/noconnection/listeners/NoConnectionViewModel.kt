/*
 * ViewModel that holds only the ServiceInterface passed in, exposed as service.
 */
package app.ui.noconnection.listeners

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface

class NoConnectionViewModel(val service: ServiceInterface) : ViewModel()

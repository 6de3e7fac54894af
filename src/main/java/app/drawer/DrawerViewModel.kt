/*
 * A ViewModel for the drawer that only keeps the service reference.
 */
package app.drawer

import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface

class DrawerViewModel(val service: ServiceInterface) : ViewModel()

package app.discover

import com.app.sefamerve.api.ServiceInterface

/**
 * Returns whatever ServiceInterface.getIndex returns.
 */
suspend fun getIndexCoroutine(service: ServiceInterface) = service.getIndex()

/**
 * The index request of the home tab, through the view model's service.
 */
class GetIndexCoroutine(private val viewModel: DiscoverViewModel) {
    suspend operator fun invoke() = getIndexCoroutine(viewModel.service)
}

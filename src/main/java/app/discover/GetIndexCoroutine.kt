package app.discover

import com.app.sefamerve.api.ServiceInterface

/**
 * Returns whatever ServiceInterface.getIndex returns.
 */
suspend fun getIndexCoroutine(service: ServiceInterface) = service.getIndex()

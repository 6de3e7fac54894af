/*
 * Wraps the service's logged-in check as a callable suspend object.
 */
package app.favorites

import com.app.sefamerve.api.ServiceInterface

class IsLoggedInCoroutine(private val service: ServiceInterface) {
    suspend operator fun invoke() = service.isLoggedIn()
}

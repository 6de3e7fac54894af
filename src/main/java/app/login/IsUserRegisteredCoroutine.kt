/*
 * Wraps the registration check for a fixed email or phone as a callable.
 */
package app.login

import com.app.sefamerve.api.ServiceInterface

class IsUserRegisteredCoroutine(private val service: ServiceInterface,private val emailOrPhone: String) {
    suspend operator fun invoke() = service.isUserRegistered(emailOrPhone)
}

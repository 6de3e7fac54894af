/*
 * Wraps Facebook login with a stored token as a callable suspend object.
 */
package app.login

import com.app.sefamerve.api.ServiceInterface

class LoginWithFacebookCoroutine(private val service: ServiceInterface,private val token: String) {
    suspend operator fun invoke() = service.loginWithFacebook(token)
}

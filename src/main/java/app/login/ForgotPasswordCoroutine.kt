/*
 * Wraps a password-reset request for one email or phone as a callable.
 */
package app.login

import com.app.sefamerve.api.ServiceInterface

class ForgotPasswordCoroutine(private val service: ServiceInterface,private val emailOrPhone: String) {
    suspend operator fun invoke() = service.forgotPassword(emailOrPhone)
}

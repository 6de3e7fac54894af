/*
 * Wraps guest registration with a fixed reCAPTCHA token as a callable.
 */
package app.login

import com.app.sefamerve.api.ServiceInterface

class RegisterGuestCoroutine(private val service: ServiceInterface,private val recaptcha: String) {
    suspend operator fun invoke() = service.guestRegister(recaptcha)
}

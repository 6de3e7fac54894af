/*
 * Wraps a translations fetch as a suspend function object that calls the change-language view
 * model's service.
 */
package app.ui.changelanguage

import com.app.sefamerve.api.response.TranslationsResponse

internal class ChangeLanguageTranslationsCoroutine(
    private val viewModel: ChangeLanguageViewModel
) : suspend () -> TranslationsResponse? {
    override suspend operator fun invoke(): TranslationsResponse? = viewModel.service.getTranslations()
}

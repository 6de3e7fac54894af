/*
 * Wraps a combine-detail fetch by URL as a suspend function object that calls the view model's
 * service.
 */
package app.belneto.listeners

import com.app.sefamerve.api.response.BelneToResponse

class BelneToUrlCoroutine(

    private val viewModel: BelneToViewModel,
    private val url: String

) : suspend () -> BelneToResponse? {
    override suspend operator fun invoke(): BelneToResponse? = viewModel.service.getCombineWithUrl(url)
}

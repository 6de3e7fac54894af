package app.belneto.listeners

class BelneToUrlCoroutine(

    private val viewModel: BelneToViewModel,
    private val url: String

) {
    /**
     * Each call sends a new request for url; nothing is cached here.
     */
    suspend operator fun invoke() = viewModel.service.getCombineWithUrl(url)
}

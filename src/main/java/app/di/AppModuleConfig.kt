/*
 * Fills a Koin module with one shared ServiceInterface and the view models of the app's screens.
 * Each view model shown here takes that service through get() or scope.get(), whether it is
 * registered as a lambda or as a Definition object. So they all share the one Retrofit client that
 * ApiServiceFactory builds.
 */
package app.di

import app.belneto.listeners.BelneToViewModel
import app.combinelist.CombineListViewModel
import app.drawer.DrawerViewModel
import app.favorites.FavoritesViewModel
import app.listener.SearchViewModel
import app.login.LoginViewModel
import app.pager.PagerViewModel
import app.productdetail.ProductDetailViewModel
import app.productlist.ProductListViewModel
import app.splash.SplashViewModel
import app.ui.changelanguage.ChangeLanguageViewModel
import app.ui.noconnection.listeners.NoConnectionViewModel
import app.ui.noservice.listeners.NoServiceViewModel
import app.webview.js.WebViewViewModel
import app.notification.RegisterViewModel
import com.app.core.feature.autocomplete.AutoCompleteViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object AppModuleConfig : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // single keeps one instance, built lazily on first lookup and then shared. Each call to
        // createService makes a new OkHttpClient, so a factory here would give every view model
        // its own client.
        module.single<ServiceInterface> {  ApiServiceFactory().createService() }
        module.viewModel { SplashViewModel(service = get()) }
        module.viewModel { SearchViewModel(service = get()) }
        module.viewModel { DrawerViewModel(service = get()) }
        module.viewModel { WebViewViewModel(service = get()) }
        // Definition objects stand where the other entries use lambdas. Koin calls them with the
        // resolving scope and the parameters passed to the lookup.
        module.viewModel(definition = DiscoverViewModelDefinition)
        module.viewModel(definition = CampaignsViewModelDefinition)
        module.viewModel(definition = CategoriesViewModelDefinition)
        module.viewModel(definition = ProfileViewModelDefinition)
        module.viewModel { AutoCompleteViewModel(service = get()) }
        module.viewModel { ChangeLanguageViewModel(service = get()) }
        module.viewModel { PagerViewModel(service = get()) }
        module.viewModel { LoginViewModel(service = get()) }
        module.viewModel { RegisterViewModel(service = get()) }
        module.viewModel { ProductDetailViewModel(service = get()) }
        module.viewModel { BelneToViewModel(service = get()) }
        module.viewModel { NoConnectionViewModel(service = get()) }
        module.viewModel { NoServiceViewModel(service = get()) }
        // These three are asked for with stateViewModel, which passes the SavedStateHandle first.
        module.viewModel(definition = ProductListViewModelDefinition)
        module.viewModel(definition = FavoritesViewModelDefinition)
        module.viewModel(definition = CombineListViewModelDefinition)
    }
}

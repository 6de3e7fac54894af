/*
 * Robolectric tests that walk a fixed table of layouts and inflate each through DataBindingUtil in
 * a themed context. The first test checks that each result has the expected binding class and is
 * registered on its root view. The second sets each layout's variable; where a backing field is
 * named, it finds that field by reflection up the class hierarchy and checks that it holds the
 * exact object passed in. Model objects are allocated without their constructors, so no real data
 * is needed.
 */
package app.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.app.sefamerve.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sun.misc.Unsafe

/**
 * Every layout of com.app.sefamerve.DataBinderMapperImpl inflates through DataBindingUtil into its
 * binding class, and the variable set on it reaches the field the binding keeps it in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {

    /** A mapped layout, its binding class, and the field its variable goes to (null: taken, not kept). */
    class Case(val layout: Int, val binding: Class<out ViewDataBinding>, val field: String? = null, val variableId: Int = 2)

    /**
     * Each entry pairs a layout with its expected binding class; variableId defaults to 2, and the
     * two layouts whose variable uses id 1 override it.
     */
    private val cases = listOf(
        Case(R.layout.activity_changelanguage, CountrySelectBinding::class.java),
        Case(R.layout.activity_belneto, CombineDetailBinding::class.java),
        Case(R.layout.activity_loginandregister, LoginAndRegisterBinding::class.java),
        Case(R.layout.activity_no_connection, NoConnectionBinding::class.java),
        Case(R.layout.activity_no_service, NoServiceBinding::class.java),
        Case(R.layout.activity_productdetail, ProductDetailBinding::class.java),
        Case(R.layout.activity_splash, SplashBinding::class.java),
        Case(R.layout.activity_test, TestTokenBinding::class.java),
        Case(R.layout.activity_webview, WebViewBinding::class.java),
        Case(R.layout.fragment_autocomplete, AutoCompleteBinding::class.java),
        Case(R.layout.fragment_campaigns, CampaignsBinding::class.java),
        Case(R.layout.fragment_categories, CategoriesBinding::class.java),
        Case(R.layout.fragment_combinelist, CombineListBinding::class.java),
        Case(R.layout.fragment_discover, DiscoverBinding::class.java),
        Case(R.layout.fragment_drawer, DrawerBinding::class.java),
        Case(R.layout.fragment_favorites, FavoritesBinding::class.java),
        Case(R.layout.fragment_login, LoginBinding::class.java),
        Case(R.layout.fragment_myaccount, MyAccountBinding::class.java),
        Case(R.layout.fragment_productlist, ProductListBinding::class.java),
        Case(R.layout.fragment_register, RegisterBinding::class.java),
        Case(R.layout.item_autocomplete, InsightBinding::class.java, "mInsight"),
        Case(R.layout.item_autocomplete_image, TextImageBinding::class.java),
        Case(R.layout.item_bodysize, OptionValueBinding::class.java, "mOptionValue"),
        Case(R.layout.item_coloroptions, SimilarProductItemBinding::class.java, "mProduct"),
        Case(R.layout.item_combine_list, ProductTitleImageBinding::class.java, variableId = 1),
        Case(R.layout.item_belneto_bottom_buttons, CheckoutBinding::class.java),
        Case(R.layout.item_belneto_viewpager_holder, CombineBinding::class.java, "combineModel"),
        Case(R.layout.item_belneto_viewpager_item, ProductCombineBinding::class.java, "productModel"),
        Case(R.layout.item_comment, CommentBinding::class.java, "mComment"),
        Case(R.layout.item_discover_banner, SingleImageBinding::class.java, "viewModel"),
        Case(R.layout.item_discover_banner_slider, BannerSliderBinding::class.java, "viewModel"),
        Case(R.layout.item_discover_banner_slider_item, ImageItemBinding::class.java, "viewModel"),
        Case(R.layout.item_discover_insider_product, RecommendedProductsBinding::class.java, "relatedProducts"),
        Case(R.layout.item_drawer, IconTitleBinding::class.java, "mItem"),
        Case(R.layout.item_model_measurements, SizeAttributeBinding::class.java, "mSizes"),
        Case(R.layout.item_myaccount, MenuItemBinding::class.java, "mMenuItem"),
        Case(R.layout.item_product, ProductItemBinding::class.java, variableId = 1),
        Case(R.layout.item_product_detail, AttributeBinding::class.java, "attribute"),
        Case(R.layout.item_product_title, TitleBinding::class.java),
        Case(R.layout.item_related_product, RelatedProductBinding::class.java, "relatedProduct"),
        Case(R.layout.item_sort, FilterItemBinding::class.java, "filterItem"),
        Case(R.layout.item_viewpager_product_detail, ImageBinding::class.java, "mImage"),
    )

    /**
     * Built on first use inside a test, once the Robolectric application is available; AppTheme
     * lets themed attributes in the layouts resolve.
     */
    private val context by lazy {
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    }

    /**
     * The new FrameLayout only supplies layout params; attachToParent is false, so the root stays
     * detached.
     */
    private fun inflate(case: Case): ViewDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), case.layout, FrameLayout(context), false)

    /** An instance of a model class without calling its constructor (the test needs only its identity). */
    private fun instanceOf(type: Class<*>): Any {
        // theUnsafe is read reflectively because Unsafe offers no public accessor to application
        // code.
        val field = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
        // allocateInstance skips constructors and field initialisers, so the object's fields keep
        // their default values.
        return (field.get(null) as Unsafe).allocateInstance(type)
    }

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        // Guards the table itself: adding or dropping a mapped layout means updating both this
        // count and cases.
        assertEquals(42, cases.size)
        for (case in cases) {
            val binding = inflate(case)
            val name = context.resources.getResourceEntryName(case.layout)
            // The resource entry name labels each failure, so the broken layout is named in the
            // message.
            assertTrue(name, case.binding.isInstance(binding))
            // getBinding on the root must return this same binding object, which shows that
            // inflation tagged the view with it.
            assertSame(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            // Running pending bindings while every variable is unset checks that the generated
            // code copes with null variables.
            binding.executePendingBindings()
        }
    }

    @Test
    fun setVariableReachesItsField() {
        for (case in cases) {
            val binding = inflate(case)
            val name = context.resources.getResourceEntryName(case.layout)
            if (case.field == null) {
                // With no named field the test only checks that the binding accepts the id;
                // setVariable returns false for an id the binding does not know.
                assertTrue(name, binding.setVariable(case.variableId, null))
                continue
            }
            var owner: Class<*> = case.binding
            // Walks up the superclasses until one declares the field, because generated binding
            // classes can keep the field in a parent class; a name that no class declares runs
            // past Object and throws.
            while (owner.declaredFields.none { it.name == case.field }) owner = owner.superclass
            val field = owner.getDeclaredField(case.field).apply { isAccessible = true }
            // The value takes the field's declared type, so the cast inside setVariable succeeds.
            val value = instanceOf(field.type)
            assertTrue(name, binding.setVariable(case.variableId, value))
            // assertSame: the field must hold the very object that was passed in.
            assertSame(name, value, field.get(binding))
        }
    }
}

/*
 * Resolves the app's data-binding layouts by building the generated binding class that matches a
 * layout resource id and a root view. A static block fills INTERNAL_LAYOUT_ID_LOOKUP, which maps
 * layout resource ids to local indices 1 to 42. getDataBinder turns a layout id into its index,
 * checks the root view's tag against the one string accepted for that index, and constructs the
 * binding. getLayoutId runs the reverse path, from a tag through reflection on R.layout back to an
 * id, and accepts only ids in the same table. collectDependencies hands back mappers from two
 * library modules so their layouts are resolved alongside these.
 */
package com.app.sefamerve;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.AttributeBinding;
import app.databinding.AutoCompleteBinding;
import app.databinding.BannerSliderBinding;
import app.databinding.CampaignsBinding;
import app.databinding.CategoriesBinding;
import app.databinding.CheckoutBinding;
import app.databinding.CombineBinding;
import app.databinding.CombineDetailBinding;
import app.databinding.CombineListBinding;
import app.databinding.CommentBinding;
import app.databinding.CountrySelectBinding;
import app.databinding.DiscoverBinding;
import app.databinding.DrawerBinding;
import app.databinding.FavoritesBinding;
import app.databinding.FilterItemBinding;
import app.databinding.IconTitleBinding;
import app.databinding.ImageBinding;
import app.databinding.ImageItemBinding;
import app.databinding.InsightBinding;
import app.databinding.LoginAndRegisterBinding;
import app.databinding.LoginBinding;
import app.databinding.MenuItemBinding;
import app.databinding.MyAccountBinding;
import app.databinding.NoConnectionBinding;
import app.databinding.NoServiceBinding;
import app.databinding.OptionValueBinding;
import app.databinding.ProductCombineBinding;
import app.databinding.ProductDetailBinding;
import app.databinding.ProductItemBinding;
import app.databinding.ProductListBinding;
import app.databinding.ProductTitleImageBinding;
import app.databinding.RecommendedProductsBinding;
import app.databinding.RegisterBinding;
import app.databinding.RelatedProductBinding;
import app.databinding.SimilarProductItemBinding;
import app.databinding.SingleImageBinding;
import app.databinding.SizeAttributeBinding;
import app.databinding.SplashBinding;
import app.databinding.TestTokenBinding;
import app.databinding.TextImageBinding;
import app.databinding.TitleBinding;
import app.databinding.WebViewBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every method reads only the static lookup table, so any two instances
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the local indices 1 to 42 that the switch in
   * getDataBinder dispatches on. SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here, which is why every lookup tests for a value above 0. The initial
   * capacity of 42 matches the number of entries put by the static block, which runs after this
   * initializer because it comes later in the class.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);
  /**
   * Returns a new list on each call holding the mappers of two library modules, the androidx base
   * adapters and the lastadapter library, so bindings and layout ids from those modules can be
   * resolved together with the ones in this class. The capacity of 2 fits those two entries
   * exactly.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.nitrico.lastadapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view in three steps: map layoutId to a local index,
   * require a tag on the view, then accept only the one tag string tied to that index. For example
   * R.layout.item_product maps to 37, and a view tagged "layout/item_product_0" yields a
   * ProductItemBinding, while any other tag on that view throws IllegalArgumentException naming
   * the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from outside the table, such as one from a library module, gives 0 here, skips
    // the whole block and ends in the null return, so this mapper builds nothing for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before dispatch, so every listed layout needs one; a view with no
      // tag fails with a RuntimeException before any tag text is compared.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases 1 to 42 line up with the values put in the static block, so any positive index
      // reaches a case and no default branch is needed. Adding a layout needs both a put there and
      // a case here with the same number; a put without a case would fall out of the switch to the
      // null return.
      switch(localizedLayoutId) {
        case  1: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String with
          // a different suffix, never matches and reaches the throw.
          if ("layout/activity_changelanguage_0".equals(tag)) {
            return new CountrySelectBinding(component, view);
          }
          // The message names the expected layout and quotes the tag actually found, so a mismatch
          // between the view and the layoutId passed in shows both sides.
          throw new IllegalArgumentException("The tag for activity_changelanguage is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_belneto_0".equals(tag)) {
            return new CombineDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_belneto is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_loginandregister_0".equals(tag)) {
            return new LoginAndRegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loginandregister is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_no_connection_0".equals(tag)) {
            return new NoConnectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_connection is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_no_service_0".equals(tag)) {
            return new NoServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_service is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_productdetail_0".equals(tag)) {
            return new ProductDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_productdetail is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_test_0".equals(tag)) {
            return new TestTokenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // Indices 10 to 20 cover the fragment_ layouts, each following the same test-then-throw
        // shape as the activity_ cases 1 to 9 above.
        case  10: {
          if ("layout/fragment_autocomplete_0".equals(tag)) {
            return new AutoCompleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_autocomplete is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_campaigns_0".equals(tag)) {
            return new CampaignsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_campaigns is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new CategoriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_combinelist_0".equals(tag)) {
            return new CombineListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_combinelist is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_discover_0".equals(tag)) {
            return new DiscoverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_drawer_0".equals(tag)) {
            return new DrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drawer is invalid. Received: " + tag);
        }
        // Several layout names differ from the binding class they produce, as where
        // item_autocomplete yields InsightBinding. Match cases by the tag string, not by the class
        // name.
        case  16: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FavoritesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_myaccount_0".equals(tag)) {
            return new MyAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_myaccount is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_productlist_0".equals(tag)) {
            return new ProductListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_productlist is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new RegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        // From index 21 onward every case handles an item_ layout; as in the rest of the switch,
        // the binding returned is chosen by the index, and the tag check only confirms that the
        // view carries the tag of that layout.
        case  21: {
          if ("layout/item_autocomplete_0".equals(tag)) {
            return new InsightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_autocomplete is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_autocomplete_image_0".equals(tag)) {
            return new TextImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_autocomplete_image is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_bodysize_0".equals(tag)) {
            return new OptionValueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bodysize is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_coloroptions_0".equals(tag)) {
            return new SimilarProductItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coloroptions is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_combine_list_0".equals(tag)) {
            return new ProductTitleImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_combine_list is invalid. Received: " + tag);
        }
        // Cases 26 to 28 take the belneto item layouts, giving CheckoutBinding, CombineBinding and
        // ProductCombineBinding, while activity_belneto itself is handled by case 2 with
        // CombineDetailBinding.
        case  26: {
          if ("layout/item_belneto_bottom_buttons_0".equals(tag)) {
            return new CheckoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_belneto_bottom_buttons is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_belneto_viewpager_holder_0".equals(tag)) {
            return new CombineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_belneto_viewpager_holder is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/item_belneto_viewpager_item_0".equals(tag)) {
            return new ProductCombineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_belneto_viewpager_item is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_comment_0".equals(tag)) {
            return new CommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_discover_banner_0".equals(tag)) {
            return new SingleImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_banner is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_discover_banner_slider_0".equals(tag)) {
            return new BannerSliderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_banner_slider is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/item_discover_banner_slider_item_0".equals(tag)) {
            return new ImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_banner_slider_item is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/item_discover_insider_product_0".equals(tag)) {
            return new RecommendedProductsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover_insider_product is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/item_drawer_0".equals(tag)) {
            return new IconTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_drawer is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/item_model_measurements_0".equals(tag)) {
            return new SizeAttributeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_model_measurements is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/item_myaccount_0".equals(tag)) {
            return new MenuItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_myaccount is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/item_product_0".equals(tag)) {
            return new ProductItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/item_product_detail_0".equals(tag)) {
            return new AttributeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_detail is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/item_product_title_0".equals(tag)) {
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_title is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/item_related_product_0".equals(tag)) {
            return new RelatedProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_related_product is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/item_sort_0".equals(tag)) {
            return new FilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sort is invalid. Received: " + tag);
        }
        // Index 42 is the highest value put in the static block, so it closes the range of indices
        // this switch must cover.
        case  42: {
          if ("layout/item_viewpager_product_detail_0".equals(tag)) {
            return new ImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_viewpager_product_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in the table, or when an index has no case; a listed
    // layout with a wrong or missing tag throws instead of getting here.
    return null;
  }

  /**
   * Handles a layout inflated as several root views. A null or empty array gives null at once; for
   * a listed layout only the first view's tag is checked, and a missing tag throws
   * RuntimeException. Every path that does not throw ends in null, since this class constructs no
   * binding from several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root tag "layout/<name>_0" back into the id of that layout when it is listed here, else
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Worked through for "layout/item_sort_0": substring(7, 16) drops the seven-character
    // "layout/" prefix and the text from the last underscore on, giving "item_sort"; getField
    // finds that static field on R.layout and getInt(null) reads its value without an instance.
    try {
      int id = R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
      // The name is extracted before the prefix is checked, so the prefix test only decides the
      // result afterwards; a tag with another prefix, or a layout that exists in R but has no
      // entry in the table, gives 0.
      return tag.startsWith("layout/") && INTERNAL_LAYOUT_ID_LOOKUP.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException | RuntimeException e) {
      // A null tag, a tag with no underscore or with its last underscore before index 7 throws
      // from substring, and a name with no matching field throws from reflection; all of these end
      // here as 0 rather than propagating.
      return 0;
    }
  }

  /**
   * No BR class exists: variable ids are bare numbers, so none has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  // Maps layout resource ids to the local indices used by the switch above.
  static {
    // Indices run from 1 to 42 without gaps, because 0 is what SparseIntArray.get returns for an
    // absent key and cannot serve as an index. The order here follows the switch, one put per
    // case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.activity_changelanguage, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.activity_belneto, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.activity_loginandregister, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.activity_no_connection, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.activity_no_service, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.activity_productdetail, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.activity_splash, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.activity_test, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.activity_webview, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.fragment_autocomplete, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.fragment_campaigns, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.fragment_categories, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.fragment_combinelist, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.fragment_discover, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.fragment_drawer, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.fragment_favorites, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.fragment_login, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.fragment_myaccount, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.fragment_productlist, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.fragment_register, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_autocomplete, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_autocomplete_image, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_bodysize, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_coloroptions, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_combine_list, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_belneto_bottom_buttons, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_belneto_viewpager_holder, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_belneto_viewpager_item, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_comment, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_discover_banner, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_discover_banner_slider, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_discover_banner_slider_item, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_discover_insider_product, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_drawer, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_model_measurements, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_myaccount, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_product, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_product_detail, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_product_title, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_related_product, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_sort, 41);
    // This last entry must stay in step with case 42; removing it would make getLayoutId return 0
    // for its tag and getDataBinder return null for its id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.sefamerve.R.layout.item_viewpager_product_detail, 42);
  }
}

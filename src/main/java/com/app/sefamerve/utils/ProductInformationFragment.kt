/*
 * Fills a product detail section with delivery dates, a list of attributes, a list of model
 * measurements and a combined explanation text. The product arrives through the argument bundle
 * written by newInstance and is read in onCreate; onViewCreated then fills the inflated layout.
 * Titles come from the app's translations, while each list is copied into a new mutable list and
 * handed to a BindingAdapter that binds one item layout per element. The explanation text is built
 * from attribute value descriptions followed by the product description.
 */
package com.app.sefamerve.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.BindingAdapter
import app.ui.binding.ClickableBindingItem

import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.api.response.AttributeResponse
import com.app.sefamerve.api.response.ModelSizesAttributeResponse
import com.app.sefamerve.api.response.ProductModelResponse
import app.databinding.AbstractAttributeBinding
import app.databinding.SizeAttributeBindingBase
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class ProductInformationFragment : Fragment() {

    /**
     * Set once in onCreate from the arguments; each read below uses safe calls, so a missing
     * product leaves values empty instead of failing.
     */
    private var product: ProductModelResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in newInstance. Without arguments, product stays
            // null and the lists below are empty.
            product = it.getSerializable("param1") as ProductModelResponse?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_product_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Titles come from translations, so they are set even when product is null.
        val translations = App.getTranslationsResponse()

        requireView()
            .run {
                // findViewById results are used with safe calls, so a layout lacking one of these
                // ids leaves that text unset rather than throwing.
                findViewById<TextView>(R.id.deliveryDatesTitleTextView)
                    ?.text = translations.product_detail_estimated_date_text
                // The value is written only when the whole chain is non-null, in the form "start -
                // end"; otherwise the text stays as inflated.
                product?.delivery_dates?.delivery_dates_attributes?.let { deliveryDatesAttributes ->
                    findViewById<TextView>(R.id.deliveryDatesValueTextView)
                        ?.text = "${deliveryDatesAttributes.date_start} - ${deliveryDatesAttributes.date_end}"
                }

                findViewById<TextView>(R.id.productDetailsTitleTextView)
                    ?.text = translations.product_detail_detail_text

                findViewById<TextView>(R.id.modelMeasurementsTextView)
                    ?.text = translations.product_detail_description_text

                findViewById<TextView>(R.id.explanationTitleTextView)
                    ?.text = translations.common_description_text
            }

        // Both lists are created fresh on each view creation, so the adapters always receive a
        // list, possibly empty.
        val attributes = mutableListOf<Any>()
        val modelSizes = mutableListOf<Any>()
        attributes.clear()
        // Attributes are copied only when present and non-empty; otherwise attributes stays empty.
        if (product?.attributes != null && product?.attributes?.isNotEmpty() == true) {
            attributes.addAll(product?.attributes!!)
        }

        // Only AttributeResponse is registered, matching what the list holds. Each row reads its
        // model back from the binding's attribute variable and shows the name, then the values
        // joined with commas; values S and M render as ": S, M".
        BindingAdapter(attributes, 2).apply {
            register(
                AttributeResponse::class.java,
                ClickableBindingItem<AbstractAttributeBinding>(R.layout.item_product_detail).apply {
                    onBindCallback = { holder ->
                        val model = holder.binding.attribute!!
                        val binding = holder.binding

                        binding.titleTextView.text = model.attribute_name
                        binding.valueTextView.text = ": ".plus(model.attribute_values.joinToString(", "))
                    }
                }
            )
            attachTo(requireView().findViewById<RecyclerView>(R.id.productDetailsRecyclerView))
        }

        modelSizes.clear()
        // Same copy rule as for attributes: sizes are added only when the nested list exists and
        // is non-empty.
        if (product?.model_sizes?.model_sizes_attributes != null && product?.model_sizes?.model_sizes_attributes?.isNotEmpty() == true) {
            modelSizes.addAll(product?.model_sizes?.model_sizes_attributes!!)
        }

        BindingAdapter(modelSizes, 2).apply {
            register(
                ModelSizesAttributeResponse::class.java,
                ClickableBindingItem<SizeAttributeBindingBase>(R.layout.item_model_measurements).apply {
                    // Each size row shows the title and description of the model held in the
                    // binding's mSizes variable.
                    onBindCallback = { holder ->
                        val model = holder.binding.mSizes!!
                        val binding = holder.binding
                        binding.titleView.text = model.title
                        binding.valueView.text = model.description
                    }
                }
            )
            attachTo(requireView().findViewById<RecyclerView>(R.id.modelMeasurementsRecyclerView))
        }

        // Assigned after attachTo, so it replaces whatever layout manager the measurements list
        // had, placing rows side by side on one line without wrapping.
        FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.NOWRAP
            requireView().findViewById<RecyclerView>(R.id.modelMeasurementsRecyclerView).layoutManager =
                this
        }

        // Non-empty attribute value descriptions, followed by the product description
        var modelMeasurements = ""

        // Descriptions are appended in attribute order, each followed by a space, and empty ones
        // are skipped; descriptions "Cotton" and "" give "Cotton ".
        product?.attributes?.onEach { attribute ->

            attribute.attribute_values
                .filter { it.description.isNotEmpty() }
                .onEach { measurement -> modelMeasurements += measurement.description + " " }

        }

        // The blank line always separates the measurements from the description, even when no
        // measurements were collected.
        modelMeasurements += "\n\n"
        modelMeasurements += product?.description

        requireView()
            .findViewById<TextView>(R.id.explanationValueTextView)
            ?.text = modelMeasurements
    }

    companion object {
        @JvmStatic
        fun newInstance(currentProduct: ProductModelResponse) = ProductInformationFragment().apply {
            arguments = Bundle().apply {
                putSerializable("param1", currentProduct)
            }
        }
    }
}

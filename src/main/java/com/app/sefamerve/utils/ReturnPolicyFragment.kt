/*
 * Shows a product's return policy. newInstance packs a ProductModelResponse into the arguments
 * Bundle under "param1", and onCreate reads it back into product. onViewCreated then writes the
 * return_rules title and description into two TextViews of the inflated layout. The views can be
 * filled only after onCreate has restored the product.
 */
package com.app.sefamerve.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.app.sefamerve.R
import com.app.sefamerve.api.response.ProductModelResponse

class ReturnPolicyFragment : Fragment() {
    private var product: ProductModelResponse? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         */
        @JvmStatic
        fun newInstance(
            currentProduct: ProductModelResponse
        ) = ReturnPolicyFragment().apply {
            arguments = Bundle().apply {
                // The product goes into arguments rather than being set on a field directly, so
                // the system can restore it when it recreates the fragment. The key must match the
                // one read in onCreate.
                putSerializable("param1", currentProduct)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment is built without newInstance, product stays null and the layout is shown
        // unfilled.
        arguments?.let {
            // A missing key gives null here, which the nullable cast accepts.
            product = it.getSerializable("param1") as ProductModelResponse?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_return_policy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        product?.let {
            this.view?.findViewById<TextView>(R.id.returnPolicyTitleTextView)?.let { title->
                title.text = it.return_rules?.title
            }
            this.view?.findViewById<TextView>(R.id.returnPolicyValueTextView)?.let { value->
                value.text = it.return_rules?.description
            }
        }
    }


}

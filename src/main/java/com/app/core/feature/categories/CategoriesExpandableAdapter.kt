/*
 * Shows the categories tab in an ExpandableListView, built on PositionExpandableListAdapter, which
 * supplies counts and items from the banner list and from the subcategory map keyed by group
 * position. Group rows are built in code as a vertical LinearLayout that holds a banner image and
 * a title row. Child rows are plain text rows showing each subcategory's name.
 */
package com.app.core.feature.categories

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.productlist.filter.PositionExpandableListAdapter
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CategoryBannerResponse
import com.app.sefamerve.api.response.CategoryChildResponse
import com.bumptech.glide.Glide

/**
 * The categories tab: one group per category (its banner image and title), one child per
 * subcategory (its name). Child keys are group positions.
 */
class CategoriesExpandableAdapter(
    private val activity: Activity,
    titles: ArrayList<CategoryBannerResponse>,
    details: HashMap<Int, List<CategoryChildResponse>>
) : PositionExpandableListAdapter<CategoryBannerResponse, CategoryChildResponse>(titles, details) {

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val banner = getGroup(groupPosition)
        // A recycled view is reused only if it is a LinearLayout. The bind steps below expect
        // child 0 to be the ImageView and child 1 to be the TextView from simple_list_item_1, the
        // order in which they are added here.
        val view = convertView as? LinearLayout ?: LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // adjustViewBounds lets the image's height follow the banner's aspect ratio.
            addView(ImageView(activity).apply { adjustViewBounds = true })
            addView(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, this, false))
        }
        // The image is loaded on every bind. Glide replaces any request still pending on a reused
        // ImageView and shows the placeholder until the new banner arrives.
        Glide.with(view).load(banner.image).placeholder(R.drawable.img_placeholder).into(view.getChildAt(0) as ImageView)
        (view.getChildAt(1) as TextView).text = banner.title
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(activity)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        (view as TextView).text = getChild(groupPosition, childPosition).name
        return view
    }
}

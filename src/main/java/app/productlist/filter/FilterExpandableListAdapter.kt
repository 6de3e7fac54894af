package app.productlist.filter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import com.app.sefamerve.api.response.FilterItemResponse
import com.app.sefamerve.api.response.FilterResponse

/**
 * The filter groups of a product list: one group per filter (its label), one child per option
 * (its value), checked while the option is selected. Both collections are read live, so the
 * fragment refills them and calls notifyDataSetChanged.
 */
class FilterExpandableListAdapter(
    private val activity: Activity,
    private val titles: List<FilterResponse>,
    private val details: Map<Int, List<FilterItemResponse>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = titles.size

    override fun getChildrenCount(groupPosition: Int): Int = details[groupPosition]?.size ?: 0

    override fun getGroup(groupPosition: Int): FilterResponse = titles[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): FilterItemResponse =
        details[groupPosition]!![childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(activity)
            .inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        (view as TextView).text = getGroup(groupPosition).label
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(activity)
            .inflate(android.R.layout.simple_list_item_checked, parent, false)
        val item = getChild(groupPosition, childPosition)
        (view as CheckedTextView).text = item.value
        view.isChecked = item._isSelected
        return view
    }
}

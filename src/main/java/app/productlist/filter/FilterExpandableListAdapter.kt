/*
 * Shows a product list's filters in an ExpandableListView using the platform's simple row layouts.
 * Counts and item lookups come from PositionExpandableListAdapter, which reads both by group
 * position. Group rows show the filter's label. Child rows show the option's value with a check
 * mark that follows its _isSelected flag.
 */
package app.productlist.filter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import com.app.sefamerve.api.response.FilterItemResponse
import com.app.sefamerve.api.response.FilterResponse

/**
 * The filter groups of a product list: one group per filter (its label), one child per option
 * (its value), checked while the option is selected.
 */
class FilterExpandableListAdapter(
    private val activity: Activity,
    titles: List<FilterResponse>,
    details: Map<Int, List<FilterItemResponse>>
) : PositionExpandableListAdapter<FilterResponse, FilterItemResponse>(titles, details) {

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is. The root of simple_expandable_list_item_1 is a
        // TextView, which makes the cast below valid.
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
        // The checked state is set on every bind, so a recycled row that belonged to a selected
        // option does not keep its check mark.
        view.isChecked = item._isSelected
        return view
    }
}

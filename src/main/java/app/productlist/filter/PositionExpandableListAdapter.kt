package app.productlist.filter

import android.widget.BaseExpandableListAdapter

/**
 * An expandable list over groups and their children, the children keyed by group position. Both
 * collections are read live, so the owner refills them and calls notifyDataSetChanged.
 */
abstract class PositionExpandableListAdapter<G, C>(
    private val titles: List<G>,
    private val details: Map<Int, List<C>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = titles.size

    override fun getChildrenCount(groupPosition: Int): Int = details[groupPosition]?.size ?: 0

    override fun getGroup(groupPosition: Int): G = titles[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): C = details[groupPosition]!![childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}

/*
 * Binds one insight row. It shows the insight's value with the first case-insensitive match of the
 * activity's current search text coloured, and sets a click listener that receives the activity
 * and the insight.
 */
package app.listener

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.getApp
import app.databinding.InsightBindingBase
import app.ui.binding.BindingViewHolder
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.InsightResponse

class InsightItemBinder(private val activity: MainActivity) : (BindingViewHolder<*>) -> Unit {

    override fun invoke(viewHolder: BindingViewHolder<*>) {
        val binding = viewHolder.binding as InsightBindingBase
        // The !! throws if no insight has been set on the binding.
        val response: InsightResponse = binding.mInsight!!

        val spannableString = SpannableString(response.value)
        val value = response.value
        val startIndex = value.indexOf(activity.viewModel.searchText, ignoreCase = true)
        // For example, value "Apple pie" with search "PIE" gives start 6 and end 9, so the span
        // colours "pie".
        val endIndex = activity.viewModel.searchText.length + startIndex

        // When nothing matches, startIndex is -1 and no span is added.
        if (startIndex != -1 && endIndex != -1)
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(getApp(), R.color.autoCompleteSelectedColor)),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        binding.textView.setText(spannableString,TextView.BufferType.SPANNABLE)

        binding.root.setOnClickListener(InsightClickListener(activity,response))
    }
}

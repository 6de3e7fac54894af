/*
 * Handles a tap on a combine item's add control. For an in-stock product it calls
 * CombineDetailActivity.updateItem with the product and option ids, and also passes the selected
 * option value id when option values exist. If option values exist but none is selected, it shows
 * an error dialog instead of updating.
 */
package app.belneto.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;
import com.app.sefamerve.api.response.OptionValueResponse;
import com.app.sefamerve.api.response.ProductCombineModel;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.binding.BindingViewHolder;

import java.util.Collection;

public final class AddCombineItemClickListener implements View.OnClickListener {
    public final ProductCombineModel model;
    public final CombineDetailActivity activity;
    public final BindingViewHolder holder;

    public AddCombineItemClickListener(ProductCombineModel model, CombineDetailActivity activity,
                                       BindingViewHolder holder) {
        this.model = model;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (model.getInstock()) {
            boolean noVal = true;
            if (model.getOptions().getOption_values() != null) {
                Collection<OptionValueResponse> optionVals = model.getOptions().getOption_values();
                // noVal ends true for a null or empty value list, which leads to the update
                // without a value further down.
                if (optionVals != null && !optionVals.isEmpty()) noVal = false;
                else noVal = true;
            }
            if (!noVal) {
                Object option = null;
                // Takes the first selected value in list order; with B and C both selected, B is
                // used.
                for (Object element : model.getOptions().getOption_values()) {
                    if (((OptionValueResponse) element).get_isSelected()) {
                        option = element;
                        break;
                    }
                }
                OptionValueResponse value = (OptionValueResponse) option;
                // Returns before any update, so nothing is sent until a value is chosen.
                if (value == null) {
                    MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.title(null, activity.translations.getProduct_detail_add_to_chart_btn());
                    dialog.message(null, activity.translations.getCart_add_error_msg(), null);
                    dialog.positiveButton(R.string.okay, null, null);
                    dialog.show();
                    return;
                }

                CombineDetailActivity.updateItem(activity, model.getProduct_id(),
                        model.getOptions().getProduct_option_id(), value.getProduct_option_value_id());

                // Selections are cleared after the update and the rows redrawn, so the next add
                // needs a new choice; an unbound holder has a null adapter and skips the redraw.
                for (OptionValueResponse optionValue : model.getOptions().getOption_values()) {
                    optionValue.set_isSelected(false);
                }
                RecyclerView.Adapter<?> adapter = holder.getBindingAdapter();
                if (adapter != null) adapter.notifyDataSetChanged();
                return;
            }

            // Only in-stock products with no option values get here, with null as the value id.
            CombineDetailActivity.updateItem(activity, model.getProduct_id(),
                    model.getOptions().getProduct_option_id(), null);
        }
    }
}

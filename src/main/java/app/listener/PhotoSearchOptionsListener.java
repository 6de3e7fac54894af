/*
 * On click, builds a MaterialDialog titled with the translated photo-search text and listing the
 * two option strings. Item taps go to a PhotoSourceHandler built from the same two strings and the
 * activity. If the dialog already reports a list adapter, its items are replaced. Otherwise a new
 * PlainListDialogAdapter is created and attached to a RecyclerView, which is inflated into the
 * dialog's content layout if none exists yet. The dialog is shown at the end either way.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.afollestad.materialdialogs.utils.ViewsKt;
import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PhotoSearchOptionsListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String firstOption;
    public final String secondOption;
    @Override
    public final void onClick(View view) {
        // Item order is fixed: index 0 is firstOption and index 1 is secondOption, the same pair
        // the handler receives.
        List list = CollectionsKt.listOf(new String[]{firstOption, secondOption});
        MaterialDialog materialDialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        materialDialog.title(null, activity.translations.getCommon_photo_search_title());
        // The handler is shared by both branches, so taps behave the same whether items are
        // replaced or freshly set.
        PhotoSourceHandler handler = new PhotoSourceHandler(firstOption, secondOption, activity);
        if (DialogListExtKt.getListAdapter(materialDialog) != null) {
            // the dialog already has a list: replace its items
            Log.w("MaterialDialogs", "Prefer calling updateListItems(...) over listItems(...) again.");
            RecyclerView.Adapter currentAdapter = DialogListExtKt.getListAdapter(materialDialog);
            if (!(currentAdapter instanceof PlainListDialogAdapter)) {
                // Only a plain list adapter supports replaceItems; any other adapter type stops
                // here with an exception.
                throw new IllegalStateException("updateListItems(...) can't be used before you've created a plain list dialog.");
            }
            PlainListDialogAdapter listAdapter = (PlainListDialogAdapter) currentAdapter;
            listAdapter.replaceItems(list, handler);
        } else {
            // Passes no disabled indices (null) and the same handler that the replace branch uses.
            PlainListDialogAdapter listAdapter = new PlainListDialogAdapter(materialDialog, list, null, true, handler);
            DialogContentLayout contentLayout = materialDialog.getView().getContentLayout();
            // inflate the list view into the content layout on first use
            if (contentLayout.getRecyclerView() == null) {
                DialogRecyclerView dialogRecyclerView = (DialogRecyclerView) ViewsKt.inflate(contentLayout,
                        R.layout.md_dialog_stub_recyclerview, contentLayout);
                dialogRecyclerView.attach(materialDialog);
                // A default LinearLayoutManager lays the options out vertically, using the
                // dialog's window context.
                dialogRecyclerView.setLayoutManager(new LinearLayoutManager(materialDialog.getWindowContext()));
                contentLayout.setRecyclerView(dialogRecyclerView);
                contentLayout.addView(dialogRecyclerView);
            }
            RecyclerView recyclerView = contentLayout.getRecyclerView();
            // Guards against the content layout still lacking a RecyclerView; in that case no
            // adapter is set.
            if (recyclerView != null) {
                recyclerView.setAdapter(listAdapter);
            }
        }
        materialDialog.show();
    }

    public PhotoSearchOptionsListener(String firstOption, String secondOption, MainActivity activity) {
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.activity = activity;
    }
}

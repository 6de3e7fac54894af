package app.listener;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;

import java.util.List;

/**
 * Opens a dialog listing the two photo search options. The handler gets the same two strings as
 * the list, so a selection can be matched to its option.
 */
public final class PhotoSearchOptionsListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String firstOption;
    public final String secondOption;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.firstOption;
        String str2 = this.secondOption;
        MainActivity mainActivity = this.activity;
        MainActivity mainActivity2 = MainActivity.instance;
        // The list holds the two options in constructor order, first then second.
        List list = i.q.g_2.t(new String[]{str, str2});
        b.a.a.f_2 materialDialog = new b.a.a.f_2(mainActivity, null, 2);
        b.a.a.f_2.g(materialDialog, null, mainActivity.translations.getCommon_photo_search_title(), 1);
        PhotoSourceHandler handler = new PhotoSourceHandler(str, str2, mainActivity);
        if (b.a.a.g_2.k(materialDialog) != null) {
            // the dialog already has a list: replace its items
            Log.w("MaterialDialogs", "Prefer calling updateListItems(...) over listItems(...) again.");
            RecyclerView.e_2 currentAdapter = b.a.a.g_2.k(materialDialog);
            // Replacing items needs a plain list adapter. Any other adapter type throws
            // IllegalStateException.
            if (!(currentAdapter instanceof b.a.a.l.a.c)) {
                throw new IllegalStateException("updateListItems(...) can't be used before you've created a plain list dialog."
                        .toString());
            }
            b.a.a.l.a.c listAdapter = (b.a.a.l.a.c) currentAdapter;
            // Items and handler are replaced together, so a click on a new item reaches the new
            // handler.
            listAdapter.f = list;
            listAdapter.h = handler;
            listAdapter.a_4.b();
        } else {
            b.a.a.l.a.c listAdapter = new b.a.a.l.a.c(materialDialog, list, null, true, handler);
            DialogContentLayout contentLayout = materialDialog.g.getContentLayout();
            // inflate the list view into the content layout on first use
            if (contentLayout.g == null) {
                DialogRecyclerView dialogRecyclerView = (DialogRecyclerView) b.a.a.g_2.o(contentLayout,
                        R.layout.md_dialog_stub_recyclerview, contentLayout);
                dialogRecyclerView.N0 = new b.a.a.l.a.b_2(materialDialog);
                dialogRecyclerView.setLayoutManager(new LinearLayoutManager(materialDialog.m));
                contentLayout.g = dialogRecyclerView;
                contentLayout.addView(dialogRecyclerView);
            }
            RecyclerView recyclerView = contentLayout.g;
            if (recyclerView != null) {
                recyclerView.setAdapter(listAdapter);
            }
        }
        // The dialog is shown only after its list adapter is in place.
        materialDialog.show();
    }

    public PhotoSearchOptionsListener(String str, String str2, MainActivity mainActivity) {
        this.firstOption = str;
        this.secondOption = str2;
        this.activity = mainActivity;
    }
}

package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.belneto.listeners.BelneToViewModel;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binding for the photo detail layout.
 */
public abstract class AbstractPhotoDetailBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public abstract void setModel(BelneToViewModel belneToViewModel);

    /**
     * Only the root ConstraintLayout is stored. The other views are accepted but not kept.
     */
    public AbstractPhotoDetailBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, RecyclerView recyclerView, TextView textView, PhotoView photoView, ScrollView scrollView, ConstraintLayout constraintLayout, TextView textView2) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
    }
}

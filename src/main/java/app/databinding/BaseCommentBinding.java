/*
 * Abstract base for the comment row binding. It keeps the row's four text views and its root
 * ConstraintLayout as final fields, plus the CommentResponse currently bound. CommentBinding
 * supplies the views from its mapped array and sets the comment through setVariable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sefamerve.api.response.CommentResponse;

public abstract class BaseCommentBinding extends ViewDataBinding {
    public final TextView commentDateTextView;
    public final TextView commentDescriptionTextView;
    public final TextView commentStarsTextView;
    public final TextView customerNameTextView;
    /**
     * Assigned by CommentBinding.setVariable for variable id 2; null until then.
     */
    public CommentResponse mComment;
    /**
     * CommentBinding passes date, description, stars and name from slots 4, 5, 2 and 3, so
     * parameter order differs from slot order.
     */
    public BaseCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView commentDateTextView, TextView commentDescriptionTextView, TextView commentStarsTextView
        , TextView customerNameTextView, ConstraintLayout rootLayout, LinearLayout topLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentDateTextView = commentDateTextView;
        this.commentDescriptionTextView = commentDescriptionTextView;
        this.commentStarsTextView = commentStarsTextView;
        this.customerNameTextView = customerNameTextView;
        this.rootLayout = rootLayout;
    }

    public final ConstraintLayout rootLayout;
}

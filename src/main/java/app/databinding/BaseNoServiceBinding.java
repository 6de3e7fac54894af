/*
 * Abstract base for a no-service screen binding that exposes its root layout and requires each
 * subclass to accept a NoServiceViewModel as the guideline handler.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.noservice.listeners.NoServiceViewModel;

public abstract class BaseNoServiceBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Takes a center guideline and two text views with the root layout, but only rootLayout is
     * assigned to a field.
     */
    public BaseNoServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline centerGuideline, TextView noServiceButton, TextView noServiceTitleTextView
        , ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
    public abstract void setGuidelineHandler(NoServiceViewModel guidelineHandler);
}

package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.changelanguage.ChangeLanguageViewModel;

/**
 * Binding for the country and language selection layout.
 */
public abstract class AbstractCountrySelectBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public abstract void setModel(ChangeLanguageViewModel changeLanguageViewModel);

    /**
     * Only the root ConstraintLayout is stored. The buttons, spinner, guideline and text view are
     * taken but not kept.
     */
    public AbstractCountrySelectBinding(Object obj, View view, int i, Button button, Spinner spinner, Button button2, Button button3, Button button4, Guideline guideline, TextView textView, Button button5, ConstraintLayout constraintLayout, Button button6) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
    }
}

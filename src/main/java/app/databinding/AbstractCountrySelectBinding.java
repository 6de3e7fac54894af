/*
 * Base binding for a country and language selection layout that keeps only its constraint root as
 * a field. Concrete subclasses must implement setModel to accept a ChangeLanguageViewModel.
 * CountrySelectBinding supplies the mapped buttons, spinner, guideline and texts through this
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.changelanguage.ChangeLanguageViewModel;

public abstract class AbstractCountrySelectBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public abstract void setModel(ChangeLanguageViewModel changeLanguageViewModel);

    public AbstractCountrySelectBinding(Object bindingComponent, View root, int localFieldCount, Button arabicButton, Spinner countriesSpinner, Button deutschButton, Button englishButton, Button frenchButton, Guideline guideline, TextView shippingCountryTextView, Button startShoppingButton, ConstraintLayout rootLayout, Button turkishButton) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}

/*
 * Concrete binding for the country selection layout. It maps the root and nine child views out of
 * the inflated view and registers itself on the root. A single dirty flag tracks whether a rebind
 * is pending: the constructor and invalidateAll set it to 2 and request a rebind, and
 * executeBindings resets it to 0. setVariable accepts only variable id 2. setModel takes a
 * ChangeLanguageViewModel but has an empty body.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.changelanguage.ChangeLanguageViewModel;
import com.app.sefamerve.R;

public class CountrySelectBinding extends AbstractCountrySelectBinding {
    /**
     * Slots 1 to 9 hold the guideline, the five language buttons, the shipping text, the spinner
     * and the start button; slot 0 is the root, so mapBindings is given a size of 10.
     */
    public static final SparseIntArray viewIdsByIndex = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdsByIndex.put(R.id.guideline, 1);
        viewIdsByIndex.put(R.id.turkishButton, 2);
        viewIdsByIndex.put(R.id.englishButton, 3);
        viewIdsByIndex.put(R.id.frenchButton, 4);
        viewIdsByIndex.put(R.id.arabicButton, 5);
        viewIdsByIndex.put(R.id.deutschButton, 6);
        viewIdsByIndex.put(R.id.shippingCountryTextView, 7);
        viewIdsByIndex.put(R.id.countriesSpinner, 8);
        viewIdsByIndex.put(R.id.startShoppingButton, 9);
    }

    public CountrySelectBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIdsByIndex));
    }

    // bindings holds the mapped views by index, the root at index 0
    private CountrySelectBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base constructor takes its views in alphabetical order by name, so the slots are
        // picked to match: arabic 5, spinner 8, deutsch 6, english 3, french 4, guideline 1, text
        // 7, start 9, root 0, turkish 2.
        super(bindingComponent, view, 0, (Button) bindings[5], (Spinner) bindings[8], (Button) bindings[6],
                (Button) bindings[3], (Button) bindings[4], (Guideline) bindings[1], (TextView) bindings[7],
                (Button) bindings[9], (ConstraintLayout) bindings[0], (Button) bindings[2]);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The flag is set before requestRebind so that hasPendingBindings reports true until the
        // scheduled executeBindings clears it.
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 2 returns false, telling the caller this binding has no such variable.
        if (2 != variableId) {
            return false;
        }
        ChangeLanguageViewModel changeLanguageViewModel = (ChangeLanguageViewModel) variable;
        return true;
    }

    @Override
    public void setModel(ChangeLanguageViewModel changeLanguageViewModel) {
    }

    @Override
    public void invalidateAll() { synchronized (this) { dirtyFlags = 2L; } requestRebind(); }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}

/*
 * Base binding that passes its first three arguments to ViewDataBinding and stores the back
 * button, checkout button and root layout it is given; CheckoutBinding supplies all three from its
 * mapped view array.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCheckoutBinding extends ViewDataBinding {
    public final Button backButton;
    public final Button checkoutButton;
    public final ConstraintLayout rootLayout;
    
    public AbstractCheckoutBinding(final Object bindingComponent, final View root, final int localFieldCount, final Button backButton, final Button checkoutButton, final ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.checkoutButton = checkoutButton;
        this.rootLayout = rootLayout;
    }
}

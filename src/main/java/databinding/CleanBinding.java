/*
 * Holds the cleaning screen's ten views as final fields for direct access. The public constructor
 * does no lookup; its caller passes views already found, and getRoot returns the constraint
 * layout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the cleaning screen, looked up by its activity.
 */
public final class CleanBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View anchorView;
    /**
     * A ConstraintLayout Group, which sets the visibility of all the views it references together.
     */
    public final Group group;
    public final ImageView backView;
    public final ImageView spinnerView;
    public final ImageView iconView;
    public final ImageView secondIconView;
    public final FrameLayout adContainer;
    public final TextView textView;
    public final TextView titleView;

    /**
     * Four parameters are ImageViews and two are TextViews, so passing them in the wrong order
     * still compiles and silently swaps the fields.
     */
    public CleanBinding(ConstraintLayout root, View anchorView, Group group, ImageView backView, ImageView spinnerView,
                        ImageView iconView, ImageView secondIconView, FrameLayout adContainer, TextView textView, TextView titleView) {
        this.root = root;
        this.anchorView = anchorView;
        this.group = group;
        this.backView = backView;
        this.spinnerView = spinnerView;
        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.adContainer = adContainer;
        this.textView = textView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Keeps the history screen's root, back button, list and title as final fields. Nothing is looked
 * up here: the public constructor takes views its caller already found, and getRoot hands back the
 * constraint layout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the history list screen, looked up by its activity.
 */
public final class HistoryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView backView;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public HistoryBinding(ConstraintLayout root, ImageView backView, RecyclerView recyclerView, TextView titleView) {
        this.root = root;
        this.backView = backView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

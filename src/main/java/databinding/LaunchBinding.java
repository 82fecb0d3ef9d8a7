/*
 * Binding for the splash layout; the private constructor means it is built only through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import twitter.videosaver.gif.downloader.R;

/**
 * Views of the splash screen (layout activity_launch).
 */
public final class LaunchBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    private LaunchBinding(LinearLayout root, ImageView imageView, ProgressBar progressBar) {
        this.root = root;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LaunchBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached for the caller to set as content,
        // with no parent layout params applied.
        View view = inflater.inflate(R.layout.activity_launch, null, false);
        // The root must be a LinearLayout or the cast throws; a missing id leaves its field null.
        return new LaunchBinding((LinearLayout) view, view.findViewById(R.id.iv_launch), view.findViewById(R.id.progress_bar));
    }
}

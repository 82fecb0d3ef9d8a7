/*
 * Binding for the browser layout. inflate builds activity_web detached from any parent, and the
 * private constructor finds each child by id once, so later code reads fields instead of searching
 * the tree. The web view client and the menu listeners reach the web view, address field, panel
 * and history button through these fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;

import twitter.videosaver.gif.downloader.R;

/**
 * Views of the browser screen (layout activity_web).
 */
public final class WebBinding implements ViewBinding {
    public final LinearLayout root;
    public final WebView webView;
    public final EditText etUrl;
    public final LinearLayout webPanel;
    public final FrameLayout adContainer;
    public final Button ivHistory;
    public final Button ivGo;
    public final Button ivGoback;
    public final Button ivGoforward;
    public final Button ivClear;
    public final Switch switchIncognito;
    public final Button facebook;
    public final Button ins;
    public final Button twitter;
    public final Button pinterest;

    private WebBinding(View view) {
        // The layout's root must be a LinearLayout or this cast throws.
        root = (LinearLayout) view;
        // Each lookup is cast to its field's type: a view of another type under an id throws
        // ClassCastException, and a missing id leaves the field null.
        webView = view.findViewById(R.id.web_view);
        etUrl = view.findViewById(R.id.et_url);
        webPanel = view.findViewById(R.id.web_panel);
        adContainer = view.findViewById(R.id.ad_container);
        ivHistory = view.findViewById(R.id.iv_history);
        ivGo = view.findViewById(R.id.iv_go);
        ivGoback = view.findViewById(R.id.iv_goback);
        ivGoforward = view.findViewById(R.id.iv_goforward);
        ivClear = view.findViewById(R.id.iv_clear);
        switchIncognito = view.findViewById(R.id.switch_incognito);
        facebook = view.findViewById(R.id.facebook);
        ins = view.findViewById(R.id.ins);
        twitter = view.findViewById(R.id.twitter);
        pinterest = view.findViewById(R.id.pinterest);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static WebBinding inflate(LayoutInflater inflater) {
        // With a null parent no parent layout params apply; the caller attaches root itself.
        return new WebBinding(inflater.inflate(R.layout.activity_web, null, false));
    }
}

/*
 * Drives WebActivity under Robolectric through its view binding and the shadow of its WebView, so
 * it checks what each control loads or starts rather than rendering pages. Every test begins from
 * state reset by TestSupport and an activity already taken through create, start and resume, so
 * the home ad request and the layout are in place before any click. Loads are read back as
 * ShadowWebView's last loaded URL. History and bookmark rows are read from their DAOs through
 * TestSupport.offMain. Started screens are read from the activity's shadow, and receiveResult
 * feeds results back to stand in for the list screens.
 */
package twitter.videosaver.gif.downloader.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import app.web.store.BookmarkDatabaseHolder;
import app.web.store.BookmarkItem;
import app.web.store.HistoryDatabaseHolder;
import app.web.store.WebHistoryItem;
import databinding.WebBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import twitter.videosaver.gif.downloader.R;
import twitter.videosaver.gif.downloader.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Assigned again in setUp before every test, so no view, page or popup state carries from one
     * test to the next.
     */
    private WebActivity activity;
    private WebBinding binding;
    /**
     * The shadow records loads, goBack calls and clearHistory, and it lets the test force
     * canGoBack, which a real WebView decides from its own page history.
     */
    private ShadowWebView webView;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, because setup() already takes the activity through
        // onResume, where its first reads and ad request happen.
        TestSupport.resetAppState();
        activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        // getBinding does not return the layout's own binding type, so the cast is needed to reach
        // the named views such as etUrl and webView.
        binding = (WebBinding) activity.getBinding();
        webView = shadowOf(binding.webView);
        // pages load, and the clients hear it, as on a device
        webView.performSuccessfulPageLoadClientCallbacks();
    }

    /**
     * Types into the address bar and fires the keyboard's search action, which reaches the same
     * load path as ivGo without a click.
     */
    private void search(String text) {
        binding.etUrl.setText(text);
        binding.etUrl.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void quickLinksMenuAndHistoryWork() throws Exception {
        // the home_nav native ad asked for on resume shows in its container
        TestSupport.waitFor("the native ad", () -> binding.adContainer.getChildCount() == 1);
        // The headline comes from the stub NativeAd, which puts "Test ad " before the unit id.
        // This id matches the pattern AdClientRegistry accepts, so the load succeeds.
        TextView headline = binding.adContainer.getChildAt(0).findViewById(R.id.ad_headline);
        assertEquals("Test ad ca-app-pub-3940256099942544/2247696110", headline.getText().toString());

        // The view bound as facebook opens TikTok and the one bound as pinterest opens Vimeo.
        // These assertions fix those targets, so a change of quick links must change them too.
        binding.facebook.performClick();
        assertEquals("https://www.tiktok.com", webView.getLastLoadedUrl());
        assertEquals(View.VISIBLE, binding.webView.getVisibility());
        binding.pinterest.performClick();
        assertEquals("https://vimeo.com", webView.getLastLoadedUrl());

        // a loading page shows the panel and its url, and is recorded in history
        TestSupport.idle(0);
        // By the time the panel is checked, the address bar shows the last page loaded, Vimeo, not
        // the earlier TikTok.
        assertEquals(View.VISIBLE, binding.webPanel.getVisibility());
        assertEquals("https://vimeo.com", binding.etUrl.getText().toString());
        // There are two rows because both quick links were loaded. getAll lists newest first, so
        // index 0 is Vimeo, and its icon URL is the page URL plus /favicon.ico.
        TestSupport.waitFor("both history rows", () -> TestSupport.offMain(() -> HistoryDatabaseHolder.historyDao().getAll()).size() == 2);
        WebHistoryItem visited = TestSupport.offMain(() -> HistoryDatabaseHolder.historyDao().getAll()).get(0);
        assertEquals("https://vimeo.com", visited.url);
        assertEquals("https://vimeo.com/favicon.ico", visited.iconUrl);

        // the history button builds and shows the menu on its first tap, and shows it again later;
        // a cleared page is no web page, so adding it only closes the menu, and a web page is stored
        binding.ivClear.performClick();
        // getLatestPopupWindow picks up the window this first tap built. The same reference is
        // used after the second tap, so that tap must show this window again and not a new one.
        binding.ivHistory.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.bookmark_item).performClick();
        assertFalse(popup.isShowing());
        // Reloading Vimeo makes the current page a web page again before the second add.
        binding.pinterest.performClick();
        binding.ivHistory.performClick();
        popup.getContentView().findViewById(R.id.bookmark_item).performClick();
        TestSupport.waitFor("the bookmark", () -> !TestSupport.offMain(() -> BookmarkDatabaseHolder.bookmarkDao().getAll()).isEmpty());
        List<BookmarkItem> stored = TestSupport.offMain(() -> BookmarkDatabaseHolder.bookmarkDao().getAll());
        // Exactly one row shows that the add made on the cleared page stored nothing.
        assertEquals(1, stored.size());
        assertEquals("https://vimeo.com", stored.get(0).url);

        // the menu opens the lists, and a url chosen there opens here
        popup.getContentView().findViewById(R.id.menu).performClick();
        // The menu entry starts BookmarkActivity and open_bookmarks starts HistoryActivity, each
        // for a result. RESULT_OK with a url extra is the result ListsTest shows those screens
        // return, and the browser loads that url.
        ShadowActivity.IntentForResult bookmarks = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BookmarkActivity.class.getName(), bookmarks.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(bookmarks.intent, Activity.RESULT_OK, new Intent().putExtra("url", "https://twitter.com/"));
        assertEquals("https://twitter.com/", webView.getLastLoadedUrl());
        popup.getContentView().findViewById(R.id.open_bookmarks).performClick();
        ShadowActivity.IntentForResult history = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HistoryActivity.class.getName(), history.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(history.intent, Activity.RESULT_OK, new Intent().putExtra("url", "https://vimeo.com"));
        assertEquals("https://vimeo.com", webView.getLastLoadedUrl());

        // Turning on incognito starts CleanActivity, the screen CleanTest covers.
        binding.switchIncognito.performClick();
        assertEquals(CleanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addressBarLoadsUrlsAsTypedAndSearchesOtherText() {
        // Text shaped like a URL is loaded exactly as typed, with no scheme added:
        // example.com/videos stays example.com/videos.
        search("example.com/videos");
        assertEquals("example.com/videos", webView.getLastLoadedUrl());
        // Other text becomes a Google search with the query percent-encoded, so the space in "cat
        // videos" becomes %20, not a plus sign.
        search("cat videos");
        assertEquals("https://www.google.com/search?q=cat%20videos", webView.getLastLoadedUrl());
        binding.etUrl.setText("https://vimeo.com");
        binding.ivGo.performClick();
        assertEquals("https://vimeo.com", webView.getLastLoadedUrl());
        // An empty bar sent through ivGo still loads, and what it loads is the empty string, not a
        // search.
        binding.etUrl.setText("");
        binding.ivGo.performClick();
        assertEquals("", webView.getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughPagesThenHidesTheBrowserThenLeaves() {
        // A quick link first makes the browser visible, and that is the state in which back steps
        // through pages.
        binding.twitter.performClick();
        webView.setCanGoBack(true);
        // With page history left, back calls goBack exactly once and keeps the activity open.
        activity.onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        webView.setCanGoBack(false);
        // With no page history left, back hides the web view and its panel and clears the page
        // history instead of finishing.
        activity.onBackPressed();
        assertEquals(View.GONE, binding.webView.getVisibility());
        assertEquals(View.GONE, binding.webPanel.getVisibility());
        assertTrue(webView.wasClearHistoryCalled());
        assertFalse(activity.isFinishing());

        // Only once the browser is hidden does back finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Covers the two list screens the browser opens for a result, HistoryActivity and
 * BookmarkActivity, plus the history DAO and database they read. Rows are written straight through
 * the DAOs inside TestSupport.offMain. A screen is then built through resume, and its rows are
 * found by adapter position once the RecyclerView has laid them out. Removal goes through each
 * row's v3 view and is checked in the screen's items and, after polling, in the table. Opening a
 * row must finish with RESULT_OK and the row's url as the "url" extra, the result BrowserTest
 * feeds back.
 */
package twitter.videosaver.gif.downloader.ui.browser;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import java.util.List;
import java.util.stream.Collectors;

import app.web.store.BookmarkDao;
import app.web.store.BookmarkDatabaseHolder;
import app.web.store.BookmarkItem;
import app.web.store.HistoryDao;
import app.web.store.HistoryDatabaseHolder;
import app.web.store.WebHistoryItem;
import databinding.BookmarkBinding;
import databinding.HistoryBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import twitter.videosaver.gif.downloader.R;
import twitter.videosaver.gif.downloader.TestSupport;
import twitter.videosaver.gif.downloader.base.db.HistoryDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Both DAOs are fetched when the test instance is made, which is before setUp's reset runs.
     */
    private final HistoryDao historyDao = HistoryDatabaseHolder.historyDao();
    private final BookmarkDao bookmarkDao = BookmarkDatabaseHolder.bookmarkDao();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    /**
     * Inserts one history row per url in argument order, each with id 0, the title "Page " plus
     * the url, the url plus /favicon.ico as its icon, and the current time.
     */
    private void visit(String... urls) throws Exception {
        TestSupport.offMain(() -> {
            for (String url : urls) {
                historyDao.insert(new WebHistoryItem(0, "Page " + url, url, url + "/favicon.ico", System.currentTimeMillis()));
            }
            return null;
        });
    }

    /**
     * Waits until the row is laid out, because findViewHolderForAdapterPosition gives null for a
     * position the RecyclerView has not bound yet.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        TestSupport.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String title(RecyclerView list, int position) throws InterruptedException {
        return ((TextView) row(list, position).itemView.findViewById(R.id.service_name)).getText().toString();
    }

    @Test
    public void historyListsNewestFirstOpensARowAndRemovesRows() throws Exception {
        // Visited in this order, so twitter.com is the newest and must land in row 0.
        visit("https://www.tiktok.com", "https://vimeo.com", "https://twitter.com");
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = ((HistoryBinding) screen.getBinding()).recyclerView;
        assertEquals("Page https://twitter.com", title(list, 0));
        assertEquals("vimeo.com", ((TextView) row(list, 1).itemView.findViewById(R.id.url)).getText().toString());

        // remove the two newest, one after the other
        row(list, 0).itemView.findViewById(R.id.v3).performClick();
        // Idling a second after each removal lets the list settle, so the second click hits the
        // new row 0, which is Vimeo.
        TestSupport.idle(1000);
        row(list, 0).itemView.findViewById(R.id.v3).performClick();
        TestSupport.idle(1000);
        // The screen's items are checked at once, but the table is polled because its rows may go
        // later than the list's.
        assertEquals(1, screen.getItems().size());
        assertEquals("Page https://www.tiktok.com", title(list, 0));
        TestSupport.waitFor("the table to lose both rows", () -> TestSupport.offMain(historyDao::getAll).size() == 1);
        assertEquals("https://www.tiktok.com", TestSupport.offMain(historyDao::getAll).get(0).url);

        // Tapping a row hands its url back as the result and closes the screen.
        row(list, 0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("https://www.tiktok.com", shadowOf(screen).getResultIntent().getStringExtra("url"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bookmarksListRemovesRowsOpensARowAndBackCloses() throws Exception {
        TestSupport.offMain(() -> {
            // Inserted with times 1, 2 and 3, and the list shows them newest first: Twitter,
            // TikTok, Vimeo.
            bookmarkDao.insert(new BookmarkItem(0, "Vimeo", "https://vimeo.com", "https://vimeo.com/favicon.ico", 1L));
            bookmarkDao.insert(new BookmarkItem(0, "TikTok", "https://www.tiktok.com", "https://www.tiktok.com/favicon.ico", 2L));
            bookmarkDao.insert(new BookmarkItem(0, "Twitter", "https://twitter.com/", "https://twitter.com/favicon.ico", 3L));
            return null;
        });
        BookmarkActivity screen = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        RecyclerView list = ((BookmarkBinding) screen.getBinding()).recyclerView;
        assertEquals("Twitter", title(list, 0));

        // remove the newest, then the row that was last, without the list being bound again
        row(list, 0).itemView.findViewById(R.id.v3).performClick();
        TestSupport.idle(1000);
        // After Twitter goes, TikTok is row 0 and Vimeo row 1, so this click removes Vimeo and
        // leaves TikTok.
        row(list, 1).itemView.findViewById(R.id.v3).performClick();
        TestSupport.idle(1000);
        assertEquals(1, screen.getItems().size());
        assertEquals("TikTok", title(list, 0));
        TestSupport.waitFor("the table to lose both rows", () -> TestSupport.offMain(bookmarkDao::getAll).size() == 1);
        assertEquals("https://www.tiktok.com", TestSupport.offMain(bookmarkDao::getAll).get(0).url);

        row(list, 0).itemView.performClick();
        assertEquals("https://www.tiktok.com", shadowOf(screen).getResultIntent().getStringExtra("url"));
        assertTrue(screen.isFinishing());

        // A fresh screen is built to test the back view, because the first one is already
        // finishing.
        BookmarkActivity other = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        ((BookmarkBinding) other.getBinding()).backView.performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void emptyTableLeavesTheListBlank() throws Exception {
        // With no rows, the screen never sets an adapter, so the list stays without one rather
        // than holding an empty adapter; half a second gives the load time to finish.
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        TestSupport.idle(500);
        assertNull(((HistoryBinding) screen.getBinding()).recyclerView.getAdapter());
    }

    @Test
    public void daoRulesNewestFirstClearAndDeleteById() throws Exception {
        TestSupport.offMain(() -> {
            // Clears the table first, so the order below is checked on these three rows only.
            historyDao.clearAll();
            assertTrue(historyDao.getAll().isEmpty());
            return null;
        });
        visit("https://a.example", "https://b.example", "https://c.example");
        List<WebHistoryItem> rows = TestSupport.offMain(historyDao::getAll);
        // getAll lists newest first, so c, the last inserted, comes first and a comes last.
        assertEquals(List.of("https://c.example", "https://b.example", "https://a.example"),
                rows.stream().map(item -> item.url).collect(Collectors.toList()));
        // a delete matches the id alone
        WebHistoryItem middle = rows.get(1);
        TestSupport.offMain(() -> {
            // Only the id matches the middle row; title, url, icon and time all differ, yet
            // b.example is the row that goes.
            historyDao.delete(new WebHistoryItem(middle.id, "other", "https://other.example", "", 0));
            return null;
        });
        assertEquals(List.of("https://c.example", "https://a.example"),
                TestSupport.offMain(historyDao::getAll).stream().map(item -> item.url).collect(Collectors.toList()));

        // the database without a DAO builds, creates its table and passes Room's schema check
        HistoryDatabase database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HistoryDatabase.class).build();
        assertTrue(TestSupport.offMain(() -> database.getOpenHelper().getWritableDatabase().isOpen()));
        // Closed here because this instance is built in the test and used nowhere else.
        database.close();
    }
}

/*
 * Covers the app's background pieces under Robolectric: the clipboard service that the application
 * starts, the MMKV-backed store and a Parcelable server entry. The service test follows the
 * service from the start intent through create and destroy, and it reads what the service hears
 * from the "MyService" log tag.
 */
package twitter.videosaver.gif.downloader;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import java.util.List;

import app.web.store.MainStore;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import twitter.videosaver.gif.downloader.base.conn.IpEntity;
import twitter.videosaver.gif.downloader.parse.MyService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAppStartsTheClipboardServiceWhichHearsCopiedText() {
        // The application queues this service start during its own start-up, before the test body
        // runs.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // Only create is called, so the clipboard listener the log shows comes from creation, not
        // from a start command.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class, started).create();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://vimeo.com/1"));
        assertEquals(List.of("clip msg -> https://vimeo.com/1"), TestSupport.logs("MyService"));

        service.destroy();
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://vimeo.com/2"));
        // After destroy, a new clip adds no log line, so the listener no longer reacts to
        // clipboard changes.
        assertEquals(1, TestSupport.logs("MyService").size());
    }

    @Test
    public void theStoresKeepTheirValuesAcrossInstances() {
        MainStore.setRefState(1);
        // Opening a fresh MMKV handle on "main_store" shows that setRefState wrote the value under
        // "is_ref" rather than only keeping it in memory.
        assertEquals(1, MMKV.mmkvWithID("main_store", 2).getInt("is_ref", -1));
    }

    @Test
    public void aServerEntryComesBackFromAParcel() {
        IpEntity entity = new IpEntity("Japan", "Tokyo", "JP", "203.0.113.7", 443, "secret", true);
        Parcel parcel = Parcel.obtain();
        entity.writeToParcel(parcel, 0);
        // The read position must return to the start, or createFromParcel would read past the
        // written data.
        parcel.setDataPosition(0);
        // Equality with the original means every constructor field survived the write and the
        // read.
        assertEquals(entity, IpEntity.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}

package twitter.videosaver.gif.downloader;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Process;

import java.util.List;

import app.anr.AnrDetector;
import app.web.store.MainStore;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import twitter.videosaver.gif.downloader.base.conn.IpEntity;
import twitter.videosaver.gif.downloader.parse.MyService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundTest.ErrorStateShadow.class)
public class BackgroundTest {
    /** An activity manager whose processes in error state a test sets. */
    @Implements(ActivityManager.class)
    public static class ErrorStateShadow extends ShadowActivityManager {
        static volatile List<ActivityManager.ProcessErrorStateInfo> errorStates;

        @Implementation
        protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
            return errorStates;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ErrorStateShadow.errorStates = null;
    }

    @Test
    public void theAppStartsTheClipboardServiceWhichHearsCopiedText() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        ServiceController<MyService> service = Robolectric.buildService(MyService.class, started).create();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://vimeo.com/1"));
        assertEquals(List.of("clip msg -> https://vimeo.com/1"), TestSupport.logs("MyService"));

        service.destroy();
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://vimeo.com/2"));
        assertEquals(1, TestSupport.logs("MyService").size());
    }

    @Test
    public void anAnrOfThisAppIsReportedOncePerStack() throws Exception {
        ActivityManager.ProcessErrorStateInfo other = new ActivityManager.ProcessErrorStateInfo();
        other.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        other.uid = Process.myUid() + 1;
        other.shortMsg = "other app";
        ActivityManager.ProcessErrorStateInfo anr = new ActivityManager.ProcessErrorStateInfo();
        anr.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        anr.uid = Process.myUid();
        anr.shortMsg = "Input dispatching timed out";
        ErrorStateShadow.errorStates = List.of(other, anr);

        // the application's detector checks every 500 ms; the main thread stays on one stack meanwhile
        Thread.sleep(1600);
        List<String> reports = TestSupport.logs("InstrumentData");
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).startsWith("ANR report: Input dispatching timed out [\""));

        // a stack of another cause is reported again
        AnrDetector.reportAnr((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        assertEquals(2, TestSupport.logs("InstrumentData").size());
    }

    @Test
    public void theStoresKeepTheirValuesAcrossInstances() {
        MainStore.setRefState(1);
        assertEquals(1, MMKV.mmkvWithID("main_store", 2).getInt("is_ref", -1));
    }

    @Test
    public void aServerEntryComesBackFromAParcel() {
        IpEntity entity = new IpEntity("Japan", "Tokyo", "JP", "203.0.113.7", 443, "secret", true);
        Parcel parcel = Parcel.obtain();
        entity.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(entity, IpEntity.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}

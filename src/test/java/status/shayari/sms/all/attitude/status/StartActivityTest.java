/*
 * Drives the start screen under Robolectric, online and with no active network. It checks the
 * title and banner, the database copy, the start buttons and the exit dialog. The ad classes used
 * here answer loads by posting to the main looper, online with a load and offline with an error.
 * Each test therefore idles that looper where an ad result or an interstitial's close must arrive
 * before the next step. Online, a start button opens the list only after the interstitial has
 * closed; offline it opens at once with a slide. Back shows an exit dialog whose exit button
 * finishes the activity and kills the process.
 */
package status.shayari.sms.all.attitude.status;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every screen built in this class gets the held executor.
     */
    @Before
    public void holdPromotedAppsFetch() {
        // No promoted-apps server here: the fetch is queued and never run.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
    }

    private StartActivity start(boolean online) {
        // Offline means no active network at all, so ad loads report errors and the screen takes
        // its no-ad paths.
        if (!online) {
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(null);
        }
        // setup() takes the activity through create, start, resume and visible in one call.
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startScreenShowsTitleAndBannerAndCopiesDatabase() {
        StartActivity activity = start(true);

        assertEquals(Constant.app_name, ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The banner container is expected to hold the AdView as its first child.
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        // Starting the screen is expected to have copied status.db out of the assets.
        assertTrue(activity.getDatabasePath("status.db").exists());
    }

    @Test
    public void startButtonOnlineOpensSecondActivityAfterInterstitial() {
        StartActivity activity = start(true);

        activity.findViewById(R.id.btnS1).performClick();
        // Right after the tap nothing has started, because opening the list waits on interstitial
        // callbacks still queued on the main looper.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        idle();

        // Button 1 stores kind 1 as start_pos before the list opens.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("start_pos", 0));
        // Kind 1 is expected to hold four entries, with this text first.
        assertListsKind(shadowOf(activity).getNextStartedActivity(), 4, "I walk my own road, and it is wide enough for me.");
    }

    @Test
    public void startButtonOfflineOpensSecondActivityAtOnceWithSlide() {
        StartActivity activity = start(false);

        activity.findViewById(R.id.btnS3).performClick();

        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(context).getInt("start_pos", 0));
        // Offline, the list is started at once with the slide-in-from-bottom enter animation.
        assertEquals(R.anim.abc_slide_in_bottom, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertListsKind(shadowOf(activity).getNextStartedActivity(), 4, "Good morning! May today bring you a reason to smile.");
    }

    /**
     * SecondActivity reads start_pos from the preferences, not from the intent. Building it from
     * the recorded intent therefore shows the kind the button just stored.
     */
    private static void assertListsKind(Intent intent, int count, String first) {
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        ListView list = (ListView) Robolectric.buildActivity(SecondActivity.class, intent).setup().get()
                .findViewById(R.id.list);
        assertEquals(count, list.getAdapter().getCount());
        assertEquals(first, list.getAdapter().getItem(0));
    }

    @Test
    public void createDataBaseLeavesExistingDatabaseAlone() throws Exception {
        File dbFile = context.getDatabasePath("status.db");
        dbFile.getParentFile().mkdirs();
        // Any file at the database path counts as existing and its content is never read, so a few
        // plain bytes are enough.
        Files.write(dbFile.toPath(), "kept".getBytes());

        new DataBaseHelper(context).createDataBase();

        assertEquals("kept", new String(Files.readAllBytes(dbFile.toPath())));
    }

    @Test
    public void backOnlineShowsExitDialogWithNativeAd() {
        StartActivity activity = start(true);

        // Cancel works before the ad has arrived.
        activity.onBackPressed();
        // Dismissed before any idle, so the native ad's load result has not been delivered yet.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getView().findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        // Idling delivers the native ad's load, which fills the ad views of the dialog now
        // showing.
        idle();
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup container = dialog.getView().findViewById(R.id.native_ad_container);
        // The AdChoices view is expected as the ad container's first child.
        assertTrue(container.getChildAt(0) instanceof AdChoicesView);
        assertFalse(((TextView) container.findViewById(R.id.nativeAdTitle1)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.nativeAdCallToAction1).getVisibility());

        dialog.getView().findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        idle();
        // A third back press opens the dialog again, and its exit button must end the app.
        assertExits(activity, ((MaterialDialog) ShadowDialog.getLatestDialog()).getView().findViewById(R.id.exit));
    }

    @Test
    public void backOfflineShowsPlainExitDialog() {
        StartActivity activity = start(false);

        activity.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no ad, the plain dialog's first child is its title, the app name.
        assertEquals(context.getString(R.string.app_name), ((TextView) ((ViewGroup) dialog.getView()).getChildAt(0)).getText());

        // button2 is the negative button, which only dismisses.
        dialog.getView().findViewById(android.R.id.button2).performClick();
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        // button1 is the positive button, whose callback runs the exit.
        assertExits(activity, ((MaterialDialog) ShadowDialog.getLatestDialog()).getView().findViewById(android.R.id.button1));
    }

    /** Exit finishes the activity and ends the process; System.exit is stopped so the tests go on. */
    private static void assertExits(StartActivity activity, View exit) {
        // checkPermission is overridden empty so that the later setSecurityManager(null) and other
        // checks are not refused. Only exit is blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception that unwinds out of performClick, so the JVM
                // running the tests stays alive.
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            exit.performClick();
            // Reached only if the click returned without calling System.exit.
            fail("Exit did not end the app");
        } catch (SecurityException expected) {
        } finally {
            // Always removed, so a failed assertion here does not leave exit blocked for later
            // tests.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        // Besides calling System.exit, the exit path is expected to have killed its own process,
        // which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

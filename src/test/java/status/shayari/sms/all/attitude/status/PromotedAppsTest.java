/*
 * Checks the promoted-apps strip of the start screen, both with the local promoted-apps server
 * running and without it. Each test holds the screen's AsyncTask fetch on a paused executor and
 * runs it only through runAll. It then idles the main looper so the results posted back reach the
 * views. With the server, the names and animated bitmap icons appear, and a tap asks before
 * opening the store. Without it, the slots stay as laid out and taps open nothing.
 */
package status.shayari.sms.all.attitude.status;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.PromotedAppsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {

    /** Starts the screen and lets the promoted-apps fetch run to its end. */
    private static StartActivity startAndFetch() {
        // The executor must be replaced before the activity is built, or the fetch would start on
        // the real executor and race the assertions. runAll later runs it on this thread.
        PausedExecutorService fetch = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(fetch);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        fetch.runAll();
        // Delivers onPostExecute and anything else the fetch posted to the main looper, which is
        // what fills the views.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static StartActivity startWithServer() throws Exception {
        HttpServer server = PromotedAppsServer.start();
        try {
            return startAndFetch();
        } finally {
            // Stopped only after the fetch and the idle, so the names and icons are already in the
            // views and later taps need no server.
            server.stop(0);
        }
    }

    private static CharSequence name(StartActivity activity, int i) {
        // Looks up the TextView whose id is stored at index i of ad_txt_id.
        return ((TextView) activity.findViewById(activity.ad_txt_id[i])).getText();
    }

    @Test
    public void nineAppsFromServerFillIconsAndNames() throws Exception {
        StartActivity activity = startWithServer();

        assertEquals("Love Quotes", name(activity, 0));
        assertEquals("Photo Frames", name(activity, 8));
        ImageView icon = activity.findViewById(R.id.add_8);
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        // A filled icon is expected to carry an animation, not just the bitmap.
        assertNotNull(icon.getAnimation());
    }

    @Test
    public void tappedAppOpensPlayStoreOnYesOnly() throws Exception {
        StartActivity activity = startWithServer();

        activity.findViewById(R.id.add_0).performClick();
        // The tap shows a confirmation naming the tapped app, and the latest dialog is that one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure, you want to open Love Quotes in Play Store?",
                shadowOf(dialog).getMessage().toString());
        // The negative answer only closes the dialog, so no activity may be started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.add_4).performClick();
        // The positive answer first tries the market: address for the slot's package.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Uri.parse("market://details?id=com.example.sadshayari"),
                shadowOf(activity).getNextStartedActivity().getData());

        // Nothing handles market: now, only the web address.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.example.funnyjokes");
        // Registering a browser for exactly this web intent is what lets it resolve, while the
        // market: intent still resolves to nothing.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // From here a startActivity that no activity resolves throws instead of being recorded, so
        // the screen must fall back to the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.add_5).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void withoutServerIconsStayAsLaidOutAndTapsAreIgnored() {
        // No server listens on the port, so the fetch fails and nothing is filled in.
        StartActivity activity = startAndFetch();

        assertEquals("", name(activity, 0).toString());
        assertFalse(((ImageView) activity.findViewById(R.id.add_0)).getDrawable() instanceof BitmapDrawable);
        activity.findViewById(R.id.add_0).performClick();
        // A slot with no fetched app must not open the confirmation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

/*
 * Builds the start screen the same way as the promoted-apps tests: server up, AsyncTask fetch held
 * on a paused executor, then run and the main looper idled. Nothing is asserted. The result is the
 * printed texts and the drawn picture of the window.
 */
package status.shayari.sms.all.attitude.status;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

import server.PromotedAppsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: Robolectric hosts StartActivity, with the promoted-apps stand-in running. Prints
 * the screen and saves it as target/start.png. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = PromotedAppsServer.start();
        try {
            PausedExecutorService fetch = new PausedExecutorService();
            // Set before the activity is built so the fetch waits for runAll instead of running on
            // its own.
            ShadowPausedAsyncTask.overrideExecutor(fetch);
            StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            fetch.runAll();
            // Idling puts the fetched names and icons into the views before they are read and
            // drawn.
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Title: " + text(activity, R.id.title));
            System.out.println("Buttons: " + text(activity, R.id.btnS1) + " | " + text(activity, R.id.btnS2)
                    + " | " + text(activity, R.id.btnS3));
            System.out.print("Promoted apps:");
            // An unfilled slot prints as [] because its name is empty.
            for (int id : activity.ad_txt_id) {
                System.out.print(" [" + text(activity, id) + "]");
            }
            System.out.println();

            View screen = activity.getWindow().getDecorView();
            // createBitmap throws on a zero width or height, so this relies on the window having
            // been laid out. setup() makes it visible and the qualifiers fix a 360 by 640 dp
            // screen.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // FileOutputStream does not create folders, so target/ must already exist under the
            // working directory.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/start.png");
        } finally {
            // The server is stopped even when drawing or saving throws.
            server.stop(0);
        }
    }

    private static CharSequence text(StartActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}

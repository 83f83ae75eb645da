package status.shayari.sms.all.attitude.status;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by the exit path in a new, cleared task that stays out of recents; it finishes at once.
 */
public class Exiter extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set, so finishing at once leaves the new task empty.
        finish();
    }
}

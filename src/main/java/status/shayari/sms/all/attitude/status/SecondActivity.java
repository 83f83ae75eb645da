/*
 * Lists the status texts in _id order, one line each, whose kind equals the start_pos preference
 * that a start button stored. The database must already have been copied out of the assets, since
 * the helper's onCreate makes no table.
 */
package status.shayari.sms.all.attitude.status;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the entries of the kind that the start button stored as start_pos.
 */
public class SecondActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second);

        // Falls back to kind 1 when no button has stored a position yet.
        int start_pos = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("start_pos", 1);
        DataBaseHelper myDbHelper = new DataBaseHelper(this);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, myDbHelper.getStatus(start_pos)));
        myDbHelper.close();
    }
}

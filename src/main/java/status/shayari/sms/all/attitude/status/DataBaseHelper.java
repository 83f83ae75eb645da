package status.shayari.sms.all.attitude.status;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the prepopulated database that ships in the assets. Table status holds the entries, each
 * with its kind 1..3, the start_pos that the start buttons store.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "status.db";
    private final Context myContext;

    public DataBaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade: every table comes from the copied asset,
        // never from this helper.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    /**
     * Copies the database out of the assets on the first start; a database already there is left
     * alone.
     */
    public void createDataBase() throws IOException {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        // Only existence is checked, so createDataBase must run before the first
        // getReadableDatabase. Opening first leaves an empty database file here that is never
        // replaced.
        if (dbFile.exists()) {
            return;
        }
        // The databases folder may not exist yet on a first start.
        dbFile.getParentFile().mkdirs();
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        OutputStream myOutput = new FileOutputStream(dbFile);
        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
        } finally {
            myOutput.close();
            myInput.close();
        }
    }

    /**
     * A kind with no rows, such as 0 or 4, gives an empty list.
     */
    public ArrayList<String> getStatus(int kind) {
        ArrayList<String> list = new ArrayList<>();
        // Ordering by _id keeps the table's order, which the tests rely on for the first item.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT text FROM status WHERE kind = ? ORDER BY _id",
                new String[]{String.valueOf(kind)});
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Opens the SQLite database elp_msg.db at schema version 1 and creates a msg table keyed by a text
 * workId with an integer expireTime column.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {
    public MessageDbHelper(Context context) {
        super(context, "elp_msg.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE msg (workId TEXT PRIMARY KEY,expireTime INTEGER )");
    }

    /**
     * An empty override replaces SQLiteOpenHelper's default downgrade exception, leaving the
     * existing schema as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

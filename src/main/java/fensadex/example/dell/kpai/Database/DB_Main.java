/*
 * Opens the app's database through SQLiteAssetHelper, which takes the named database file from the
 * app's assets. When the version changes, it drops the testDB table and then calls onCreate.
 */
package fensadex.example.dell.kpai.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DB_Main extends SQLiteAssetHelper {
    /**
     * Raising this number makes the helper run onUpgrade on devices that hold an older version of
     * the database.
     */
    private static final int DATABASE_VERSION = 6;
    private static String DB_PATH = "data/data/com.example.dell.kpai/databases/";
    private static final String DATABASE_NAME = "KpaiAppDatabase.db";
    private SQLiteDatabase dbObj;
    private final Context context;

    public DB_Main(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + "testDB");
        // Create tables again
        onCreate(db);
    }
}

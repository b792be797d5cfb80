/*
 * Stores the package names of apps on the ignore list in a one-table SQLite database. The
 * constructor opens the writable database right away, which creates the table on first use.
 * getIgnoreList reads every row back as IgnoredApp objects.
 */
package com.lorvono.boost.security2018.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.lorvono.boost.security2018.entity.IgnoredApp;

import java.util.ArrayList;

public class IgnoreListDatabase extends SQLiteOpenHelper {
    SQLiteDatabase database = null;
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "batterysaver.db";
    private final static String TABLE_NAME = "ignoreListTable";
    private final static String ID = BaseColumns._ID;
    private final static String NAME = "package";

    public IgnoreListDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Opening here runs onCreate, or onUpgrade, during construction, so a schema error
        // surfaces at the constructor call.
        database = getWritableDatabase();
    }

    /**
     * Returns rows in the order the query yields them, each with its package name and id; an empty
     * table or a null cursor gives an empty list.
     */
    public ArrayList getIgnoreList() {
        ArrayList list = new ArrayList();
        Cursor query = database.query(TABLE_NAME, null, null, null, null, null, null);
        if (query != null && query.getCount() > 0) {
            while (query.moveToNext()) {
                IgnoredApp ignoredApp = new IgnoredApp();
                // Columns are found by name, so the lookup does not depend on their position in
                // the table.
                ignoredApp.setPackageName(query.getString(query.getColumnIndex(NAME)));
                ignoredApp.setId(query.getInt(query.getColumnIndex(ID)));
                list.add(ignoredApp);
            }
        }
        if (query != null) {
            query.close();
        }
        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The _id column autoincrements, so ids of deleted rows are not handed out again.
        database.execSQL("create table " + TABLE_NAME + "(" + BaseColumns._ID + " integer " +
                "primary key autoincrement, " + NAME + " text not null)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(IgnoreListDatabase.class.getName(), "Upgrading database from version " + oldVersion
                + " to " + newVersion + ", which will destroy all old data");
        // Any version change drops every ignored package; the table comes back empty.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(database);
    }
}

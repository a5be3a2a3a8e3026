package com.meldevex.woban.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper: chat table creation and upgrade.
 */
public final class ChatDatabaseHelper extends SQLiteOpenHelper {
    /**
     * 数据库的版本
     */
    private static int DB_VERSION = 1;
    /**
     * 数据库的名称
     */
    private static String DB_NAME = "chat_info.db";

    /**
     * Instantiates a new Chat DatabaseHelper.
     *
     * @param context the application context
     */
    public ChatDatabaseHelper(Context context) {
        // Raising DB_VERSION triggers onUpgrade, which deletes every stored chat.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * On create.
     *
     * @param db the db
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Every column is VARCHAR, so timestemp is compared and sorted as text: "9" sorts after
        // "10". The column name is spelled timestemp, and every query must use that spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_chat_infos (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id VARCHAR, user_name" +
                        " VARCHAR, user_icon VARCHAR,send_or_receiver VARCHAR,content_type VARCHAR,content VARCHAR,chat_id VARCHAR,aac_length VARCHAR,timestemp VARCHAR)");
    }

    /**
     * On upgrade.
     *
     * @param db         the db
     * @param oldVersion the old version
     * @param newVersion the new version
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all rows and recreates an empty table; nothing is migrated.
        db.execSQL("DROP TABLE IF EXISTS t_chat_infos");
        this.onCreate(db);
    }
}

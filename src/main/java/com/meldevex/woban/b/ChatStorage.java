package com.meldevex.woban.b;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meldevex.woban.model.ChatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for t_chat_infos:
 * <ul>
 * <li>saveChats — insert rows with dedup on (user_id, timestemp)</li>
 * <li>queryChats — paged query by userId, sorted by timestamp desc</li>
 * <li>queryChatIds — lookup by (userId, timestamp)</li>
 * </ul>
 */
public final class ChatStorage {
    private ChatDatabaseHelper helper;

    /**
     * Writable database for transactional chat persistence.
     */
    public SQLiteDatabase database;

    /**
     * Builds the storage; opens a writable database via the helper.
     *
     * @param context the application context
     */
    public ChatStorage(Context context) {
        // The database is opened writable as soon as this object is built, not on first use.
        helper = new ChatDatabaseHelper(context);
        database = helper.getWritableDatabase();
    }

    /**
     * Persists the given chat list in one transaction, skipping rows whose
     * (userId, timestamp) pair is already present.
     *
     * @param chats the chats
     */
    public final void saveChats(List chats) {
        // All inserts are committed together; if any statement throws, none of them are kept.
        database.beginTransaction();

        try {
            int index = 0;
            while (index < chats.size()) {
                ChatBean chat = (ChatBean) chats.get(index);
                // The lookup runs inside the same transaction, so rows inserted earlier in this
                // call are seen. Duplicates within one list are therefore skipped too.
                Cursor cursor = queryChatIds(chat.getUserId(), chat.getTimestamp());
                if (cursor != null) {
                    // Any existing match skips the insert; the cursor is closed on both paths.
                    if (cursor.moveToNext()) {
                        cursor.close();
                        ++index;
                        continue;
                    }
                    cursor.close();
                }

                // The column list puts timestemp before chat_id, unlike the table order, and the
                // argument array must follow this statement's order.
                database.execSQL("INSERT INTO t_chat_infos(user_id,user_name,user_icon,send_or_receiver" +
                                ",content_type,content,timestemp,chat_id,aac_length) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{
                                chat.getUserId(), chat.getUserName(), chat.getUserIcon(), chat.getSendOrReceiver()
                                , chat.getContentType(), chat.getContent(),
                                chat.getTimestamp(), chat.getChatId(), chat
                                .getAacLength()
                        });
                ++index;
            }

            // Without this mark, endTransaction rolls back every insert made in this call.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Pages through the chats of one user (newest first).
     *
     * @param userId   the user id to filter on
     * @param page     1-based page index
     * @param pageSize rows per page
     * @return the list
     */
    public final List queryChats(String userId, int page, int pageSize) {
        ArrayList list = new ArrayList();
        // page is 1-based, e.g. page 2 with pageSize 20 gives offset 20. The ordering is textual
        // because timestemp is VARCHAR.
        Cursor cursor = database.rawQuery("select * from t_chat_infos where user_id=? order by timestemp desc limit ? " +
                        "offset ?",
                new String[]{userId, String.valueOf(pageSize), String.valueOf((page - 1) * pageSize)
                });
        while (cursor.moveToNext()) {
            ChatBean chat = new ChatBean();
            chat.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            chat.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
            chat.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));
            chat.setUserIcon(cursor.getString(cursor.getColumnIndex("user_icon")));
            chat.setSendOrReceiver(cursor.getString(cursor.getColumnIndex("send_or_receiver")));
            chat.setContentType(cursor.getString(cursor.getColumnIndex("content_type")));
            chat.setContent(cursor.getString(cursor.getColumnIndex("content")));
            chat.setTimestamp(cursor.getString(cursor.getColumnIndex("timestemp")));
            chat.setChatId(cursor.getString(cursor.getColumnIndex("chat_id")));
            chat.setAacLength(cursor.getString(cursor.getColumnIndex("aac_length")));
            // Playing state and send status are not stored, so every loaded row gets false and
            // "0".
            chat.setPlaying(false);
            chat.setSendStatus("0");
            list.add(chat);
        }

        cursor.close();

        return list;
    }

    /**
     * Queries the row ids matching a (userId, timestamp) pair.
     *
     * @param userId    the user id to filter on
     * @param timestamp the message timestamp
     * @return the cursor over the matching _id rows
     */
    public final Cursor queryChatIds(String userId, String timestamp) {
        // The caller owns the returned cursor and must close it.
        return database.rawQuery("select _id from t_chat_infos where user_id=? and timestemp=?", new String[]{
                userId, timestamp
        });
    }

    /**
     * Closes the database when it is open.
     */
    public final void close() {
        // Safe to call twice; an already-closed database is left alone.
        if (database != null && database.isOpen()) {
            database.close();
        }
    }
}

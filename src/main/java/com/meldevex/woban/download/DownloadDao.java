/*
 * Gives access to the download progress database and one bulk operation that deletes every stored
 * per-thread progress row.
 */
package com.meldevex.woban.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 
 * 类说明：下载数据库操作类
 * 
 */
public final class DownloadDao {
  
  /**
   * Public so that DownloadThread can open the database itself.
   */
  public DownloadDbHelper dbHelper;
  
  public DownloadDao(Context context) {
    dbHelper = new DownloadDbHelper(context);
  }

  public final void clearAll() {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    db.execSQL("DELETE FROM t_download_infos", new Object[0]);
    db.close();
  }
}

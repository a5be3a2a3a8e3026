/*
 * Creates and versions the SQLite database downloadFile.db, which holds download progress in
 * t_download_infos. onCreate queries sqlite_master first and creates the table only when it is
 * absent. onUpgrade drops the table and reruns onCreate, so a version bump discards saved
 * progress.
 */
package com.meldevex.woban.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 
 * 类说明：下载数据库管理器
 * 
 */
public final class DownloadDbHelper extends SQLiteOpenHelper {
  
  public DownloadDbHelper(Context context) {
    super(context, "downloadFile.db", null, 1);
  }

  @SuppressWarnings("resource")
  @Override
  public final void onCreate(SQLiteDatabase db) {
      // Keyed on (path, threadid), giving one progress row per thread of each URL.
      String sql = "CREATE TABLE t_download_infos (path VARCHAR(1024), threadid INTEGER , downloadlength INTEGER , PRIMARY KEY(path,threadid))";
    try {
      Cursor c = // 查询是否存在表t_download_infos
          db.rawQuery("SELECT * FROM sqlite_master WHERE type = ? AND name = ?",
              new String[] { "table", "t_download_infos" });
      if (!c.moveToNext())
        db.execSQL(sql);
      c.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS t_download_infos");
    onCreate(db);
  }
}

/*
 * Downloads one byte range of the shared file, resuming from a count stored in t_download_infos
 * under the URL and thread id. On start it reads that row, or inserts a zero row, seeks past the
 * bytes already saved, and requests the rest with an HTTP Range header. Each chunk read is
 * written, added to the task total and persisted before the next read, so an interrupted run
 * resumes where it stopped. finished is set only when the saved count reaches the end of the
 * range, and DownloadTask polls it.
 */
package com.meldevex.woban.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * 类说明：下载线程
 * 
 */
public final class DownloadThread extends Thread {
  
  private File file;
  private String url;
  private int startPos;
  private int endPos;
  private int threadId;

  private DownloadDao dao;
  private int downloaded = 0;
  private Boolean stopped = false;
  private Boolean finished = false;
  private DownloadTask task;
  private Context context;

  public DownloadThread(Context context , DownloadTask task, String url, File file, int block, int threadId) {
    this.task = task;
    this.context = context;
    this.url = url;
    this.file = file;
    this.threadId = threadId;
    // The range is inclusive: with block 501, thread 1 covers bytes 501 to 1001.
    this.startPos = threadId * block;
    this.endPos = (threadId + 1) * block - 1;
  }

  @Override
  public final void run() {
    RandomAccessFile readFile = null;
    HttpURLConnection conn = null;
    InputStream in = null;
    
    try {
      readFile = new RandomAccessFile(file, "rwd");
      dao = new DownloadDao(context);
      // 查询该线程已下载的记录
      DownloadInfo downloadInfo = null;
      SQLiteDatabase db = dao.dbHelper.getWritableDatabase();
      Cursor cursor = db.rawQuery("SELECT path,threadid,downloadlength FROM t_download_infos WHERE path = ? AND threadid = ?",
          new String[] { url, Integer.toString(this.threadId) });
      if (cursor.moveToNext()) {
        downloadInfo = new DownloadInfo(cursor.getString(0), cursor.getInt(1), cursor.getInt(2));
      }
      cursor.close();
      db.close();
      if (downloadInfo != null) {
        this.downloaded = downloadInfo.downloadedLength;
        // Resumed bytes count toward the task total so progress messages start from the saved
        // point.
        task.addDownloaded(this.downloaded);
      } else {
        // 以字符串常量作为数据库写入锁
        synchronized ("访问") {
          SQLiteDatabase insertDb = dao.dbHelper.getWritableDatabase();
          insertDb.execSQL("INSERT INTO t_download_infos(path,threadid,downloadlength) VALUES (?,?,?)",
              new Object[] { url, Integer.valueOf(threadId), Integer.valueOf(this.downloaded) });
          insertDb.close();
        }
      }

      readFile.seek(startPos + this.downloaded);

      // Treats either the full inclusive range or one byte short as complete, so a resumed thread
      // with nothing left skips the request.
      if ((endPos + 1) == (startPos + downloaded) || (endPos == startPos + downloaded)) {
        this.finished = true;
        return;
      }

      conn = (HttpURLConnection) new URL(url).openConnection();
      conn.setConnectTimeout(3000);
      conn.setRequestMethod("GET");
      long startPosSize = startPos + downloaded;
      long endPosSize = endPos;
      conn.setRequestProperty("Range", "bytes=" + startPosSize + "-" + endPosSize);
      // On any other status the thread returns with finished still false, so the task loop stops
      // without calling the listener.
      if (conn.getResponseCode() != 206) {
        // 服务器未返回206响应
        return;
      }

      in = conn.getInputStream();
      byte[] buffer = new byte[1024*10];
      int offset = 0;
      // stopDownload ends this loop after the current chunk; finished then stays false unless the
      // range was already complete.
      while (!stopped && (offset = in.read(buffer)) != -1) {
        readFile.write(buffer, 0, offset);
        task.addDownloaded(offset);
        downloaded += offset;
        synchronized ("访问") {
          SQLiteDatabase updateDb = dao.dbHelper.getWritableDatabase();
          updateDb.execSQL("UPDATE t_download_infos SET downloadlength = ? WHERE path = ? AND threadid = ?",
              new Object[] { Integer.valueOf(downloaded), url, Integer.valueOf(threadId) });
          updateDb.close();
        }
      }

      // Same completion test as before the request; a short response leaves finished false.
      if ((endPos + 1) == (startPos + downloaded) || (endPos == startPos + downloaded)) {
        this.finished = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (conn != null) {
        conn.disconnect();
      }
      if (readFile != null) {
        try {
          readFile.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Polled by DownloadTask's loop from another thread.
   */
  public final Boolean isFinished() {
    return this.finished;
  }

  public final void stopDownload() {
    this.stopped = true;
  }
}

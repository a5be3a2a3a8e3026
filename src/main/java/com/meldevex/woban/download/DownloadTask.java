/*
 * Downloads one URL into a file under savePath by splitting the content length into equal blocks,
 * one per DownloadThread, and then polling the threads. The constructor only creates the directory
 * and toasts warnings about storage or network; startDownload does the work. On a 200 response it
 * blocks the calling thread until all threads finish, one dies unfinished, or cancelled is set.
 * Progress reaches the Handler as what=1 with the file length, then what=2 every 500 ms with the
 * bytes written so far, summed from all threads through addDownloaded.
 */
package com.meldevex.woban.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * 类说明：下载任务
 * 
 */
public final class DownloadTask {
  
  private String url;
  private int downloadedLength;
  private int fileLength;
  private int blockSize;
  private File targetFile;
  private Boolean allDone = false;
  private RandomAccessFile raf;
  
  public DownloadThread[] threads;
  public int threadCount=1;
  public Boolean cancelled = false;
  private String savePath;
  
  private Handler handler;

  private Context context;

  public DownloadTask(Context context , Handler handler,String url, String savePath) {
    this.url = url;
    this.handler = handler;
    this.threads = new DownloadThread[this.threadCount];
    this.context = context;
    this.savePath = savePath;
    
    try {
    if (Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED)) {
      
      File dir = new File(this.savePath);
      if(!dir.exists()){
        dir.mkdirs();
      }
      NetworkInfo ni = ((ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      if(ni==null||!ni.isAvailable()){
        Toast.makeText(this.context, "无网络连接,请检查网络...",Toast.LENGTH_SHORT).show();
      }
    }else{
      Toast.makeText(this.context, "SD卡异常，请检查", Toast.LENGTH_LONG).show();
    }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Synchronized because every DownloadThread adds its byte counts concurrently, including its
   * resumed count at start.
   */
  protected final synchronized void addDownloaded(int l) {
    downloadedLength += l;
  }

  public final void startDownload(DownloadListener listener) throws IOException, InterruptedException {

    HttpURLConnection conn = (HttpURLConnection) new URL(this.url).openConnection();
    conn.setConnectTimeout(3000);
    try {
    if (conn.getResponseCode() == 200) {
      this.fileLength = conn.getContentLength();
      String filename = url.substring(url.lastIndexOf('/') + 1);
      // savePath is concatenated directly, so it needs a trailing separator for the file to land
      // inside the directory.
      this.targetFile = new File(this.savePath + filename);
      this.raf = new RandomAccessFile(this.targetFile, "rws");
      // Preallocating the full length lets each thread seek to its own offset and write out of
      // order.
      this.raf.setLength(this.fileLength);
      this.raf.close();
      
      Message msg = new Message();
      msg.what = 1;
      msg.getData().putInt("filelength", fileLength);
      handler.sendMessage(msg);
      // Ceiling division so the blocks cover every byte: 1001 bytes over 2 threads gives blocks of
      // 501, spanning 0-500 and 501-1001.
      this.blockSize = (fileLength % this.threadCount) == 0 ? fileLength / this.threadCount
          : fileLength / this.threadCount + 1;
      for (int i = 0; i < this.threadCount; i++) {
        this.threads[i] = new DownloadThread(this.context , this, url, targetFile, blockSize, i);
        this.threads[i].start();
      }

      boolean threadFailed = false;
      while (!this.cancelled && !this.allDone && !threadFailed) {
        this.allDone = true;
        for (int i = 0; i < this.threadCount; i++) {
          if (this.threads[i] != null && !this.threads[i].isFinished()) {
            this.allDone = false;
            // A thread that has exited without finished set counts as failed, which ends the loop
            // without calling the listener.
            if (!this.threads[i].isAlive() && !this.threads[i].isFinished()) {
              threadFailed = true;
            }
          }
        }
        
        msg = new Message();
        msg.what = 2;
        msg.getData().putInt("currentlength", this.downloadedLength);
        handler.sendMessage(msg);

        Thread.sleep(500);
      }

      if (allDone&&listener!=null){
        // 下载完毕后，调用监听方法
        listener.onComplete();
      }
    }
    } finally {
      conn.disconnect();
    }
  }
}

/*
 * Holds one progress row read back from t_download_infos; DownloadThread reads only
 * downloadedLength, which is package-visible.
 */
package com.meldevex.woban.download;

/**
 * 
 * 类说明：下载记录
 * 
 */
public final class DownloadInfo {
  
  private String path;
  private int threadId;
  int downloadedLength;

  public DownloadInfo(String path, int threadId, int downloadedLength) {
    this.path = path;
    this.threadId = threadId;
    this.downloadedLength = downloadedLength;
  }
}

/*
 * Lets a caller learn when DownloadTask sees every thread finish.
 */
package com.meldevex.woban.download;

/**
 * 
 * 类说明：下载监听
 * 
 */
public interface DownloadListener {
  public void onComplete();
}

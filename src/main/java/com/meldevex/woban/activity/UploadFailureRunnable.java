/*
 * Marks the upload as failed on the UI thread. photoAdded becomes 2, and the adapter is told that
 * the last photo, at index photos.size() - 1, has that status.
 */
package com.meldevex.woban.activity;

final class UploadFailureRunnable
  implements Runnable
{
  final UploadCallback callback;

  UploadFailureRunnable(UploadCallback uploadCallback)
  {
    this.callback = uploadCallback;
  }
  
  public void run()
  {
	callback.activity.photoAdded = 2;
	callback.activity.photoAdapter.setUploadStatus(callback.activity.photoAdded, callback.activity.photos.size()-1);
  }
}

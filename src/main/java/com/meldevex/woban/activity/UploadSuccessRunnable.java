/*
 * Marks the upload as finished on the UI thread. photoAdded becomes 0, and the adapter gets -1
 * instead of a photo index.
 */
package com.meldevex.woban.activity;

final class UploadSuccessRunnable
  implements Runnable
{
  final UploadCallback callback;

  UploadSuccessRunnable(UploadCallback uploadCallback)
  {
    this.callback = uploadCallback;
  }
  
  public void run()
  {
	 callback.activity.photoAdded = 0;
	 callback.activity.photoAdapter.setUploadStatus(callback.activity.photoAdded,-1);
  }
}

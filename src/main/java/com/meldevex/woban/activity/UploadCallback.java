/*
 * Uploads MySettingActivity's current image and reports the result. Nothing happens when
 * localPhotoPaths is empty. Otherwise imagePath is sent to fileuploadurl, and a non-null returned
 * record counts as success. On success the record's value is appended to originalPhotos, and the
 * upload status is then updated on the UI thread.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.model.SimpleRecord;
import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.AddressHelper;
import com.meldevex.woban.util.ApiPreferences;

final class UploadCallback
  implements TaskCallback
{
  final MySettingActivity activity;

  UploadCallback(MySettingActivity mySettingActivity)
  {
    this.activity = mySettingActivity;
  }
  
  @Override
  public void execute()
  {
    if (activity.localPhotoPaths.size() != 0)
    {
      AddressHelper.getInstance();
      Context localContext = activity.context;
      ApiPreferences.getInstance(activity. context);
      String str2 = ApiPreferences.loadApiEndpoints().fileuploadurl;
      String imagePath=activity.imagePath;
      SimpleRecord localSimpleRecord = 
        AddressHelper.uploadFile(localContext, str2,imagePath );
      
      //如果不为空表示上传成功;
      if (localSimpleRecord != null)
      {
    	//将返回的地址添加到列表中;
        activity.originalPhotos.add(localSimpleRecord.value);
        // UI changes are posted with runOnUiThread, so execute does not need to run on the main
        // thread. The originalPhotos add above happens on the calling thread.
        activity.runOnUiThread(new UploadSuccessRunnable(this));
      }
      else
      {
        activity.runOnUiThread(new UploadFailureRunnable(this));
      }
    }
  }
}

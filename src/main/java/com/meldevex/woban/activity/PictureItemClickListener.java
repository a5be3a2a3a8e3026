/*
 * Handles taps on MySettingActivity's photo grid. A tap on the cell after the last photo opens the
 * picture chooser. A tap on an existing photo builds that photo's full URL and opens
 * PictureShowModifyActivity for a result with request code 1, but only while photoAdded is 0.
 */
package com.meldevex.woban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.PictureSelectUtil;

final class PictureItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MySettingActivity activity;

  PictureItemClickListener(MySettingActivity paramMySettingActivity)
  {
    this.activity = paramMySettingActivity;
  }
  
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
	// The grid has one extra cell after the photos, so with 3 photos position 3 is that cell.
	if(paramInt==activity.photos.size())
	{
		PictureSelectUtil.showPictureDialog(activity.context);
	}
	else
	{
	    // The upload runnables set photoAdded to 0 after a successful upload and to 2 after a
	    // failed one. At any other value, taps on existing photos do nothing.
	    if (activity.photoAdded == 0)
	    {
	      String str = "";
	      // A URL starting with "http:" or "https:" is used as is; any other value gets the image
	      // base URL prefixed.
	      if (activity.originalPhotos.get(paramInt).startsWith("http:")
	          || activity.originalPhotos.get(paramInt).startsWith("https:"))
	      {
	        str = activity.originalPhotos.get(paramInt);
	      }
	      else
	      {
	        ApiPreferences.getInstance(activity.context);
	        String str2 = String.valueOf(ApiPreferences.loadApiEndpoints().filedownurl);
	        str = str2 + activity.originalPhotos.get(paramInt);
	      }
	      Context localContext = activity.context;
	      Intent localIntent2 = new Intent(localContext, PictureShowModifyActivity.class);
	      activity.intent = localIntent2;
	      // The chosen index is stored on the activity together with the intent before the screen
	      // is launched.
	      activity.selectedPosition = paramInt;
	      activity.intent.putExtra("serverUrl", str);
	      MySettingActivity localMySettingActivity = activity;
	      Intent localIntent3 = activity.intent;
	      localMySettingActivity.startActivityForResult(localIntent3, 1);
	    }
	}
  }
}

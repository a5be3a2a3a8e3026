/*
 * Uploads the head image at localImagePath to the file upload URL from the saved API endpoints.
 * The returned value goes into imageUrl for the submit step, then the upload indicators are hidden
 * on the UI thread.
 */
package com.meldevex.woban.activity;

import com.meldevex.woban.model.SimpleRecord;
import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.AddressHelper;
import com.meldevex.woban.util.ApiPreferences;

final class FreeManApplyUploadCallback implements TaskCallback {
	FreeManApplyUploadCallback(FreeManApply activity) {
		this.activity = activity;
	}

	final FreeManApply activity;

	public final void execute() {
		AddressHelper.init();
		ApiPreferences.getInstance(activity.context);
		SimpleRecord simplerecord = AddressHelper.uploadFile(
				activity.context, ApiPreferences.loadApiEndpoints().fileuploadurl,
				activity.localImagePath);
		// A null record leaves imageUrl unchanged. The indicators are hidden in both branches.
		if (simplerecord != null) {
			activity.imageUrl = simplerecord.value;
			activity.runOnUiThread(new FreeManApplyUiUpdater(this));
			String s = (new StringBuilder("上传服务器文件地址：")).append(
					simplerecord.value).toString();
		} else {
			activity.runOnUiThread(new FreeManApplyUiUpdater(this));
		}
	}
}

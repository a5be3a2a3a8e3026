/*
 * Runs the timeline post as a task and returns its outcome through runOnUiThread. It works on the
 * activity's state: pendingPaths collects each stored path in the order of imagePaths, and
 * pendingText holds the server reply that NewTimelineResultRunnable checks. The post is sent only
 * after every picture has been uploaded, and unlike the sun-order task it carries no demand id.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.model.SimpleRecord;
import com.meldevex.woban.network.TaskCallback;
import com.meldevex.woban.util.AddressHelper;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.HttpClient;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Uploads each picture, then posts the text with the stored paths (comma separated, as "photos")
 * to addTheme, and hands the reply to NewTimelineResultRunnable on the UI thread. A failed upload
 * posts nothing and leaves pendingText null.
 */
final class NewTimelinePublishTask implements TaskCallback {
	final NewTimelineActivity activity;
	/**
	 * The text captured at the time of the tap, not read again from the field.
	 */
	private final String content;

	NewTimelinePublishTask(NewTimelineActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public final void execute() {
		Context context = activity.context;
		// Reset so an early return is seen as failure by the result runnable.
		activity.pendingText = null;
		// Cleared so a retry does not repeat paths from an earlier attempt.
		activity.pendingPaths.clear();
		for (int i = 0; i < activity.imagePaths.size(); i++) {
			SimpleRecord record = AddressHelper.uploadFile(context,
					ApiPreferences.getInstance(context).loadApiEndpoints().fileuploadurl, (String) activity.imagePaths.get(i));
			// The first failed upload ends the task; pictures after it are not uploaded, and the
			// add request is never sent.
			if (record == null) {
				activity.runOnUiThread(new NewTimelineResultRunnable(activity));
				return;
			}
			// record.value is the stored path added to "photos".
			activity.pendingPaths.add(record.value);
		}
		ArrayList params = ResourceUtils.getCommonParams(context);
		params.add(new BasicNameValuePair("user_key", LoginPreferences.getInstance(context).loadUserProfile().userKey));
		params.add(new BasicNameValuePair("user_id", LoginPreferences.getInstance(context).loadUserProfile().userId));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("photos", NewTimelineActivity.joinStrings(activity.pendingPaths)));
		activity.pendingText = HttpClient.requestByPost(context,
				ApiPreferences.getInstance(context).loadApiEndpoints().addTheme, params, 0);
		// pendingText may be null here too when the request gives no reply; the runnable then
		// reports failure.
		activity.runOnUiThread(new NewTimelineResultRunnable(activity));
	}
}

/*
 * Loads the user's selected services. The reply is parsed into Service2 items stored on the
 * fragment, and names are switched to their Korean form when the app language is Korean. The
 * adapter swap is then posted to the UI thread through OwnServiceListRunnable. A run_number other
 * than "1", or any parse failure, shows the retry error view wired to the fragment's
 * itemClickListener.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.Service2;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Locale;

import org.json.JSONObject;

final class OwnServiceListCallback extends RequestCallback {

	final OwnServiceFragment owner;
	public OwnServiceListCallback(OwnServiceFragment fragment, Context context, String tag) {
		super(context, tag);
		this.owner = fragment;
	}

	@Override
	public final void onResult(ResponseInfo response) {
		owner.loadingView.hide();
		String responseText = (String)response.result;
		try {
			JSONObject parsedJson = new JSONObject(responseText);
			// optJSONObject returns null when query is missing, so the chained call throws and the
			// catch shows the error view.
			String runNumString = parsedJson.optJSONObject("query").optString("run_number");
			if (runNumString.equals("1")) {
				 owner.services = Service2.parseList(Service2.parseItem(responseText));
				 
				 String parsedLogText = "我的服务解析数据:" + owner.services.toString();
				 String language = ResourceUtils.getLanguage();
				 // Codes such as "ko" or "ko_KR" match. Lowercasing with Locale.ENGLISH keeps the
				 // check independent of the device's case rules.
				 if (!TextUtils.isEmpty(language)
						  && language.toLowerCase(Locale.ENGLISH).startsWith("ko")) {
					  for (int i = 0; i < owner.services.size(); i++) {
						   Service2 service = owner.services.get(i);
						   // Overwrites name in place, so the adapter built later shows only the
						   // Korean text.
						   service.name = owner.services.get(i).nameKo;
					  }
				 }
					 
				 owner.activity.runOnUiThread(new OwnServiceListRunnable(this));
				 
			} else {
				owner.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(owner.context, R.string.com_error_info_net_again), owner.itemClickListener);
			}
		} catch (Exception e) {
			owner.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(owner.context, R.string.com_error_info_net_again), owner.itemClickListener);
		}
	}

	@Override
	public final void onFailure() {
		owner.loadingView.hide();
		ToastUtils.showToast(owner.context, ResourceUtils.getString(owner.context, R.string.com_operation_fail), Toast.LENGTH_SHORT);
	}

	@Override
	public final void onRelogin() {
		owner.loadingView.hide();
	}
}

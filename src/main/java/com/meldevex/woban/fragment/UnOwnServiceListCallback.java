/*
 * Loads the unselected services. Run number "1" parses Service2 items, swaps in Korean names under
 * a Korean language setting, and copies the items into the fragment's existing services list. The
 * adapter and the host's button text are updated only while the fragment is attached. Other run
 * numbers show an error view with UnOwnServiceFirstRetryListener and exceptions use
 * UnOwnServiceSecondRetryListener; both reload the list.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.ApplyMyServiceActivity;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.model.Service2;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;
import java.util.Locale;

final class UnOwnServiceListCallback extends RequestCallback {

	final UnOwnServiceFragment owner;
	public UnOwnServiceListCallback(UnOwnServiceFragment fragment, Context context, String tag) {
		super(context, tag);
		this.owner = fragment;
	}

	@Override
	public final void onResult(ResponseInfo response) {
		owner.loadingView.hide();
		String responseText = (String)response.result;
		try {

			QueryResult qResult = QueryResult.parse(responseText);
			if (qResult.runNumber.equals("1")) {
				
				List<Service2> services = Service2.parseList(Service2.parseItem(responseText));
				
				 String language = ResourceUtils.getLanguage();
				 // Matches any language code starting with "ko". Lowercasing with Locale.ENGLISH
				 // avoids locale-specific case rules.
				 if (!TextUtils.isEmpty(language)
						  && language.toLowerCase(Locale.ENGLISH).startsWith("ko")) {
					  for (int i = 0; i < services.size(); i++) {
						   Service2 service = services.get(i);
						   service.name = services.get(i).nameKo;
					  }
				 }
				
				// Clearing and refilling keeps the same list object, so other users of
				// owner.services, such as the apply callback that removes by position, see the new
				// contents.
				owner.services.clear();
				owner.services.addAll(services);
				
				// getActivity() returns null once the fragment is detached. In that case the list
				// is still refilled but nothing is redrawn.
				if(owner.getActivity() != null){
					((ApplyMyServiceActivity)owner.getActivity()).updateRightButtonText();
					owner.adapter.setItems(owner.services);
				}
			} else {
				owner.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(owner.context, R.string.com_error_info_net_again), new UnOwnServiceFirstRetryListener(this));
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(owner.context, R.string.com_error_info_net_again), new UnOwnServiceSecondRetryListener(this));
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

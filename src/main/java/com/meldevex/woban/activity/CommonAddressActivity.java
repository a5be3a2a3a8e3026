/*
 * Shows the user's saved addresses in a list and lets the user add, edit and delete them, storing
 * them on the server as the province, city and district fields of the user profile. onCreate
 * connects the list view to an AddressAdapter that shares the addresses list, then initData
 * requests the user detail, whose result goes to AddressLoadCallback. Edits go through
 * showAddressDialog and its SaveAddressClickListener; splitRegion turns the list into the three
 * region strings, and addAddress sends them with updateProfile. Before each request the loading
 * view is shown, and it is hidden here only when there is no network.
 */
package com.meldevex.woban.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.input.MaxLengthWatcher;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommonAddressActivity extends BaseActivityWithoutFragment {

	private ListView addressList;
	AddressAdapter adapter;
	
	private TitleView titleView;
	LoadingView loadingView;
	private Button submitButton;
	/**
	 * The same list instance is handed to the adapter in onCreate, so the adapter reads whatever
	 * entries the callbacks and listeners place here.
	 */
	List addresses = new ArrayList();
	Dialog dialog;
	View dialogView;
	Boolean loaded = true;
	/**
	 * These three fields are filled by splitRegion from the first three entries of addresses.
	 */
	String province = null;
	String city = null;
	String district = null;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_common_address);
		loadingView = (LoadingView) findViewById(R.id.mLoadingView);
		this.titleView = ((TitleView) findViewById(R.id.mTitleView));
		this.titleView.setTitle(ResourceUtils.getString(this.context, R.string.com_usual_address));
		this.addressList = ((ListView) findViewById(R.id.address_list));
		this.submitButton = ((Button) findViewById(R.id.button1));
		this.submitButton.setOnClickListener(new AddAddressClickListener(this));
		
		this.titleView.setLeftButton(R.drawable.ic_com_back, new CloseClickListener(this));
		this.titleView.setRightButton(ResourceUtils.getString(this.context, R.string.com_delete), new ToggleEditClickListener(this));
		adapter = new AddressAdapter(this, context, addresses);
		addressList.setAdapter(adapter);
		addressList.setOnItemClickListener(new AddressItemClickListener(this));
		
		initData();
		
		
	}
	
	/**
	 * The user key and id both come from the profile saved in LoginPreferences. On NO_NET the
	 * loading view is hidden here; in every other case it is still visible when this method
	 * returns.
	 */
	final void initData() {
		loadingView.showLoading();
		AddressLoadCallback resultCallback = new AddressLoadCallback(this, this.activityInstance.getApplicationContext(),
				"CommonAddressActivity_initdata");
		RequestState resState = ServerApi.getUserDetail(this.context, LoginPreferences.getInstance(this.context)
				.loadUserProfile().userKey, LoginPreferences.getInstance(this.context).loadUserProfile().userId, resultCallback);

		if (RequestState.NO_NET.equals(resState))
			this.loadingView.hide();
	}

	/**
	 * The result is null when the text is not valid JSON, because the exception is caught and str
	 * keeps its initial value. A missing key gives optString's empty string instead.
	 */
	protected static String parseAddress(String json) {
		String str = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			 str = jsonObject.optString("id");
			 str = jsonObject.optString("address");
			} catch (Exception e) {
				e.printStackTrace();
			}


		return str;
	}

	/**
	 * Only the three region arguments carry data; every profile argument before them is sent as an
	 * empty string. As in initData, the loading view is hidden here only on NO_NET.
	 */
	protected final void addAddress(String province, String city, String district) {
		loadingView.showLoading();
		AddAddressCallback local1 = new AddAddressCallback(this, this.context,
				"CommonAddressActivity_updateUser");
		RequestState localRequestState = ServerApi.updateProfile(
				this.context,
				LoginPreferences.getInstance(this.context).loadUserProfile().userKey,
				LoginPreferences.getInstance(this.context).loadUserProfile().userId,
				"",
				"", "", "", "", "", "", "", "", "", "",
				province,
				city,
				district,
				local1);
		if (RequestState.NO_NET.equals(localRequestState))
			this.loadingView.hide();
	}

	// Shows the dialog for entering or editing an address.
	static void showAddressDialog(CommonAddressActivity activity, String address, int position, Boolean isAdd) {
		// Each call inflates a fresh view and a new Dialog and stores both on the activity,
		// replacing any earlier pair, so code that later closes activity.dialog acts on the most
		// recent one.
		activity.dialogView = LayoutInflater.from(activity.context).inflate(R.layout.dialog_add_address, null);
		activity.dialog = new Dialog(activity.context, R.style.MyDialog);
		activity.dialog.setContentView(activity.dialogView);
		Window window = activity.dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The dialog is as wide as the default display.
		attributes.width = activity.getWindowManager().getDefaultDisplay().getWidth() * 1;
		window.setAttributes(attributes);
		// Gravity.CENTER
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.AnimBottom);
		EditText addressEdit = (EditText) activity.dialogView.findViewById(R.id.service_data);
		TextView sureView = (TextView) activity.dialogView.findViewById(R.id.sure_btn);
		TextView cancelView = (TextView) activity.dialogView.findViewById(R.id.canle_btn);
		// The watcher is attached before setText, so the address passed in goes through it as
		// well.
		addressEdit.addTextChangedListener(new MaxLengthWatcher(activity.context, 140, addressEdit));
		addressEdit.setText(address);
		// The save listener gets the EditText itself rather than its current text, so it reads
		// whatever the user has typed when tapped, along with isAdd and position.
		sureView.setOnClickListener(new SaveAddressClickListener(activity, isAdd, addressEdit, position));
		cancelView.setOnClickListener(new CancelClickListener(activity));
		activity.dialog.show();
	}
	
	/**
	 * Maps the list by size. One entry gives a province only, two give province and city, and
	 * three give all three; unused parts become empty strings. For example, ["A","B"] yields
	 * province "A", city "B" and district "". An empty list clears all three, and a list of four
	 * or more entries leaves the previous values unchanged.
	 */
	protected final void splitRegion() {
		if (this.addresses.size() == 1) {
			this.province = ((String) this.addresses.get(0));
			this.city = "";
			this.district = "";
		} else if (this.addresses.size() == 2) {
			this.province = ((String) this.addresses.get(0));
			this.city = ((String) this.addresses.get(1));
			this.district = "";
		} else if (this.addresses.size() == 3) {
			this.province = ((String) this.addresses.get(0));
			this.city = ((String) this.addresses.get(1));
			this.district = ((String) this.addresses.get(2));
		}
		if (this.addresses.size() == 0) {
			this.province = "";
			this.city = "";
			this.district = "";
		}
	}
}

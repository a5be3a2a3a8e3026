/*
 * Screen for composing text and pictures linked to a demand. When the intent carries a UserDetail
 * under "mDemandListInfo", it fills the order-info block with that demand's id, service type,
 * reward, star rating and comment text. The user can attach up to nine pictures. onActivityResult
 * keeps the pictures bitmap list and the imagePaths path list in step, index for index: it appends
 * to both after a camera or gallery pick, and removes the same index from both when the picture
 * editor returns OK. The title bar's publish button goes through NewSunOrderPublishListener, and
 * the static checkContent, publish and joinStrings helpers give such outside classes validation,
 * the upload task and path joining.
 */
package com.meldevex.woban.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.PictureGridAdapter;
import com.meldevex.woban.input.MaxLengthWatcher;
import com.meldevex.woban.model.UserDetail;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.ObjectCache;
import com.meldevex.woban.util.PictureSelectUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.ExpandGridView;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class NewSunOrderActivity extends BaseActivityWithoutFragment {
	LoadingView loadingView;
	TitleView titleView;
	EditText contentEdit;
	/**
	 * Optional; without the "mDemandListInfo" extra it stays null, and the order-info texts and
	 * rating bar keep whatever the layout gives them.
	 */
	UserDetail demand;
	private LinearLayout orderInfoLayout;
	private TextView idText;
	private TextView classText;
	private TextView feeText;
	private RatingBar ratingBar;
	private TextView appraiseText;
	private ExpandGridView gridView;
	/**
	 * Bitmaps shown by the grid adapter; position i here matches position i of imagePaths, and its
	 * size is what addPicture checks against the limit of nine.
	 */
	private List pictures;
	private PictureGridAdapter adapter;
	String pendingText;
	List imagePaths;
	List pendingPaths;
	String pendingTag;
	private String imagePath;
	/**
	 * Position of the picture handed to the editor, saved before launch so the editor's OK result
	 * removes that same position from both lists.
	 */
	private int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_sun_order);
		if (getIntent().hasExtra("mDemandListInfo"))
			demand = (UserDetail) getIntent().getSerializableExtra(
					"mDemandListInfo");
		loadingView = (LoadingView) findViewById(R.id.mLoadingView);
		titleView = (TitleView) findViewById(R.id.mTitleView);
		contentEdit = (EditText) findViewById(R.id.etContent);
		orderInfoLayout = (LinearLayout) findViewById(R.id.llOrderInfo);
		gridView = (ExpandGridView) findViewById(R.id.mExpandGridView);
		idText = (TextView) findViewById(R.id.tvId);
		classText = (TextView) findViewById(R.id.tvClass);
		feeText = (TextView) findViewById(R.id.tvFee);
		ratingBar = (RatingBar) findViewById(R.id.rbAppraise);
		appraiseText = (TextView) findViewById(R.id.tvAppraise);
		// The watcher is given a limit of 200 characters for the content box.
		contentEdit.addTextChangedListener(new MaxLengthWatcher(context, 200,
				contentEdit));
		titleView.setTitle(ResourceUtils.getString(context, R.string.com_publish_demand));
		titleView.setLeftButton(R.drawable.ic_com_back, new NewSunOrderBackListener(this));
		titleView.setRightAEnable(true);
		titleView.setRightButton(ResourceUtils.getString(context, R.string.com_issue),
				new NewSunOrderPublishListener(this));
		orderInfoLayout.setVisibility(View.VISIBLE);
		if (demand != null) {
			idText.setText(ResourceUtils.getString(context,
					R.string.com_demand_id_colon) + demand.getDemandId());
			classText.setText(ResourceUtils.getString(context,
					R.string.com_service_type_colon) + demand.getDemandName());
			// The flag passed to formatPrice is true only for an activity (free) demand. The reward
			// label is the same either way.
			if (!TextUtils.isEmpty(demand.getActivtiesId()))
				feeText.setText(ResourceUtils.getString(context,
						R.string.com_service_reward_colon)
						+ Num2StringUtil.formatPrice(context, demand.getPrice(), true));
			else
				feeText.setText(ResourceUtils.getString(context,
						R.string.com_service_reward_colon)
						+ Num2StringUtil.formatPrice(context, demand.getPrice(), false));
			// Fallback star value. If getDemandStar returns null or text that is not a number,
			// parseFloat throws, the catch only logs, and the bar shows 0; for example "4.5" gives
			// four and a half stars while "abc" gives 0.
			Float rating = 0.0F;
			try {
				rating = Float.parseFloat(demand.getDemandStar());
			} catch (Exception e) {
				e.printStackTrace();
			}
			ratingBar.setRating(rating);
			appraiseText.setText(demand.getComContents());
		}
		// The adapter is handed this same pictures list, so notifyDataSetChanged after later adds
		// and removes shows the current contents.
		imagePaths = new ArrayList();
		pendingPaths = new ArrayList();
		pictures = new ArrayList();
		adapter = new PictureGridAdapter(context, pictures);
		gridView.setAdapter(adapter);
	}

	/**
	 * Opens the picture source dialog while fewer than nine pictures are attached; once the ninth
	 * has been added it only shows the limit toast, so this entry point stops at nine.
	 */
	public final void addPicture() {
		if (pictures.size() < 9)
			PictureSelectUtil.showPictureDialog(context);
		else
			ToastUtils.showToast(context, ResourceUtils.getString(context,
					R.string.NewSunOrderActivity_picture_limit_9), Toast.LENGTH_SHORT);
	}

	/**
	 * Positions outside the list are ignored. The bitmap reaches PictureShowModifyActivity through
	 * the shared ObjectCache under "mBitmap", not through the intent, and the position is saved
	 * first so the result handler knows which entry to drop.
	 */
	public final void openPictureEditor(int i) {
		if (i >= 0 && i < pictures.size()) {
			intent = new Intent(context, PictureShowModifyActivity.class);
			selectedIndex = i;
			ObjectCache.getInstance().put("mBitmap", pictures.get(i));
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or editor changes nothing.
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {
		default:
			return;

		// Request code 14 decodes the picture from the path PictureSelectUtil currently holds; the
		// bitmap and its path are appended together so both lists stay aligned.
		case 14:
			Bitmap bitmap = PictureSelectUtil.decodeBitmap(PictureSelectUtil
					.getPhotoPath());
			imagePath = PictureSelectUtil.getPhotoPath();
			imagePaths.add(imagePath);
			pictures.add(bitmap);
			adapter.notifyDataSetChanged();
			return;

		// Request code 15 reads both the bitmap and its path from the returned intent data.
		case 15:
			Bitmap bitmap1 = PictureSelectUtil.getBitmapFromIntent(context,
					data);
			imagePath = PictureSelectUtil.getPathFromIntent(context, data);
			imagePaths.add(imagePath);
			pictures.add(bitmap1);
			adapter.notifyDataSetChanged();
			return;

		// An OK result from the editor removes the entry at selectedIndex from both lists; with
		// three pictures and selectedIndex 1, the second bitmap and second path go and two remain.
		// Because selectedIndex is an int, remove works by position.
		case 1:
			pictures.remove(selectedIndex);
			imagePaths.remove(selectedIndex);
			adapter.notifyDataSetChanged();
			break;
		}
	}

	// Shows the loading view, disables the publish button and runs the publish task
	static void publish(NewSunOrderActivity activity, String content) {
		// Nothing here re-enables the button, so further taps cannot start a second task while
		// this one is queued or running.
		activity.loadingView.showLoading();
		activity.titleView.setRightAEnable(false);
		TaskExecutor.getInstance().execute(new NewSunOrderPublishTask(activity, content));
	}

	// Returns false and shows a toast when the content is empty
	static boolean checkContent(NewSunOrderActivity activity, String content) {
		boolean valid = false;
		// Only the exact empty string fails; text made only of spaces counts as valid.
		if (content.equals(""))
			ToastUtils.showToast(activity.context, ResourceUtils.getString(
					activity.context, R.string.NewCommentActivity_content_empty), Toast.LENGTH_SHORT);
		else
			valid = true;
		return valid;
	}

	/**
	 * Joins the strings with commas and no trailing separator, e.g. ["a.jpg", "b.jpg"] becomes
	 * "a.jpg,b.jpg"; a null or empty list gives "". Each element is cast to String.
	 */
	public static String joinStrings(List list) {
		StringBuilder stringbuilder = new StringBuilder();
		if (list != null && list.size() > 0) {
			// Every element but the last gets a comma after it; the last is appended bare.
			for (int i = 0; i < list.size(); i++)
				if (i < list.size() - 1)
					stringbuilder.append((new StringBuilder()).append(
							(String) list.get(i)).append(",").toString());
				else
					stringbuilder.append((String) list.get(i));

		}
		return stringbuilder.toString();
	}

}

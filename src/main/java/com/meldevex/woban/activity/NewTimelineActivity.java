/*
 * Screen for composing a post of text and up to nine pictures, with the order-info block hidden
 * and no demand shown. Picks from the camera or gallery arrive in onActivityResult and are
 * appended to the pictures bitmap list and the imagePaths path list together, so index i of each
 * refers to the same picture. An OK result for request code 1 removes one index from both. The add
 * button is handled here, while grid taps, text changes and the title buttons go to separate
 * listener classes. The static checkContent, publish and joinStrings helpers give those classes
 * validation, the upload task and path joining.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.PictureAdapter;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.PictureSelectUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.ExpandGridView;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class NewTimelineActivity extends BaseActivityWithoutFragment implements
		android.view.View.OnClickListener {
	LoadingView loadingView;
	TitleView titleView;
	EditText contentEdit;
	private LinearLayout orderInfoLayout;
	private ExpandGridView gridView;
	private ImageView addImage;
	/**
	 * Package-visible and shared with the grid adapter; kept in step with imagePaths by position.
	 */
	List pictures;
	private PictureAdapter adapter;
	String pendingText;
	List imagePaths;
	List pendingPaths;
	String pendingTag;
	private String imagePath;
	/**
	 * Package-visible so code outside this class can set it before the editor returns; the request
	 * code 1 branch removes this position from both lists.
	 */
	int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_timeline);
		loadingView = (LoadingView) findViewById(R.id.mLoadingView);
		titleView = (TitleView) findViewById(R.id.mTitleView);
		contentEdit = (EditText) findViewById(R.id.etContent);
		orderInfoLayout = (LinearLayout) findViewById(R.id.llOrderInfo);
		gridView = (ExpandGridView) findViewById(R.id.mExpandGridView);
		addImage = (ImageView) findViewById(R.id.ivAdd);
		titleView
				.setTitle(ResourceUtils.getString(context, R.string.NewTimelineActivity_title));
		titleView.setLeftButton(R.drawable.ic_com_back, new NewTimelineBackListener(this));
		titleView.setRightAEnable(true);
		titleView.setRightATextSize(20F);
		titleView.setRightButton(ResourceUtils.getString(context, R.string.com_issue),
				new NewTimelinePublishListener(this));
		contentEdit.addTextChangedListener(new NewTimelineTextWatcher(this, (byte) 0));
		// This screen shows no demand, so the order-info block is taken out of the layout.
		orderInfoLayout.setVisibility(View.GONE);
		addImage.setOnClickListener(this);
		imagePaths = new ArrayList();
		pendingPaths = new ArrayList();
		pictures = new ArrayList();
		adapter = new PictureAdapter(context, pictures);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new NewTimelineItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;

		case R.id.ivAdd:
			// With nine pictures attached, the add button only shows the limit toast.
			if (pictures.size() < 9)
				PictureSelectUtil.showPictureDialog(context);
			else
				ToastUtils.showToast(context, ResourceUtils.getString(context,
						R.string.NewSunOrderActivity_picture_limit_9), Toast.LENGTH_SHORT);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		default:
			return;

		// Request code 14 decodes the picture from the path held by PictureSelectUtil, while 15
		// reads it from the returned intent; both append the bitmap and its path together.
		case 14:
			Bitmap bitmap = PictureSelectUtil.decodeBitmap(PictureSelectUtil
					.getPhotoPath());
			imagePath = PictureSelectUtil.getPhotoPath();
			imagePaths.add(imagePath);
			pictures.add(bitmap);
			adapter.notifyDataSetChanged();
			return;
		case 15:
			Bitmap bitmap1 = PictureSelectUtil.getBitmapFromIntent(context,
					data);
			imagePath = PictureSelectUtil.getPathFromIntent(context, data);
			imagePaths.add(imagePath);
			pictures.add(bitmap1);
			adapter.notifyDataSetChanged();
			return;

		// Removes the same position from both lists; with two pictures and selectedIndex 0, only
		// the former second picture remains.
		case 1:
			pictures.remove(selectedIndex);
			imagePaths.remove(selectedIndex);
			adapter.notifyDataSetChanged();
			break;
		}
	}

	// Shows the loading view, disables the publish button and runs the publish task
	static void publish(NewTimelineActivity activity, String content) {
		activity.loadingView.showLoading();
		// Nothing here re-enables the button, so taps during the upload start no second task.
		activity.titleView.setRightAEnable(false);
		TaskExecutor.getInstance().execute(new NewTimelinePublishTask(activity, content));
	}

	// Returns false and shows a toast when the content is empty
	static boolean checkContent(NewTimelineActivity activity, String content) {
		boolean valid = false;
		// Only exactly "" is rejected; whitespace passes.
		if (content.equals(""))
			ToastUtils.showToast(activity.context, ResourceUtils.getString(
					activity.context, R.string.NewCommentActivity_content_empty), Toast.LENGTH_SHORT);
		else
			valid = true;
		return valid;
	}

	/**
	 * Comma-joins the strings, e.g. ["x", "y", "z"] gives "x,y,z"; null or empty input gives "".
	 */
	public static String joinStrings(List list) {
		StringBuilder stringbuilder = new StringBuilder();
		if (list != null && list.size() > 0) {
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

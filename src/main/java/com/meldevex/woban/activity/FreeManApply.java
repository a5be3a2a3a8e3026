/*
 * Application form for becoming a service provider, collecting real name, ID card, bank card,
 * referees, age, home address, gender and a profile photo. onCreate attaches one shared click
 * listener to the rule text, the submit button, the icon and the background layout. The bank card
 * field gets its own text watcher and key listener, and the gender group gets a change listener. A
 * picked photo comes back through onActivityResult, which shows it in the icon and starts
 * FreeManApplyUploadCallback on the TaskExecutor while an overlay and a progress bar are visible.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.input.MaxLengthWatcher;
import com.meldevex.woban.model.ApplyFreeMan;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.PictureSelectUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.RoundedImageView;
import com.meldevex.woban.widget.TitleView;

public class FreeManApply extends BaseActivityWithoutFragment {
	private RoundedImageView iconView;
	private Button submitButton;
	private TitleView titleView;
	RoundedImageView uploadingView;
	private DisplayImageOptions imageOptions;
	String localImagePath;
	LinearLayout mainLayout;
	RadioButton maleButton;
	RadioButton femaleButton;
	/**
	 * This starts as the localized male label, which matches maleButton being selected in
	 * onCreate.
	 */
	String gender;
	private TextWatcher textWatcher = new FreeManApplyTextWatcher(this);
	ApplyFreeMan formData = new ApplyFreeMan();
	EditText realNameEdit;
	EditText idCardEdit;
	EditText bankCardEdit;
	private EditText refereesEdit;
	EditText ageEdit;
	EditText homeAddressEdit;
	private TextView ruleView;
	boolean ready = true;
	/**
	 * One instance serves the rule text, the submit button, the icon and the main layout.
	 */
	View.OnClickListener clickListener = new FreeManApplyClickListener(this);
	String imageUrl;
	private RadioGroup genderGroup;
	ProgressBar progressBar;

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_free_man);
		this.titleView = ((TitleView) findViewById(R.id.mTitleView));
		gender = ResourceUtils.getString(context,R.string.com_sex_male);
		this.titleView.setTitle(ResourceUtils.getString(this.context, R.string.com_apply_for_servicer));
		titleView.setLeftButton(R.drawable.ic_com_back, new FreeManApplyCloseListener(this));
		DisplayImageOptions.Builder localDisplayImageOptionsBuilder = new DisplayImageOptions.Builder();
		// Loading, empty-URI and failure all use the same ic_loading_rect drawable, so each of
		// those states looks the same in the icon.
		localDisplayImageOptionsBuilder.showImageOnLoading(R.drawable.ic_loading_rect);
		localDisplayImageOptionsBuilder.showImageForEmptyUri(R.drawable.ic_loading_rect);
		localDisplayImageOptionsBuilder.showImageOnFail(R.drawable.ic_loading_rect);
		localDisplayImageOptionsBuilder.cacheInMemory(true);
		localDisplayImageOptionsBuilder.cacheOnDisk(true);
		localDisplayImageOptionsBuilder.considerExifParams(true);
		DisplayImageOptions.Builder local1 = localDisplayImageOptionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);//设置图片的颜色
		imageOptions = local1.build();
		mainLayout = ((LinearLayout) findViewById(R.id.mainlayout));
		iconView = ((RoundedImageView) findViewById(R.id.rivIcon));
		realNameEdit = ((EditText) findViewById(R.id.real_name_text));
		// The real name gets a length watcher with a limit of 5 and the home address one with 40.
		// The ID card, bank card, referees and age fields get no length watcher.
		this.realNameEdit.addTextChangedListener(new MaxLengthWatcher(this.context, 5, this.realNameEdit));
		homeAddressEdit = ((EditText) findViewById(R.id.home_address_text));
		this.homeAddressEdit.addTextChangedListener(new MaxLengthWatcher(this.context, 40, this.homeAddressEdit));
		idCardEdit = ((EditText) findViewById(R.id.id_card_text));
		bankCardEdit = ((EditText) findViewById(R.id.bank_card_nmb_text));
		refereesEdit = ((EditText) findViewById(R.id.referees_text));
		ageEdit = ((EditText) findViewById(R.id.age_text));
		ruleView = ((TextView) findViewById(R.id.rule));
		submitButton = ((Button) findViewById(R.id.button1));
		maleButton = ((RadioButton) findViewById(R.id.maleBtn));
		femaleButton = ((RadioButton) findViewById(R.id.femaleBtn));
		uploadingView = ((RoundedImageView) findViewById(R.id.uploading));
		progressBar = ((ProgressBar) findViewById(R.id.progressBar1));
		maleButton.setSelected(true);
		genderGroup = ((RadioGroup) findViewById(R.id.genderGroup));
		this.genderGroup.setOnCheckedChangeListener(new FreeManApplySexChangeListener(this));
		this.ruleView.setOnClickListener(clickListener);
		this.submitButton.setOnClickListener(clickListener);
		this.iconView.setOnClickListener(clickListener);
		this.mainLayout.setOnClickListener(clickListener);
		this.bankCardEdit.addTextChangedListener(textWatcher);
		this.bankCardEdit.setOnKeyListener(new FreeManApplyKeyListener(this));
		ImageLoader imageLoader = ImageLoader.getInstance();
		// imageUrl has not been assigned by this point in onCreate, so the icon shows the
		// ic_loading_rect placeholder from the options above.
		String str = this.imageUrl;
		DisplayImageOptions local3 = imageOptions;
		imageLoader.displayImage(str, iconView,local3);
	}


	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	  super.onActivityResult(requestCode, resultCode, data);
	  // Only RESULT_OK is handled, so a cancelled pick leaves the icon and localImagePath as they
	  // were.
	  if (resultCode == RESULT_OK) {
	    switch (requestCode) {
	    // Request code 14 takes its path from PictureSelectUtil.getPhotoPath, and 15 derives it
	    // from the returned intent.
	    case 14:
	      localImagePath = PictureSelectUtil.getPhotoPath();
	      break;
	    case 15:
	      localImagePath = PictureSelectUtil.getPathFromIntent(context, data);
	      break;
	    default:
	      break;
	    }
	    StringBuilder localStringBuilder = new StringBuilder();
	    String str = localStringBuilder.append("本地图片路径：").append(localImagePath).toString();
	    LogUtils.logIfEnabled();
	    // The decoded bitmap is shown at once, before the upload finishes. The overlay and
	    // progress bar become visible right after the upload task is queued.
	    Bitmap localBitmap = PictureSelectUtil.decodeBitmap(localImagePath);
	    iconView.setImageBitmap(localBitmap);
	    TaskExecutor.getInstance().execute(new FreeManApplyUploadCallback(this));
	    uploadingView.setVisibility(View.VISIBLE);
	    progressBar.setVisibility(View.VISIBLE);
	  }
	}
}

/*
 * Lets the signed-in user edit their profile, including nickname, sex, city, introduction, head
 * image, certificate pictures and a recorded voice introduction. onCreate fills the form from the
 * stored profile. onActivityResult takes picked or captured pictures and, depending on pickMode,
 * adds them to the picture grid or sets the head image. The static helpers take an explicit
 * activity argument and drive MediaRecorder and MediaPlayer through the shared recordPath,
 * recordSeconds and recording fields. On save, saveInfo copies the form into userInfo and calls
 * updateUser, which uploads a new recording first if there is one and otherwise sends the profile
 * to ServerApi.updateProfile.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.input.MaxLengthWatcher;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.AddressHelper;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.PictureSelectUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.CityPicker;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.ExpandGridView;
import com.meldevex.woban.widget.RoundedImageView;
import com.meldevex.woban.widget.TitleView;
import com.meldevex.voice.VoiceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChangInformationActivity extends BaseActivityWithoutFragment
{
	TitleView titleView;
	private EditText nickNameEdit;
	private EditText shortIntroduceEdit;
	private RelativeLayout addHeadLayout;
	RelativeLayout cityLayout;
	CityPicker cityPicker;
	private RoundedImageView headImage;
	private RadioButton maleButton; 
	private RadioButton femaleButton;
    private DisplayImageOptions imageOptions;
    
    /**
     * Holds the picture entries that saveInfo joins into userInfo.diploma. It starts as a copy of
     * bookImages, but after a picture has been added it is no longer trimmed on removal.
     */
    List bookList = new ArrayList();
	private ExpandGridView bookGridView;
	TextView cityText;
	private TextView bookShowText;
	private LinearLayout introductionLayout;
	private TextView addressText;
	TextView showWwwText;
	private Button citySureButton;
	   
   	MediaRecorder mediaRecorder;
   	com.meldevex.woban.model.UserInfo userInfo;
   	RoundedImageView uploadingImage;
   	RelativeLayout voiceRecordLayout;
   	LoadingView loadingView;
	ProgressBar progressBar;
	
	ImageView recordingIcon;
	ImageView playingIcon;
	ImageView recordButton;
	ImageView voicePlayButton;
	
	RelativeLayout voicePlayLayout;
	com.meldevex.woban.adapter.PictureAdapter2 gridAdapter;
	
	private TextView voiceLengthText;
	String headPath;
	String recordPath;
	String imagePath;
	
	/**
	 * Grid index that a request code 1 result removes from bookImages, and also from bookList
	 * while addedPhotoCount is 0.
	 */
	int clickedPosition;
	/**
	 * Chooses where a picked image goes in onActivityResult: 1 adds it to the picture grid, 0
	 * makes it the new head image.
	 */
	int pickMode;
	/**
	 * Stays 0 until the first grid picture is added, then stays 1. It decides whether removals
	 * also touch bookList.
	 */
	int addedPhotoCount = 0;
	
	List bookImages = new ArrayList();
	
	/**
	 * When non-blank at save time, it replaces userInfo.headImg.
	 */
	String tempHeadUrl;
	
	/**
	 * Reloaded in every onResume. updateUser reads indexes 0, 1 and 2 as the main, far and near
	 * addresses, so the list must hold at least three entries.
	 */
	List commonAddresses = new ArrayList();
	 
	MediaPlayer player = null;
	AnimationDrawable playingAnimation;
	
	//录音计时的秒数
	int recordSeconds = 0;
	
	boolean recording = false;
	
	Handler handler = new Handler();
	Runnable delayedTask =  new RecordCountdownTask(this);
		
	View.OnClickListener clickListener = new ChangeInfoClickListener(this);
	MediaPlayer.OnCompletionListener completionListener = new ChangeInfoCompletionListener(this);

	static void clearRecordPath(ChangInformationActivity activity)
	{
		activity.recordPath = null;
	}

	static void setRecording(ChangInformationActivity activity)
	{
		activity.recording = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	 
		setContentView(R.layout.activity_chang_information);
		
		// The single player is reused by togglePlayback through reset and is released in
		// onDestroy.
		player = new MediaPlayer();
		
		titleView = (TitleView)findViewById(R.id.mTitleView);
		loadingView = (LoadingView)findViewById(R.id.mLoadingView);
		titleView.setTitle(ResourceUtils.getString(context, R.string.ChangInformationActivity_mTitleView_Title));
		titleView.setLeftButton(R.drawable.ic_com_back, new ChangeInfoFinishListener(this));
		titleView.setRightButton(ResourceUtils.getString(context, R.string.com_save), new ChangeInfoClickListener2(this));
	
	    DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder();
	    imageOptionsBuilder.showImageOnLoading(R.drawable.ic_loading_rect);
	    imageOptionsBuilder.showImageForEmptyUri(R.drawable.ic_loading_rect);
	    imageOptionsBuilder.showImageOnFail(R.drawable.ic_loading_rect);
	    imageOptionsBuilder.cacheInMemory(true);
	    imageOptionsBuilder.cacheOnDisk(true);
	    imageOptionsBuilder.considerExifParams(true);
	    // The same placeholder drawable is used for loading, empty and failed images. Results are
	    // cached in memory and on disk, and EXIF orientation is applied.
	    imageOptions = imageOptionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	    
		   
		headImage= ((RoundedImageView)findViewById(R.id.rivIcon));
		uploadingImage= ((RoundedImageView)findViewById(R.id.uploading));
		bookGridView = (ExpandGridView)findViewById(R.id.my_book_view);
		nickNameEdit = (EditText)findViewById(R.id.nick_name_text);
		cityText = (TextView)findViewById(R.id.city_text);
		citySureButton = (Button)findViewById(R.id.city_sure_btn);
		addressText = (TextView)findViewById(R.id.address_text);
		shortIntroduceEdit = (EditText)findViewById(R.id.short_introduce);
		addHeadLayout = ((RelativeLayout)findViewById(R.id.add_head_image));
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		introductionLayout = (LinearLayout)findViewById(R.id.introduction_layout);
		bookShowText = (TextView)findViewById(R.id.book_show);
		showWwwText = (TextView)findViewById(R.id.text_show_www);
		maleButton = (RadioButton)findViewById(R.id.maleBtn);
		femaleButton = (RadioButton)findViewById(R.id.femaleBtn);
		recordButton = (ImageView)findViewById(R.id.ivRecord);
		voiceRecordLayout = (RelativeLayout)findViewById(R.id.rlVoiceRecord);
		recordingIcon = (ImageView)findViewById(R.id.ivRecording);
		voicePlayLayout =(RelativeLayout)findViewById(R.id.rlVoicePlay);
		playingIcon =  (ImageView)findViewById(R.id.ivPlaying);
		voicePlayButton =  (ImageView)findViewById(R.id.ivVoicePlay);
		voiceLengthText = (TextView)findViewById(R.id.tvVoiceLength);
		
		voicePlayLayout.setOnClickListener(clickListener);
		voicePlayButton.setOnClickListener(clickListener);
		
		addHeadLayout.setOnClickListener(clickListener);
		addressText.setOnClickListener(clickListener);
		cityText.setOnClickListener(clickListener);
		headImage.setOnClickListener(clickListener);
		showWwwText.setOnClickListener(clickListener);
		
		// The nickname is capped at 8 characters and the introduction at 140 while typing.
		// saveInfo also checks the nickname's byte length.
		nickNameEdit.addTextChangedListener(new MaxLengthWatcher(context, 8, nickNameEdit));
		shortIntroduceEdit.addTextChangedListener(new MaxLengthWatcher(context, 140, shortIntroduceEdit));
		
		// Puts the animation in a stopped state on frame 3, the same idle frame togglePlayback
		// returns to when playback fails.
		playingAnimation = (AnimationDrawable)playingIcon.getDrawable();
		playingAnimation.setOneShot(false);
	    if (playingAnimation.isRunning()) 
	    {
	    	playingAnimation.stop();
	    }
	    playingAnimation.selectDrawable(3);
	    
		recordButton.setOnTouchListener(new ChangeInfoTouchListener(this, (byte) 0));
		
		cityLayout = (RelativeLayout)findViewById(R.id.city_layout);
		cityPicker = (CityPicker)findViewById(R.id.citypicker);
		cityLayout.setVisibility(View.INVISIBLE);
		
		citySureButton.setOnClickListener(clickListener);
		
	    LoginPreferences.getInstance(context);
	    // getInstance(context) is called before the static loadUserProfile. Later code reaches the
	    // profile through getInstance(context).loadUserProfile() instead of this field.
	    userInfo = LoginPreferences.loadUserProfile();
	    
	   
	   //取出数据封装到UI上
	   String addressLog = "常用地址:" + commonAddresses.toString();
   
	   String userInfoLog = "获取信息:" + userInfo.toString();
	   nickNameEdit.setText(userInfo.userNickName);

	   // Only the female value, after trimming, checks the female button. Any other value,
	   // including an empty string, checks male.
	   if(userInfo.sex.trim().equals("女"))
	   {
		   maleButton.setChecked(false);
		   femaleButton.setChecked(true);
	   }
	   else
	   {
		   maleButton.setChecked(true);
		   femaleButton.setChecked(false);
	   }
	   cityText.setText(userInfo.provinceName + "--" + userInfo.cityName);
	   
	   shortIntroduceEdit.setText(userInfo.selfInfo);
	   // The stored headImg is relative, so the download base URL is prepended here. updateUser
	   // strips that base off again before sending.
	   ImageLoader.getInstance().displayImage(ApiPreferences.getInstance(context).loadApiEndpoints().filedownurl + userInfo.headImg, headImage, imageOptions);
	   
	   // The stored diploma string is split into the grid list, and bookList starts with the same
	   // entries.
	   bookImages.addAll(ResourceUtils.splitToList(userInfo.diploma));
	   bookList.addAll(bookImages);
	   gridAdapter = new com.meldevex.woban.adapter.PictureAdapter2(this.context);
	   gridAdapter.setPictures(bookImages);
	   bookGridView.setAdapter(gridAdapter);
	   bookGridView.setOnItemClickListener(new GridItemClickListener(this));
	   
	   // A server-side voice already exists, so the play controls and its length (shown as, for
	   // example, 12'') replace the record button.
	   if(!ToastUtils.isBlank(userInfo.selfAac))
	   {
		   voicePlayLayout.setVisibility(View.VISIBLE);
		   voiceLengthText.setText(userInfo.selfAacLength + "''");
		   recordButton.setVisibility(View.INVISIBLE);
		   voicePlayButton.setVisibility(View.VISIBLE);
	   }
	   
	   // When isFree is "0", the picture section and the introduction section are hidden.
	   if("0".equals(userInfo.isFree))
	   {
		   bookShowText.setVisibility(View.GONE);
		   bookGridView.setVisibility(View.GONE);
		   introductionLayout.setVisibility(View.GONE);
	   }
	}
	
	/** 
     * 有录音时先上传录音,否则直接提交用户信息
     */
   protected final void updateUser()
   {
	   loadingView.showLoading();
	   
	   //上传录音
	   if (!TextUtils.isEmpty(recordPath))
	   {
		   // The recording is uploaded first, and the profile fields are not sent in this branch.
		   // The upload result goes to UserInfoUpdateCallback.
		   RequestState resStatus = AddressHelper.getInstance().uploadVoice(context, ApiPreferences.getInstance(context).loadApiEndpoints().fileuploadurl, recordPath, new UserInfoUpdateCallback(this));
		   // Without a network no callback is expected, so the loading view is hidden and the save
		   // button is enabled again here. For other states the loading view stays up.
		   if (RequestState.NO_NET.equals(resStatus))
		   {
			   loadingView.hide();
			   titleView.setRightAEnable(true);
		   }
	   }
	   else
	   {
		   
		   String userKey = LoginPreferences.getInstance(context).loadUserProfile().userKey;
		   String userId = LoginPreferences.getInstance(context).loadUserProfile().userId;
		   String headImg= userInfo.headImg;
		   // Sends paths relative to the download base. For example, a value of filedownurl +
		   // "a.jpg" becomes "a.jpg". selfAac and diploma below are treated the same way.
		   headImg = headImg.replace(ApiPreferences.getInstance(context).loadApiEndpoints().filedownurl, "");
		   String userNickName = userInfo.userNickName;
		   String sex = userInfo.sex;
		   String selfInfo = userInfo.selfInfo;
		   String selfAac = userInfo.selfAac;
		   selfAac = selfAac.replace(ApiPreferences.getInstance(context).loadApiEndpoints().filedownurl, "");
		   String selfAacLength = userInfo.selfAacLength;
		   String diploma = userInfo.diploma;
		   diploma = diploma.replace(ApiPreferences.getInstance(context).loadApiEndpoints().filedownurl, "");
		   
		   String provinceId = userInfo.provinceId;
		   String cityId = userInfo.cityId;
		   String provinceName = userInfo.provinceName;
		   String cityName = userInfo.cityName;

		   String address = (String) commonAddresses.get(0);
		   String farAddress = (String) commonAddresses.get(1);
		   String nearAddress = (String) commonAddresses.get(2);
		   
		   
		   RequestState resStatus = ServerApi.updateProfile(context, userKey, userId, headImg, userNickName, sex, selfInfo, selfAac, selfAacLength, diploma, provinceId, cityId, provinceName, cityName, address, farAddress, nearAddress, 
				   new ChangeInfoSaveCallback(this, this.context, "ChangInformationActivity_updateUser"));
	  
		   if (RequestState.NO_NET.equals(resStatus))
		   {
			   loadingView.hide();
		   }
	   }
   }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		getWindow().getDecorView().invalidate();
		if (resultCode == RESULT_OK)
		{
	      switch (requestCode)
	      {
	      // Removal result: the picture at clickedPosition is dropped and the method returns
	      // before the pick handling below.
	      case 1:
	    	  bookImages.remove(clickedPosition);
	    	  if(addedPhotoCount==0)
	    	  {
	    		  this.bookList.remove(clickedPosition);
	    	  }
	    	  gridAdapter.notifyDataSetChanged();
	    	  return;
	    
	      // Code 14 reads the path of a camera capture, and code 15 resolves the gallery result
	      // Intent. Any other code keeps the previous imagePath and still reaches the pickMode
	      // handling.
	      case 14:
	    	  imagePath = PictureSelectUtil.getPhotoPath();
	    	  break;
	      case 15:
	    	  imagePath = PictureSelectUtil.getPathFromIntent(context, data);
	    	  break;
	      default:
	    	  break;
	      }
		  if(pickMode==1)
		  {
			  bookImages.add("file://" + imagePath);
			  uploadImages();
			  addedPhotoCount = 1;
	    	  // Marks the newest cell, at index size minus 1, as uploading.
	    	  gridAdapter.setUploadStatus(addedPhotoCount, bookImages.size()-1);
		  }
		  else if(pickMode==0)
		  {
			  // The head image is decoded locally so it shows at once. The overlay and progress
			  // bar stay visible while uploadImages runs.
			  Bitmap bitmap = PictureSelectUtil.decodeBitmap(imagePath);
			  this.headImage.setImageBitmap(bitmap);
		      this.headPath = imagePath;
			  uploadImages();
			  uploadingImage.setVisibility(View.VISIBLE);
			  progressBar.setVisibility(View.VISIBLE);
		  }
		}
   }
    
	
	/**
	 * Returns the voice controls to the not-recorded state. It also replaces the server voice
	 * reference with a whitespace value, so the old voice is no longer offered for playback.
	 */
	final void resetRecord()
	{
		//重新设置成开始录音
		recordPath = null;
		recordSeconds = 0;
		userInfo.selfAac = "  " ;
		
		voicePlayLayout.setVisibility(View.GONE);
		voicePlayButton.setVisibility(View.INVISIBLE);
		recordButton.setVisibility(View.VISIBLE);
	}
	
    private void uploadImages()
    {
	    // Runs ChangeInfoCallback on the shared TaskExecutor rather than inline.
	    TaskExecutor.getInstance().execute(new ChangeInfoCallback(this));
    }
	 
	public final void onRecordFinished()
   {
        
        voiceRecordLayout.setVisibility(View.GONE);

      	// RecordFinishedRunnable is posted 1000 ms later, after recording has already been cleared
      	// below.
      	handler.postDelayed(new RecordFinishedRunnable(this), 1000);
    	recording =false;
   
	   	//判断录音时间,太短不予保存
	   	if(recordSeconds<=3)
	   	{
	       recordPath = null;
	       ToastUtils.showShortToast(activityInstance, ResourceUtils.getString(context, R.string.com_recording_short));
	   	}
	   	else if(recordPath != null)
	   	{
	   		voicePlayLayout.setVisibility(View.VISIBLE);
	   		voiceLengthText.setText(recordSeconds + "''");
	   		recordButton.setVisibility(View.INVISIBLE);
	   		voicePlayButton.setVisibility(View.VISIBLE);
	    }
	   	showWwwText.setVisibility(View.GONE);
   }

	//显示已录音的秒数
	final void refreshRecordTime()
	{
		voiceLengthText.setText(recordSeconds + "''");
	}

	/**
	 * Stores a fresh file path from VoiceManager in recordPath. This must happen before
	 * startRecording, because a new recorder writes to recordPath.
	 */
	static String newRecordPath(ChangInformationActivity activity)
	{
		VoiceManager.getInstance();
		activity.recordPath = VoiceManager.getRecorderPath(activity.context);
		return activity.recordPath;
	}

	//开始录音,失败时恢复到未录音状态
	static void startRecording(ChangInformationActivity activity)
	{
		// The recorder is only built when none exists, which is the case on first use and after
		// stopRecording. It records from the microphone as AMR narrowband at 8000 Hz, with the
		// output format set before the encoder as MediaRecorder requires.
		if (activity.mediaRecorder == null)
		{
			activity.mediaRecorder = new MediaRecorder();
			activity.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			activity.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			activity.mediaRecorder.setAudioSamplingRate(8000);
			activity.mediaRecorder.setOutputFile(activity.recordPath);
			activity.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		}
		try
		{
			activity.mediaRecorder.prepare();
			activity.mediaRecorder.start();
		}
		catch (IllegalStateException e)
		{
			// Any failure in prepare or start returns the screen to the not-recorded state. Only
			// the generic Exception branch tells the user with a toast.
			activity.resetRecord();
			e.printStackTrace();
		}
		catch (IOException e)
		{
			activity.resetRecord();
			e.printStackTrace();
		}
		catch (Exception e)
		{
			activity.resetRecord();
			ToastUtils.showShortToast(activity.activityInstance,
					ResourceUtils.getString(activity.context, R.string.ChangInformationActivity_Toast_record_unable));
		}
	}

	static void stopRecording(ChangInformationActivity activity)
	{
		if (activity.mediaRecorder != null)
		{
			try
			{
				// MediaRecorder.stop throws when nothing valid was captured, for example after a
				// very short press. The exception is ignored so that release and nulling always
				// run and the next start gets a new recorder.
				activity.mediaRecorder.stop();
			}
			catch (Exception e)
			{
			}
			activity.mediaRecorder.release();
			activity.mediaRecorder = null;
		}
	}

	//正在播放则停止,否则播放本地录音或服务器上的语音
	static void togglePlayback(ChangInformationActivity activity)
	{
		// A second tap while playing stops playback. Otherwise the animation starts before the
		// source is chosen.
		if (activity.player.isPlaying())
		{
			activity.player.stop();
		}
		else
		{
			activity.playingIcon.setVisibility(View.VISIBLE);
			activity.playingAnimation = (AnimationDrawable)activity.playingIcon.getDrawable();
			activity.playingAnimation.setOneShot(false);
			if (activity.playingAnimation.isRunning())
			{
				activity.playingAnimation.stop();
			}
			activity.playingAnimation.start();
			try
			{
				activity.player.reset();
				// A local recording takes priority over the server voice. If neither is set,
				// prepare fails in the idle state and the catch block restores idle frame 3.
				if (!ToastUtils.isBlank(activity.recordPath))
				{
					activity.player.setDataSource(activity.recordPath);
				}
				else if (!ToastUtils.isBlank(activity.userInfo.selfAac))
				{
					activity.player.setDataSource(ApiPreferences.getInstance(activity.context).loadApiEndpoints().filedownurl + activity.userInfo.selfAac);
				}
				activity.player.prepare();
				activity.player.start();
				activity.player.setOnCompletionListener(activity.completionListener);
			}
			catch (Exception e)
			{
				activity.playingAnimation.stop();
				activity.playingAnimation.selectDrawable(3);
				e.printStackTrace();
			}
		}
	}
	 
 
	 
	protected final void saveInfo() 
	{
		// EnableRightRunnable is posted 1000 ms ahead, whether validation below passes or not.
		new Handler().postDelayed(new EnableRightRunnable(this), 1000);
		String newName = this.nickNameEdit.getText().toString();
		if(!ToastUtils.isBlank(newName))
		{
			userInfo.userNickName = newName;
		}
		// The nickname's byte length must be 1 to 8. Otherwise a toast is shown and nothing is
		// sent, although a non-blank name has already been copied into userInfo.
		if((ResourceUtils.byteLength(newName)<=0 || ResourceUtils.byteLength(newName) >8))
		{
			ToastUtils.showToast(context, ResourceUtils.getString(context, R.string.nickname_rule), Toast.LENGTH_SHORT);
			return;
		}
		if(!ToastUtils.isBlank(tempHeadUrl))
		{
			userInfo.headImg = tempHeadUrl;
		}
		if(!ToastUtils.isBlank(tempHeadUrl))
		{
			userInfo.userNickName = nickNameEdit.getText().toString();
		}
		if(maleButton.isChecked())
		{
			userInfo.sex = "男";
		}
		else
		{
			userInfo.sex = "女";
		}
		if(!ToastUtils.isBlank(cityText.getText().toString()))
		{
			userInfo.cityLabel = cityText.getText().toString();
		}
		
		if(!ToastUtils.isBlank(shortIntroduceEdit.getText().toString()))
		{
			userInfo.selfInfo = shortIntroduceEdit.getText().toString();
		}
		else
		{
			// A blank introduction is saved as a single space.
			userInfo.selfInfo = " ";
		}
		if(bookList!=null)
		{
			// Removes the brackets from the list's toString. For example, [a.jpg, b.jpg] becomes
			// "a.jpg, b.jpg", and an empty list gives "".
			userInfo.diploma = bookList.toString().substring(1, bookList.toString().length()-1);
		}
		else
		{
			userInfo.diploma = "  ";
		}
		
		String paramsLog = "修改信息参数set的值:" + userInfo.toString();
		updateUser();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloaded on each return to the screen, so an address changed elsewhere appears here and
		// is used by updateUser. An empty first address clears the field.
		commonAddresses = ResourceUtils.getAddressList(context);
		if (!ToastUtils.isBlank((String) commonAddresses.get(0)))
		{
			addressText.setText((CharSequence) commonAddresses.get(0));
		}
		else
		{
			addressText.setText("");
		}
	}

	@Override
	protected void onPause()
	{
		 
		super.onPause();
		// Playback stops when the screen leaves the foreground. The player itself is kept for
		// reuse until onDestroy.
		if(player!=null && player.isPlaying())
		{
			player.stop();
		}
	}

	@Override
	protected void onDestroy()
	{
		if (player != null)
		{
			player.release();
			player = null;
		}
		super.onDestroy();
	}
}

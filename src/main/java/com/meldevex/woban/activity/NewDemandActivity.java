/*
 * Screen for composing and issuing a demand made of text content, an optional fee and an optional
 * short voice recording. The recording flow runs from prepare and record, through stop into a
 * review state with try-play, cancel and confirm, and then shows the confirmed voice as a tappable
 * bubble. The title bar's right button leads to submitDemand, which validates the form and then
 * either uploads the voice first or publishes at once. The static helpers take the activity as an
 * argument so the separate listener, runnable and callback classes can drive it. They share
 * voicePath, recordTenths, the isRecording flags, one MediaPlayer and one MediaRecorder, so the
 * order of calls matters: a path must exist before recording, and confirm needs a file that plays.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldevex.voice.VoiceManager;
import com.meldevex.woban.R;
import com.meldevex.woban.model.Coordinate;
import com.meldevex.woban.model.DemandType;
import com.meldevex.woban.util.AddressHelper;
import com.meldevex.woban.util.AddressUtils;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.DensityUtils;
import com.meldevex.woban.util.KeyboardUtil;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.widget.CircleProgressBar;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

import java.io.IOException;
import java.math.BigInteger;

public class NewDemandActivity extends BaseActivityWithoutFragment {

	/**
	 * One player serves the record review (try-play), the confirmed voice bubble and file
	 * validation in confirmRecord; each use calls reset() first.
	 */
	MediaPlayer mediaPlayer = null;
	TitleView titleView;
	LoadingView loadingView;
	ImageButton recordButton;
	ImageButton stopRecordButton;
	ImageButton playRecordButton;
	ImageButton stopPlayButton;
	Button prepareButton;
	Button unableButton;
	TextView recordInfoText;
	RelativeLayout recordAnimLayout;
	ImageView recordingAnimImage;
	// Recording length in tenths of a second
	int recordTenths = 0;
	private int tickCount = 0;
	private LinearLayout recordLayout;
	LinearLayout selectButtonsLayout;
	int initialFrame = 2;
	int animFrame = 1;
	AnimationDrawable animation;
	MediaRecorder recorder;
	RelativeLayout voicePlayLayout;
	private ImageView playAnimImage;
	ImageView voiceDeleteButton;
	TextView voiceLengthText;
	TextView timerText;
	private LinearLayout inputPriceLayout;
	private LinearLayout editLayout;
	CircleProgressBar progressBar;
	DemandType dataInfo;
	String serviceId;
	String voicePath;
	EditText contentEditText;
	EditText contentInput;
	EditText feeEditText;
	boolean isRecording = false;
	/**
	 * Carries recordTickTask and the zero-delay status runnables; playTickTask goes on
	 * playHandler, so onDestroy removes each task from its own handler.
	 */
	Handler handler = new Handler();
	Handler playHandler = new Handler();
	/**
	 * Starts true, and only resetRecordState clears it.
	 */
	boolean isRecordPrepared = true;
	boolean isRecordStarted;
	Runnable recordTickTask = new VoiceVolumeRunnable(this);
	Runnable playTickTask = new PlaybackProgressRunnable(this);
	final Handler timerHandler = new TimerHandler(this);

	private LinearLayout feeFreeLayout;
	private TextView feeFreeText;
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * One listener is shared by every record control, the voice bubble and the edit layout; it
	 * tells them apart itself.
	 */
	private View.OnClickListener clickListener = new RecordControlClickListener(this);
	private TextView adText;
	private View.OnFocusChangeListener focusListener = new EditFocusListener(this);
	private View.OnTouchListener touchListener = new EditTouchListener(this);
	private View.OnLongClickListener longClickListener = new VoiceLongClickListener(this);
	MediaPlayer.OnCompletionListener playCompletionListener = new PlaybackCompletionListener(
			this);

	/**
	 * Static setters like this let the separate listener and runnable classes change the
	 * activity's state.
	 */
	static void clearVoicePath(NewDemandActivity activity) {
		activity.voicePath = null;
	}

	static void markRecording(NewDemandActivity activity) {
		activity.isRecording = true;
	}

	static void markRecordPrepared(NewDemandActivity activity) {
		activity.isRecordPrepared = true;
	}

	static void markRecordStarted(NewDemandActivity activity) {
		activity.isRecordStarted = true;
	}

	/**
	 * Formats whole recorded seconds as a clock: 7 gives "00:07" through the single-digit branch,
	 * 42 gives "00:42", and "60" is special-cased to "01:00".
	 */
	static void updateRecordTimer(NewDemandActivity activity) {
		String seconds = String.valueOf(activity.getRecordSeconds());
		String time = seconds.length() == 1 ? "00:0" + seconds
				: seconds.equals("60") ? "01:00" : "00:" + seconds;
		activity.timerText.setText(time);
	}

	/**
	 * Frames 0 to 3 map one-to-one to drawables. Frame 4 and above, and any negative value through
	 * default, show the frame 4 drawable, so the animation never indexes past its images.
	 */
	static void updateRecordingAnimFrame(NewDemandActivity activity) {
		switch (activity.animFrame) {
		case 0:
			activity.recordingAnimImage
					.setImageResource(R.drawable.anim_new_demand_record_frame_0);
			break;
		case 1:
			activity.recordingAnimImage
					.setImageResource(R.drawable.anim_new_demand_record_frame_1);
			break;
		case 2:
			activity.recordingAnimImage
					.setImageResource(R.drawable.anim_new_demand_record_frame_2);
			break;
		case 3:
			activity.recordingAnimImage
					.setImageResource(R.drawable.anim_new_demand_record_frame_3);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			activity.recordingAnimImage
					.setImageResource(R.drawable.anim_new_demand_record_frame_4);
			break;
		default:
			activity.recordingAnimImage
					.setImageResource(R.drawable.anim_new_demand_record_frame_4);
			break;
		}
	}

	/**
	 * The position is in milliseconds and matches the bar's max, which startTryPlay sets to the
	 * duration in milliseconds. For example, 12345 ms fills that share of the ring and shows
	 * "00:12", and 3200 ms shows "00:03".
	 */
	static void updatePlayProgress(NewDemandActivity activity) {
		int currentPosition = activity.mediaPlayer.getCurrentPosition();
		activity.progressBar.setProgress(currentPosition);
		int seconds = currentPosition / 1000;
		if (seconds < 10) {
			activity.timerText.setText("00:0" + seconds);
		} else if (seconds == 60) {
			activity.timerText.setText("01:00");
		} else {
			activity.timerText.setText("00:" + seconds);
		}
	}

	/**
	 * Returns try-play to its idle look; startTryPlay uses it when the file cannot be prepared.
	 */
	static void resetTryPlayViews(NewDemandActivity activity) {
		activity.progressBar.setProgress(0);
		activity.stopPlayButton.setVisibility(View.INVISIBLE);
		activity.playRecordButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this activity is shown, so recording and playback are not cut
		// off by the display sleeping.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_issue_new_demand);
		Intent intent = getIntent();
		// Both extras are read here; dataInfo is dereferenced for the title, hint and ad text
		// below, so the rest of setup relies on it being present.
		if (intent != null) {
			dataInfo = (DemandType) intent.getSerializableExtra("dataInfo");
			serviceId = intent.getStringExtra("service_id");
		} else {
			return;
		}
		mediaPlayer = new MediaPlayer();
		titleView = (TitleView) findViewById(R.id.mTitleView);
		titleView.setTitle(dataInfo.getDemandName());
		titleView.setLeftButton(R.drawable.ic_com_back,
				new CloseClickListener3(this));
		titleView.setRightATextSize(20.0F);
		titleView.setRightButton(
				ResourceUtils.getString(this.context, R.string.com_issue),
				new ItemSelectClickListener(this));
		loadingView = (LoadingView) findViewById(R.id.mLoadingView);
		contentEditText = (EditText) findViewById(R.id.etContent);
		contentEditText.addTextChangedListener(new ContentTextWatcher(this,
				contentEditText));
		contentEditText.setOnFocusChangeListener(focusListener);
		contentEditText.setOnTouchListener(touchListener);
		contentEditText.setHint(dataInfo.getDemandTypeBrief());
		// Both fields refer to the same EditText.
		contentInput = contentEditText;
		feeEditText = (EditText) findViewById(R.id.etFee);
		feeEditText.setOnFocusChangeListener(focusListener);
		feeEditText.setOnTouchListener(touchListener);
		feeEditText.setFocusable(true);
		voicePlayLayout = (RelativeLayout) findViewById(R.id.rlVoicePlay);
		voicePlayLayout.setOnClickListener(clickListener);
		voicePlayLayout.setOnLongClickListener(longClickListener);
		voiceDeleteButton = (ImageView) findViewById(R.id.ivVoiceDelete);
		voiceDeleteButton.setOnClickListener(clickListener);
		playAnimImage = (ImageView) findViewById(R.id.ivPlayAnim);
		voiceLengthText = (TextView) findViewById(R.id.tvVoiceLength);
		prepareButton = (Button) findViewById(R.id.btnRecordPrepare);
		prepareButton.setOnClickListener(clickListener);
		recordButton = (ImageButton) findViewById(R.id.ivRecordButton);
		recordButton.setOnClickListener(clickListener);
		stopRecordButton = (ImageButton) findViewById(R.id.ivRecordStopButton);
		stopRecordButton.setOnClickListener(clickListener);
		playRecordButton = (ImageButton) findViewById(R.id.ivRecordPlayButton);
		playRecordButton.setOnClickListener(clickListener);
		stopPlayButton = (ImageButton) findViewById(R.id.ivRecordPlayStopButton);
		stopPlayButton.setOnClickListener(clickListener);
		unableButton = (Button) findViewById(R.id.btnRecordUnable);
		unableButton.setOnClickListener(clickListener);
		recordInfoText = (TextView) findViewById(R.id.tvRecordInfo);
		recordingAnimImage = (ImageView) findViewById(R.id.ivRecordingAnim);
		recordLayout = (LinearLayout) findViewById(R.id.llRecordLayout);
		recordAnimLayout = (RelativeLayout) findViewById(R.id.rlRecordAnimLayout);
		progressBar = (CircleProgressBar) findViewById(R.id.mTryPlayProgressBar);
		progressBar.setWidth(DensityUtils.dip2px(this.context, 4.0F));
		progressBar.setShifted(false);
		progressBar.setColor(getResources().getColor(R.color.bg_a3e8e8));
		progressBar.setHintColor(getResources().getColor(R.color.com_00000000));
		selectButtonsLayout = (LinearLayout) findViewById(R.id.llRecordSelectButtons);
		cancelButton = (Button) findViewById(R.id.btnCancelRecord);
		cancelButton.setOnClickListener(clickListener);
		confirmButton = (Button) findViewById(R.id.btnConfirmRecord);
		confirmButton.setOnClickListener(clickListener);
		timerText = (TextView) findViewById(R.id.tvTimer);
		this.feeFreeText = ((TextView) findViewById(R.id.etFeeFree));
		this.feeFreeLayout = ((LinearLayout) findViewById(R.id.llFeeFree));
		this.adText = ((TextView) findViewById(R.id.tvAD));
		// The ad text appears only when both the activity id and its content are non-empty.
		if ((!TextUtils.isEmpty(this.dataInfo.getActivtiesId()))
				&& (!TextUtils.isEmpty(this.dataInfo.getContent()))) {
			this.adText.setText(this.dataInfo.getContent());
			this.adText.setVisibility(View.VISIBLE);
		}
		this.inputPriceLayout = ((LinearLayout) findViewById(R.id.llInputPrice));
		this.inputPriceLayout.setOnFocusChangeListener(this.focusListener);
		this.inputPriceLayout.setOnTouchListener(this.touchListener);
		this.editLayout = ((LinearLayout) findViewById(R.id.llEditLayout));
		editLayout.setOnClickListener(clickListener);
		// Stopped, set to loop and parked on its last frame, which is the idle image;
		// confirmRecord and toggleVoicePlay restore this same state.
		animation = (AnimationDrawable) playAnimImage.getDrawable();
		animation.stop();
		animation.setOneShot(false);
		animation.selectDrawable(animation.getNumberOfFrames() - 1);
		// A non-empty free info replaces the price input with the free-fee text.
		if (!TextUtils.isEmpty(this.dataInfo.getActivtiesId())) {
			this.inputPriceLayout.setVisibility(View.GONE);
			this.feeFreeText.setVisibility(View.VISIBLE);
			this.feeFreeLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			dataInfo = (DemandType) intent.getSerializableExtra("dataInfo");
			serviceId = intent.getStringExtra("service_id");
		} else {
			dataInfo = null;
			serviceId = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		resetRecordState();
		KeyboardUtil.hideKeyboard(activityInstance);
	}

	/**
	 * Checks run in order: recording in progress, then record review still open, then empty
	 * content, then fee. The first failure shows a toast and returns before the button is
	 * disabled. The coordinate is read before these checks.
	 */
	public final void submitDemand(int typeId) {
		String content = contentEditText.getText().toString();
		// Sent on every path, including "0" when no voice was recorded.
		String voiceLength = String.valueOf(getRecordSeconds());
		String fee = feeEditText.getText().toString().trim();
		Coordinate coordinate = AddressUtils.getCoordinate(activityInstance);
		String longitude = coordinate.longitude;
		String latitude = coordinate.latitude;
		String demandTypeId = String.valueOf(typeId);
		if (isRecording) {
			ToastUtils.showToast(this.context,
					ResourceUtils.getString(this.context,
							R.string.NewDemandActivity_is_recording),
					Toast.LENGTH_SHORT);
			return;
		}
		// The cancel/confirm buttons are visible only between onRecordStopped and a choice, so an
		// unconfirmed recording blocks issuing.
		if (selectButtonsLayout.getVisibility() == View.VISIBLE) {
			ToastUtils.showToast(this.context,
					ResourceUtils.getString(this.context,
							R.string.NewDemandActivity_record_not_selected),
					Toast.LENGTH_SHORT);
			return;
		}
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showToast(this.context,
					ResourceUtils.getString(this.context,
							R.string.NewDemandActivity_content_empty),
					Toast.LENGTH_SHORT);
			return;
		}

		// An all-digit fee must be above zero and is normalised, so "007" becomes "7". An empty or
		// non-digit fee is sent as typed. Digit strings of any length are parsed.
		if (fee.matches("\\d+") == true) {
			BigInteger newitPrice = new BigInteger(fee);
			if (newitPrice.signum() <= 0) {
				ToastUtils.showToast(
						this.context,
						ResourceUtils.getString(this.context,
								R.string.com_price_low_zero),
						Toast.LENGTH_SHORT);
				return;
			} else {
				fee = newitPrice.toString();
			}
		}
		// Disabling the issue button before any request blocks double submission while loading is
		// shown.
		titleView.setRightAEnable(false);
		loadingView.showLoading();
		RequestState requestState = RequestState.NORMAL;
		if (!TextUtils.isEmpty(this.voicePath)) {
			// Upload the recorded voice first; the callback releases the demand
			AddressHelper addressHelper = AddressHelper.getInstance();
			ApiPreferences.getInstance(this.context);
			requestState = addressHelper.uploadVoice(context,
					ApiPreferences.loadApiEndpoints().fileuploadurl,
					voicePath,
					new DemandUploadCallback(this, demandTypeId, content,
							voiceLength, fee, "add1", "add2", "add3", "0", "0",
							longitude, latitude));
		} else if (!TextUtils.isEmpty(serviceId)) {
			LoginPreferences.getInstance(this.context);
			String userId = LoginPreferences.loadUserProfile().userId;
			LoginPreferences.getInstance(this.context);
			requestState = ServerApi.publishServiceDemand(this.context,
					LoginPreferences.loadUserProfile().userKey,
					userId,
					demandTypeId, content, "", voiceLength, fee, "add1",
					"add2", "add3", "0", "0", longitude, latitude, serviceId,
					new DemandReleaseCallback(this, this.context,
							"NewDemandActivity_demandReleaseOneService"));
		} else {
			LoginPreferences.getInstance(this.context);
			String userId = LoginPreferences.loadUserProfile().userId;
			LoginPreferences.getInstance(this.context);
			requestState = ServerApi.publishDemand(this.context,
					LoginPreferences.loadUserProfile().userKey,
					userId,
					demandTypeId, content, "", voiceLength, fee, "add1",
					"add2", "add3", "0", "0", longitude, latitude,
					new DemandReleaseCallback(this, this.context,
							"NewDemandActivity_demandRelease"));
		}
		// Only NO_NET restores the UI here. For other states the button stays disabled and loading
		// stays shown until something else changes them, such as onSubmitFailed.
		if (RequestState.NO_NET.equals(requestState)) {
			loadingView.hide();
			titleView.setRightAEnable(true);
		}
	}

	final void showRecordLayout() {
		recordLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears both record flags, the path and the length, then restores the pre-record views. The
	 * status runnable is posted with zero delay, so it runs on a later pass of the message loop
	 * rather than inline.
	 */
	final void resetRecordState() {
		isRecordStarted = false;
		isRecordPrepared = false;
		handler.postDelayed(new DemandStatusRunnable(this), 0);
		voicePath = null;
		recordTenths = 0;
		resetRecordViews();
	}

	/**
	 * Views only: it leaves voicePath and recordTenths untouched, which lets confirmRecord hide
	 * the record controls while keeping the confirmed file.
	 */
	final void resetRecordViews() {
		unableButton.setVisibility(View.GONE);
		prepareButton.setVisibility(View.VISIBLE);
		showRecordLayout();
		isRecording = false;
		timerText.setText("00:00");
		recordInfoText.setVisibility(View.VISIBLE);
		recordAnimLayout.setVisibility(View.GONE);
		recordingAnimImage
				.setImageResource(R.drawable.anim_new_demand_record_frame_0);
		recordButton.setVisibility(View.VISIBLE);
		stopRecordButton.setVisibility(View.INVISIBLE);
		playRecordButton.setVisibility(View.INVISIBLE);
		stopPlayButton.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		progressBar.setProgress(0);
		selectButtonsLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Moves to the review state: record buttons hidden, play shown, progress ring visible at zero,
	 * and cancel/confirm shown, which submitDemand treats as unfinished.
	 */
	static void onRecordStopped(NewDemandActivity activity) {
		activity.handler.postDelayed(new DemandStatusRetryRunnable(activity), 0L);
		activity.isRecording = false;
		activity.recordingAnimImage
				.setImageResource(R.drawable.anim_new_demand_record_frame_0);
		activity.recordButton.setVisibility(View.INVISIBLE);
		activity.stopRecordButton.setVisibility(View.INVISIBLE);
		activity.playRecordButton.setVisibility(View.VISIBLE);
		activity.stopPlayButton.setVisibility(View.INVISIBLE);
		activity.progressBar.setProgress(0);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.selectButtonsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The file counts as valid only if the player can prepare it and reports a positive duration.
	 * An empty path, an IOException or a duration of zero or less shows the save-failure toast and
	 * resets everything.
	 */
	static void confirmRecord(NewDemandActivity activity) {
		if (TextUtils.isEmpty(activity.voicePath)) {
			ToastUtils.showShortToast(activity.activityInstance,
					ResourceUtils.getString(activity.context,
							R.string.NewDemandActivity_recording_file_save_fail));
			activity.resetRecordState();
		} else {
			int duration;
			try {
				activity.mediaPlayer.reset();
				activity.mediaPlayer.setDataSource(activity.voicePath);
				activity.mediaPlayer.prepare();
				duration = activity.mediaPlayer.getDuration();
			} catch (IOException e1) {
				duration = 0;
			}
			if (duration <= 0) {
				ToastUtils.showShortToast(activity.activityInstance,
						ResourceUtils.getString(activity.context,
								R.string.NewDemandActivity_recording_file_save_fail));
				activity.resetRecordState();
			} else {
				// Reset views first, then show the bubble. The path survives, so submitDemand will
				// upload it.
				activity.resetRecordViews();
				activity.voicePlayLayout.setVisibility(View.VISIBLE);
				if (activity.animation != null
						&& activity.animation.isRunning()) {
					activity.animation.stop();
					activity.animation.selectDrawable(activity.animation
							.getNumberOfFrames() - 1);
				}
				// Shown as whole seconds followed by two apostrophes, for example 73 tenths gives
				// 7''.
				activity.voiceLengthText.setText(String.valueOf(activity
						.getRecordSeconds()) + "''");
			}
		}
	}

	/**
	 * Integer division truncates, so 59 tenths gives 5 seconds. A negative count is clamped to
	 * zero and stored back.
	 */
	final int getRecordSeconds() {
		if (recordTenths < 0) {
			recordTenths = 0;
		}
		return recordTenths / 10;
	}

	/**
	 * Must run before startRecording, whose setOutputFile reads voicePath.
	 */
	static String createVoicePath(NewDemandActivity activity) {
		VoiceManager.getInstance();
		activity.voicePath = VoiceManager.getRecorderPath(activity.context);
		return activity.voicePath;
	}

	/**
	 * Records AMR narrowband audio at 8000 Hz. The tick task is posted only after start succeeds.
	 * Every failure releases the recorder and resets state, which clears isRecordStarted again;
	 * only the generic branch shows the "unable" toast.
	 */
	static void startRecording(NewDemandActivity activity) {
		activity.isRecordStarted = true;
		activity.recorder = new MediaRecorder();
		activity.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		activity.recorder.setAudioSamplingRate(8000);
		activity.recorder.setOutputFile(activity.voicePath);
		try {
			activity.recorder.prepare();
			activity.recorder.start();
			activity.handler.post(activity.recordTickTask);
		} catch (IllegalStateException e1) {
			releaseRecorder(activity);
			activity.resetRecordState();
			e1.printStackTrace();
		} catch (IOException e1) {
			releaseRecorder(activity);
			activity.resetRecordState();
			e1.printStackTrace();
		} catch (Exception e1) {
			releaseRecorder(activity);
			activity.resetRecordState();
			ToastUtils.showShortToast(activity.activityInstance,
					ResourceUtils.getString(activity.context,
							R.string.NewDemandActivity_recording_unable));
			e1.printStackTrace();
		}
	}

	/**
	 * The null check and nulling make repeated calls harmless.
	 */
	private static void releaseRecorder(NewDemandActivity activity) {
		if (activity.recorder != null) {
			activity.recorder.release();
			activity.recorder = null;
		}
	}

	static void stopRecorder(NewDemandActivity activity) {
		// stop() can throw, for example when it is called very soon after start. The recorder is
		// released and nulled either way, so a repeated call does nothing.
		if (activity.recorder != null) {
			try {
				activity.recorder.stop();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			releaseRecorder(activity);
		}
	}

	/**
	 * The ring's max is the duration in milliseconds, matching the positions read by
	 * updatePlayProgress. The first progress tick comes 100 ms after start. Only IOException is
	 * caught, and it restores the play button and shows a toast.
	 */
	static void startTryPlay(NewDemandActivity activity) {
		if (TextUtils.isEmpty(activity.voicePath)) {
			ToastUtils.showToast(activity.context,
					ResourceUtils.getString(activity.context,
							R.string.NewDemandActivity_voice_play_error),
					Toast.LENGTH_SHORT);
		} else {
			activity.playRecordButton.setVisibility(View.INVISIBLE);
			activity.stopPlayButton.setVisibility(View.VISIBLE);
			try {
				activity.mediaPlayer.reset();
				activity.mediaPlayer.setDataSource(activity.voicePath);
				activity.mediaPlayer.prepare();
				int duration = activity.mediaPlayer.getDuration();
				activity.progressBar.setMaxProgress(duration);
				activity.mediaPlayer.start();
				activity.mediaPlayer
						.setOnCompletionListener(activity.playCompletionListener);
				activity.playHandler.postDelayed(activity.playTickTask, 100L);
			} catch (IOException e1) {
				resetTryPlayViews(activity);
				ToastUtils.showToast(activity.context,
						ResourceUtils.getString(activity.context,
								R.string.NewDemandActivity_voice_play_error),
						Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * The timer goes back to the recorded length rather than the play position, for example 125
	 * tenths shows "00:12".
	 */
	static void stopTryPlay(NewDemandActivity activity) {
		activity.stopPlayButton.setVisibility(View.INVISIBLE);
		activity.playRecordButton.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(0);
		int seconds = activity.getRecordSeconds();
		if (seconds < 10) {
			activity.timerText.setText("00:0" + seconds);
		} else if (seconds == 60) {
			activity.timerText.setText("01:00");
		} else {
			activity.timerText.setText("00:" + seconds);
		}
		if (activity.mediaPlayer.isPlaying()) {
			activity.mediaPlayer.stop();
		}
	}

	/**
	 * The voice bubble's play/stop toggle. Stopping the animation before start() makes a new play
	 * begin from the first frame. On failure, the animation is parked on its idle last frame
	 * again.
	 */
	static void toggleVoicePlay(NewDemandActivity activity) {
		if (TextUtils.isEmpty(activity.voicePath)) {
			ToastUtils.showToast(activity.context,
					ResourceUtils.getString(activity.context,
							R.string.NewDemandActivity_voice_play_error),
					Toast.LENGTH_SHORT);
		} else if (activity.mediaPlayer.isPlaying()) {
			activity.animation.stop();
			activity.animation.selectDrawable(activity.animation
					.getNumberOfFrames() - 1);
			activity.mediaPlayer.stop();
		} else {
			if (activity.animation.isRunning()) {
				activity.animation.stop();
			}
			activity.animation.start();
			try {
				activity.mediaPlayer.reset();
				activity.mediaPlayer.setDataSource(activity.voicePath);
				activity.mediaPlayer.prepare();
				activity.mediaPlayer.start();
				activity.mediaPlayer
						.setOnCompletionListener(activity.playCompletionListener);
			} catch (IOException e1) {
				activity.animation.stop();
				activity.animation.selectDrawable(activity.animation
						.getNumberOfFrames() - 1);
				ToastUtils.showToast(activity.context,
						ResourceUtils.getString(activity.context,
								R.string.NewDemandActivity_voice_play_error),
						Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	protected void onDestroy() {
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			// stopRecorder catches the recorder's stop on its own, so a failure there still
			// releases and nulls it and still reaches the callback removal below.
			stopRecorder(this);
			handler.removeCallbacks(recordTickTask);
			playHandler.removeCallbacks(playTickTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Undoes the disabling and loading that submitDemand applied before sending.
	 */
	static void onSubmitFailed(NewDemandActivity activity) {
		activity.titleView.setRightAEnable(true);
		activity.loadingView.hide();
		ToastUtils.showToast(activity.context,
				ResourceUtils.getString(activity.context,
						R.string.com_issue_fail),
				Toast.LENGTH_SHORT);
	}
}

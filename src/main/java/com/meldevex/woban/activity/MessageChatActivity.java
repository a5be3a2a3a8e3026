/*
 * A chat screen with one other user. It shows the stored history page by page from a local chat
 * database, fetches new messages once at start and then every 30 seconds, and listens for an
 * in-app broadcast while it is in the foreground. It also sends typed text, recorded voice and
 * picked or captured images. Sending runs from addMessage to sendMessage, which starts an upload
 * or a ServerApi call; its callback ends in handleSendResult, which sets the row's status and
 * stores the row. The messages list backs ChatAdapter, and beans in it are changed in place, so
 * every change must be followed by notifyDataSetChanged.
 */
package com.meldevex.woban.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldevex.voice.VoiceManager;
import com.meldevex.woban.R;
import com.meldevex.woban.adapter.ChatAdapter;
import com.meldevex.woban.b.ChatStorage;
import com.meldevex.woban.model.ChatBean;
import com.meldevex.woban.model.OrderInfo;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.AddressHelper;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.AudioPlayerHolder;
import com.meldevex.woban.util.BitmapUtils;
import com.meldevex.woban.util.FileUtils;
import com.meldevex.woban.util.KeyboardUtil;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.PictureSelectUtil;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.StepCounter;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageChatActivity extends BaseActivityWithoutFragment implements GestureDetector.OnGestureListener,
        View.OnClickListener {
    TitleView titleView;
    PullToRefreshListView chatListView;
    private LoadingView loadingView;
    List pendingList;
    private ImageView modifyPriceButton;
    private ImageView modeButton;
    private LinearLayout inputLayout;
    EditText inputEditText;
    private ImageView emoticonButton;
    private LinearLayout recordLayout;
    private Button recordButton;
    ImageView moreButton;
    Button sendButton;
    private LinearLayout moreLayout;
    private TextView cameraText;
    private TextView pictureText;
    private TextView addressText;
    /**
     * The page most recently returned by queryChats in loadMessages; it is replaced on every call.
     */
    private List queriedMessages;
    List tempList;
    // 数据记录
    List messages;
    // 适配器
    ChatAdapter chatAdapter;

    // 输入的内容
    private String inputContent;
    // 上传服务器url
    String uploadedUrl;
    String demandId;
    /**
     * Read from the "idenfity" extra and defaults to -1. sendMessage maps 0 to 1 and 1 to 0; any
     * other value falls back to the stored current identity.
     */
    int identity;
    boolean isPush;
    //定义数据库对象
    ChatStorage chatDb;

    /**
     * Bytes of the last recorded voice file or chosen image, filled by onActivityResult,
     * stopRecording or finishRecording just before addMessage; addMessage refuses voice and image
     * when this is null.
     */
    byte[] byteVoice;
    /**
     * Path of that same file, which addMessage stores as the bean content of voice and image rows.
     */
    String voicePath;
    // 录音相关
    FrameLayout recordingLayout;
    ImageView recordingImage;
    TextView recordingText;
    // 录制语音到SD卡
    File voiceFile;
    /**
     * The input modes toggled by the ivMode button; inputMode holds one of the two and starts as
     * text.
     */
    private final int modeText = 0;
    private final int modeVoice = 1;// 两种输入模式
    private int inputMode = modeText;
    /**
     * Message type codes for addMessage, mapped to the content type strings "0" (text), "1"
     * (voice) and "2" (image) that sendMessage and handleSendResult test.
     */
    private final int typeText = 11;
    private final int typeVoice = 12;
    private final int typeImage = 13;// 3种类型消息

    /**
     * When false, stopping a recording shows nothing and sends nothing.
     */
    boolean voiceEnabled = true;
    /**
     * Sets the voice bean's aacLength; a recording is sent only when this is above 1, so a value
     * of 1 or 0 gives the "recording too short" toast instead.
     */
    int recordDuration = 0;
    /**
     * Set by startRecordTimer and cleared by onPause, stopRecording and finishRecording.
     */
    boolean isRecordingActive = false;
    /**
     * Arms stopRecording: it acts only while this is true (set through clearPlayState) and then
     * sets it back to false.
     */
    boolean recordStopRequested = false;
    AnimationDrawable recordingAnimation;

    /**
     * Key for history queries and the user id put on every outgoing bean; stays "0" when the
     * intent has no strOtherId extra.
     */
    String otherUserId = "0";
    String otherUserName = "";
    String phoneNumber;// 电话号码
    //媒体录音对象
    MediaRecorder mediaRecorder;

    String myUserId;
    String myUserName;
    OrderInfo demandInfo;

    /**
     * onFling compares the horizontal distance with flingDistanceMin and the X velocity with
     * flingVelocityMin.
     */
    protected final int flingDistanceMin = 200;
    protected final int flingDistanceMax = 300;
    protected final int flingVelocityMin = 50;

    // 是否可滚动
    protected boolean isScrollable = true;
    private GestureDetector gestureDetector;
    /**
     * Used to post the delayed recorder cleanup 500 ms after a recording stops.
     */
    Handler uiHandler = new MessageChatHandler(this);
    Runnable pendingRunnable = new RecordTimer(this);

    Runnable refreshRunnable = new AmplitudeUpdater(this);
    //刷新定时器
    private Timer refreshTimer = new Timer();
    /**
     * Cleared only through disableAutoRefresh.
     */
    boolean autoRefreshEnabled = true;
    //记录录音开始和结束时间戳
    long lastRecordStart = 0;
    long lastRecordEnd = 0;
    //创建广播接收者对象
    private BroadcastReceiver messageReceiver = new ChatMessageReceiver(this);
    /**
     * Scheduled on refreshTimer in onCreate; the timer is cancelled in onDestroy.
     */
    private TimerTask refreshTask = new RefreshTimerTask(this);
    /**
     * Holds the latest saved-address dialog; each tap on the address entry builds a new one.
     */
    Dialog addressDialog = null;

    /**
     * Only sets isRecordingActive; it starts no timer itself. These static helpers let the helper
     * classes change the activity's state.
     */
    static void startRecordTimer(MessageChatActivity activity) {
        activity.isRecordingActive = true;
    }

    /**
     * Sets recordStopRequested, which is the flag that lets stopRecording run.
     */
    static void clearPlayState(MessageChatActivity activity) {
        activity.recordStopRequested = true;
    }

    static void disableAutoRefresh(MessageChatActivity activity) {
        activity.autoRefreshEnabled = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_chat);
        LoginPreferences.getInstance(context);
        myUserId = LoginPreferences.loadUserProfile().userId;
        LoginPreferences.getInstance(context);
        myUserName = LoginPreferences.loadUserProfile().username;
        // 获取说话对象的Id
        if (getIntent() != null && getIntent().hasExtra("strOtherId")) {
            otherUserId = getIntent().getStringExtra("strOtherId");
        }
        //获取电话号码
        if (getIntent() != null && getIntent().hasExtra("phoneNumber")) {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
        }
        //获取对方名字
        if (getIntent() != null && getIntent().hasExtra("strOtherName")) {
            otherUserName = getIntent().getStringExtra("strOtherName");
        }
        if (getIntent() != null) {
            demandId = getIntent().getStringExtra("demandID");
        }
        if (getIntent() != null) {
            identity = getIntent().getIntExtra("idenfity", -1);
        }
        if (getIntent() != null) {
            isPush = getIntent().getBooleanExtra("isPush", false);
        }
        pendingFlag = false;
        gestureDetector = new GestureDetector(context, this);
        titleView = (TitleView) findViewById(R.id.mTitleView);
        chatListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        modifyPriceButton = (ImageView) findViewById(R.id.ivModifyPrice);
        modeButton = (ImageView) findViewById(R.id.ivMode);
        inputLayout = (LinearLayout) findViewById(R.id.llInput);
        inputEditText = (EditText) findViewById(R.id.etContent);
        emoticonButton = (ImageView) findViewById(R.id.ivEmoticon);
        recordLayout = (LinearLayout) findViewById(R.id.llRecord);
        recordButton = (Button) findViewById(R.id.btRecord);
        moreButton = (ImageView) findViewById(R.id.ivMore);
        sendButton = (Button) findViewById(R.id.btSend);
        moreLayout = (LinearLayout) findViewById(R.id.llMore);
        cameraText = (TextView) findViewById(R.id.tvCamera);
        pictureText = (TextView) findViewById(R.id.tvPicture);
        addressText = (TextView) findViewById(R.id.tvAddress);

        recordingLayout = (FrameLayout) findViewById(R.id.flRecording);
        recordingImage = (ImageView) findViewById(R.id.ivRecording);
        recordingText = (TextView) findViewById(R.id.tvRecording);
        loadingView = (LoadingView) findViewById(R.id.mLoadingView);
        // Setting even a null listener makes the recording overlay clickable, so taps on it are
        // consumed instead of reaching the views below.
        recordingLayout.setOnClickListener(null);

        if (!TextUtils.isEmpty(otherUserName)) {
            titleView.setTitle(otherUserName);
        } else {
            titleView.setTitle("");
        }
        titleView.setLeftButton(R.drawable.ic_com_back, new CloseClickListener2(this));
        //listview完成了拖到刷新的功能
        chatListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        chatListView.setPullToRefreshOverScrollEnabled(false);
        chatListView.getLoadingLayoutProxy(true, false).setPullLabel(
                getString(R.string.com_select_more_chats));
        chatListView.getLoadingLayoutProxy(true, false).setReleaseLabel(
                getString(R.string.view_xlistview_footer_hint_ready));
        chatListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.view_xlistview_header_hint_loading));
        chatListView.setOnRefreshListener(new PullRefreshListener(this));

        modeButton.setOnClickListener(this);
        inputEditText.addTextChangedListener(new InputLengthWatcher(this));
        emoticonButton.setOnClickListener(this);
        recordButton.setOnTouchListener(new VoiceRecordTouchListener(this));
        moreButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        cameraText.setOnClickListener(this);
        pictureText.setOnClickListener(this);
        addressText.setOnClickListener(this);
        modifyPriceButton.setOnClickListener(this);
        // 改价按钮默认隐藏
        modifyPriceButton.setVisibility(View.GONE);

        // stepSize is read before StepCounter.reset() so its value is kept; it is then passed as
        // the first argument of loadMessages, which hands it to queryChats as the third parameter,
        // with page 1.
        messages = new ArrayList();
        int pageSize = StepCounter.stepSize;
        StepCounter.reset();
        //逻辑上直接显示第一页数据
        loadMessages(pageSize, 1);

        //定时刷新
        fetchMessages();
        // The first scheduled run comes 30 seconds after the immediate fetchMessages above, then
        // one every 30 seconds until onDestroy cancels the timer.
        refreshTimer.schedule(refreshTask, 30 * 1000, 30 * 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // When hideDemandInfoBtn is true, only the right title button is cleared and the
        // conversation is left as it is.
        if (intent != null && intent.getBooleanExtra("hideDemandInfoBtn", false)) {
            titleView.setRightButton("", null);
        } else {
            if (intent != null && intent.hasExtra("strOtherId")) {
                String onNewIntentOtherId = intent.getStringExtra("strOtherId");
                // Both ids must be non-empty; otherwise the new intent changes nothing.
                if (!TextUtils.isEmpty(onNewIntentOtherId)
                        && !TextUtils.isEmpty(otherUserId)) {
                    if (onNewIntentOtherId.equals(otherUserId)) {
                        // 同一个对话，只刷新
                        fetchMessages();
                    } else {
                        // Optional extras keep their previous values when absent. For example, a
                        // new conversation without strOtherName keeps the old partner's name in
                        // the title.
                        if (intent != null
                                && intent.hasExtra("phoneNumber")) {
                            phoneNumber = intent.getStringExtra("phoneNumber");
                        }
                        if (intent != null && intent.hasExtra("strOtherName")) {
                            otherUserName = intent.getStringExtra("strOtherName");
                        }
                        if (intent != null) {
                            demandId = intent.getStringExtra("demandID");
                        }

                        if (intent != null) {
                            identity = intent.getIntExtra("idenfity", -1);
                        }

                        if (intent != null) {
                            isPush = intent.getBooleanExtra("isPush", false);
                        }

                        if (!TextUtils.isEmpty(otherUserName)) {
                            titleView.setTitle(otherUserName);
                        } else {
                            titleView.setTitle("");
                        }

                        // otherUserId must change before loadMessages, because the history query
                        // is keyed by it; messages is replaced so the old conversation's rows are
                        // dropped.
                        otherUserId = onNewIntentOtherId;
                        messages = new ArrayList();
                        int pageSize = StepCounter.stepSize;
                        StepCounter.reset();
                        //逻辑上直接显示第一页数据
                        loadMessages(pageSize, 1);
                        fetchMessages();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 标记聊天界面正在显示
        LoginPreferences.getInstance(context);
        // Marks the chat screen as showing; onPause writes false, so the flag is true only between
        // onResume and onPause.
        LoginPreferences.saveChatShow(context, true);

        // 注册广播
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.meldevex.ACTION_MESSAGECHAT_ACTIVITY");
        // With the highest priority this receiver comes first among ordered receivers for the
        // action. RECEIVER_NOT_EXPORTED keeps other apps from sending it, and the unregister in
        // onPause balances this registration.
        mFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(messageReceiver, mFilter, RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoginPreferences.getInstance(context);
        LoginPreferences.saveChatShow(context, false);
        unregisterReceiver(messageReceiver);
        gestureDetector = new GestureDetector(context, this);
        // 停止正在播放的语音
        if (VoiceManager.getInstance().getPlayer() != null
                && VoiceManager.getInstance().getPlayer().isPlaying()) {
            VoiceManager.getInstance().getPlayer().stop();
        }
        isRecordingActive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled Timer cannot take new tasks, so the field is set to null after cancel.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // Any exception from stopping the shared player is printed and ignored so the teardown
        // still finishes.
        try {
            if (AudioPlayerHolder.mediaPlayer != null) {
                AudioPlayerHolder.mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick adds nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Code 15 is the gallery result and 14 the camera result. Both reuse voicePath and
            // byteVoice and end in the same image path of addMessage.
            switch (requestCode) {
                // 从图库返回的回应码
                case 15:
                    PictureSelectUtil.getBitmapFromIntent(context, data);
                    voicePath = PictureSelectUtil.getPathFromIntent(context, data);
                    // The image bytes are read straight from the picked file; if the read gives
                    // null, addMessage adds nothing.
                    byteVoice = FileUtils.readFileBytes(voicePath);

                    addMessage(typeImage, null, byteVoice, voicePath);
                    break;
                // 拍照返回的回应码
                case 14:
                    // 将相机的图片转换成位图
                    Bitmap localMap1 = PictureSelectUtil.decodeBitmap(PictureSelectUtil.getPhotoPath());
                    // 设置路径
                    voicePath = PictureSelectUtil.getPhotoPath();
                    // 设置字节流数组
                    byteVoice = BitmapUtils.bitmapToBytes(localMap1);

                    addMessage(typeImage, null, byteVoice, voicePath);
                    break;
            }
        }
    }

    /**
     * Static entry used by the helper classes to load another page of history.
     */
    static void loadMore(MessageChatActivity activity, int loadType, int pageNum) {
        activity.loadMessages(loadType, pageNum);
    }

    /*
     * 获取历史记录
     */
    private void loadMessages(int loadType, int pageNum) {
        // A new ChatStorage is opened for each page and closed as soon as the query returns.
        chatDb = new ChatStorage(context);
        queriedMessages = new ArrayList();
        queriedMessages = chatDb.queryChats(otherUserId, pageNum, loadType);
        chatDb.close();
        // In the first branch the page is appended and the whole list reversed, then a new adapter
        // replaces the old one and the list scrolls to the last row.
        if (!StepCounter.stepped) {
            messages.addAll(queriedMessages);
            Collections.reverse(messages);
            for (int i = 0; i < messages.size(); i++) {
                ((ChatBean) messages.get(i)).setShowTime(false);
                ((ChatBean) messages.get(i)).setSendStatus("0");
            }
            chatAdapter = new ChatAdapter(context, messages);
            chatListView.setAdapter(chatAdapter);
            chatListView.setSelection(chatAdapter.getCount() - 1);
        } else {
            // Older pages go in front of the rows already shown. For example, messages [A,B,C]
            // with page [D,E] is reversed to [C,B,A], extended to [C,B,A,D,E] and reversed to
            // [E,D,A,B,C]. This branch needs chatAdapter from the first branch.
            if (queriedMessages.size() != 0) {
                Collections.reverse(messages);
                messages.addAll(queriedMessages);
                Collections.reverse(messages);
                // Every row, including ones sent earlier on this screen, gets showTime false and
                // send status "0".
                for (int i = 0; i < messages.size(); i++) {
                    ((ChatBean) messages.get(i)).setShowTime(false);
                    ((ChatBean) messages.get(i)).setSendStatus("0");
                }
                chatAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(context, ResourceUtils.getString(context, R.string.MessageChatActivity_message_empty), Toast.LENGTH_SHORT);
            }
        }
        // Posted so the pull-to-refresh indicator stops after the list has laid out its new rows.
        chatListView.post(new ViewRefreshRunnable(this));
    }

    /**
     * Hands a MessageLoader to the shared TaskExecutor; onCreate, onNewIntent and the timer task
     * call it.
     */
    final void fetchMessages() {
        TaskExecutor.getInstance().execute(
                new MessageLoader(this));
    }

    /**
     * The same steps as finishRecording, but it runs only while recordStopRequested is set and
     * posts MessageChatVoiceCleaner instead of RecorderReleaser.
     */
    static void stopRecording(MessageChatActivity activity) {
        if (activity.recordStopRequested) {
            activity.recordingLayout.setVisibility(View.GONE);
            activity.uiHandler.postDelayed(new MessageChatVoiceCleaner(activity), 500);
            activity.isRecordingActive = false;
            if (activity.voiceEnabled) {
                // If the file cannot be read and the result is null, nothing is sent and no toast
                // is shown.
                activity.byteVoice = FileUtils.readFileBytes(activity.voicePath);
                if (activity.byteVoice != null) {
                    String log = "byteVoice:" + activity.byteVoice.toString();
                    if (activity.recordDuration > 1) {
                        activity.addMessage(activity.typeVoice, null, activity.byteVoice, activity.voicePath);
                    } else {
                        ToastUtils.showToast(activity.context,
                                ResourceUtils.getString(activity.context, R.string.com_recording_short), Toast.LENGTH_SHORT);
                    }
                }
            }
            activity.recordStopRequested = false;
        }
    }

    /**
     * Hides the recording overlay, posts RecorderReleaser to run 500 ms later and sends the
     * recorded file when voice is enabled and recordDuration is above 1. Unlike stopRecording it
     * does not check recordStopRequested.
     */
    public final void finishRecording() {
        recordingLayout.setVisibility(View.GONE);
        uiHandler.postDelayed(new RecorderReleaser(this), 500);
        isRecordingActive = false;
        if (voiceEnabled) {
            byteVoice = FileUtils.readFileBytes(voicePath);
            if (byteVoice != null) {
                String log = "byteVoice:" + byteVoice.toString();
                if (recordDuration > 1) {
                    addMessage(typeVoice, null, byteVoice, voicePath);
                } else {
                    ToastUtils.showToast(context, ResourceUtils.getString(context, R.string.com_recording_short), Toast.LENGTH_SHORT);
                }
            }
        }
        recordStopRequested = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 用户点击切换语音输入法
            case R.id.ivMode:
                // Both directions clear the typed text, close the more panel and put the more
                // button back in place of send.
                moreLayout.setVisibility(View.GONE);
                inputEditText.setText("");
                moreButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
                // Text to voice hides the keyboard and shows the record bar; voice to text toggles
                // the soft keyboard and shows the text field again.
                if (inputMode == modeText) {
                    modeButton.setImageResource(R.drawable.ic_chat_keyboard_normal);
                    KeyboardUtil.hideKeyboard(activityInstance);
                    inputLayout.setVisibility(View.GONE);
                    recordLayout.setVisibility(View.VISIBLE);
                    inputMode = modeVoice;
                } else if (inputMode == modeVoice) {
                    modeButton.setImageResource(R.drawable.ic_chat_voice_normal2);
                    (KeyboardUtil.inputMethodManager = (InputMethodManager) activityInstance
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    inputLayout.setVisibility(View.VISIBLE);
                    recordLayout.setVisibility(View.GONE);
                    inputMode = modeText;
                }
                break;
            // 用户点击更多栏
            case R.id.ivMore:
                KeyboardUtil.hideKeyboard(activityInstance);
                // The keyboard is hidden first so that the panel and the keyboard are not both
                // open.
                if (moreLayout.isShown()) {
                    moreLayout.setVisibility(View.GONE);
                } else {
                    moreLayout.setVisibility(View.VISIBLE);
                }
                break;
            // 用户点击发送按钮
            case R.id.btSend:
                // addMessage ignores empty text, so pressing send on an empty field only resets
                // the buttons.
                inputContent = inputEditText.getText().toString();
                addMessage(typeText, inputContent, null, null);
                inputEditText.setText("");
                moreButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
                break;
            // 用户选择照相取图片
            case R.id.tvCamera:
                PictureSelectUtil.openCamera(context);
                break;
            // 用户选择从图库取图片
            case R.id.tvPicture:
                PictureSelectUtil.openGallery(context);
                break;
            case R.id.ivModifyPrice:
                break;
            case R.id.tvAddress:
                //取出保存的地址
                List<String> addressList = ResourceUtils.getAddressList(context);
                List<String> validAddressList = new ArrayList<>();
                // Blank saved entries are filtered out. A null list, an empty list and a list of
                // only blanks all give the same "address empty" toast.
                if (addressList != null && addressList.size() != 0) {
                    for (int i = 0; i < addressList.size(); i++) {
                        if (!addressList.get(i).equals("")) {
                            validAddressList.add(addressList.get(i));
                        }
                    }
                    if (validAddressList.size() != 0) {
                        View addressView = LayoutInflater.from(context).inflate(R.layout.dialog_address,
                                null);
                        ListView addressListView = (ListView) addressView
                                .findViewById(R.id.mListView);
                        ArrayAdapter<String> addressArrayAdapter = new ArrayAdapter<String>(this,
                                android.R.layout.simple_list_item_1, validAddressList);
                        addressListView.setAdapter(addressArrayAdapter);
                        // The click listener gets the filtered list, so item positions index
                        // validAddressList and not the saved list.
                        addressListView.setOnItemClickListener(new ListItemClickListener(this, validAddressList));
                        addressDialog = new Dialog(context, R.style.MyDialog);
                        addressDialog.setContentView(addressView);
                        Window window = addressDialog.getWindow();
                        android.view.WindowManager.LayoutParams params = window.getAttributes();
                        // The dialog is 80% of the display width, for example 864 px on a 1080 px
                        // wide display.
                        params.width = (int) (getWindowManager().getDefaultDisplay()
                                .getWidth() * 0.8); // 宽度
                        window.setAttributes(params);
                        window.setGravity(Gravity.CENTER);
                        window.setWindowAnimations(R.style.AnimBottom);
                        addressDialog.show();
                    } else {
                        ToastUtils.showToast(context, ResourceUtils.getString(context, R.string.MessageChatActivity_address_empty), Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils.showToast(context, ResourceUtils.getString(context, R.string.MessageChatActivity_address_empty), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Static entry that sends text through the same path as the send button.
     */
    static void sendTextMessage(MessageChatActivity activity, String text) {
        activity.addMessage(activity.typeText, text, null, null);
    }

    /*
     * 向listview增加内容
     *
     * @param msgType 模式
     */
    final void addMessage(int msgType, String msgContent, byte[] strVoice,
                          String msgSDLog) {
        switch (msgType) {
            case typeText:
                // Empty text is dropped with no bean and no request.
                if (msgContent.equals("")) {
                    break;
                }
                ChatBean chatBean = new ChatBean();
                chatBean.setContent(msgContent);
                chatBean.setChatId("0");
                chatBean.setUserId(otherUserId);
                chatBean.setUserName(otherUserName);
                chatBean.setUserIcon("nodata");
                chatBean.setSendOrReceiver("1");
                chatBean.setContentType("0");
                chatBean.setAacLength("0");
                // Milliseconds divided by 1000 in long arithmetic, so for example 12,345,678 ms
                // gives "12345".
                long c = System.currentTimeMillis() / 1000;
                String chatTime = String.valueOf(c);
                chatBean.setTimestamp(chatTime);
                chatBean.setSendStatus("1");
                // The id is the index this bean will take once it is appended below. That index
                // holds only while nothing is inserted ahead of it and the list is not replaced. For
                // example, with 7 items the new bean gets id 7 and becomes item 7.
                chatBean.setId(messages.size());
                //向服务器发送消息
                sendMessage(chatBean);

                messages.add(chatBean);
                for (int i = 0; i < messages.size(); i++) {
                    ((ChatBean) messages.get(i)).setShowTime(false);
                }
                chatAdapter.notifyDataSetChanged();
                chatListView.setSelection(chatAdapter.getCount() - 1);
                break;
            // 12 is the value of typeVoice; this is the voice branch.
            case 12:
                if (strVoice != null) {
                    String log = "提交服务器，语音length:" + strVoice.length + "；录音时间："
                            + recordDuration;
                    ChatBean chatBeanVoice = new ChatBean();
                    chatBeanVoice.setContent(msgSDLog);
                    chatBeanVoice.setChatId("0");
                    chatBeanVoice.setUserId(otherUserId);
                    chatBeanVoice.setUserName(otherUserName);
                    chatBeanVoice.setUserIcon("nodata");
                    chatBeanVoice.setSendOrReceiver("1");
                    chatBeanVoice.setContentType("1");
                    // The voice length is taken from recordDuration at the time of the call.
                    chatBeanVoice.setAacLength("" + recordDuration);
                    Long c1 = System.currentTimeMillis() / 1000;
                    String chatTime1 = String.valueOf(c1);
                    chatBeanVoice.setTimestamp(chatTime1);
                    chatBeanVoice.setSendStatus("1");
                    chatBeanVoice.setId(messages.size());
                    // 发送成功后由回调添加到数据库中
                    sendMessage(chatBeanVoice);
                    messages.add(chatBeanVoice);
                    for (int i = 0; i < messages.size(); i++) {
                        ((ChatBean) messages.get(i)).setShowTime(false);
                    }
                    chatAdapter.notifyDataSetChanged();
                    chatListView.setSelection(chatAdapter.getCount() - 1);
                } else {
                    // Only the voice branch shows a toast for missing bytes; the image branch
                    // below adds nothing and says nothing.
                    ToastUtils.showToast(context, ResourceUtils.getString(context, R.string.MessageChatActivity_recording_failed), Toast.LENGTH_SHORT);
                }
                break;
            case typeImage:
                if (strVoice != null) {
                    String log = "提交服务器，图片data:" + strVoice.toString();

                    ChatBean chatBeanImage = new ChatBean();
                    chatBeanImage.setContent(msgSDLog);
                    chatBeanImage.setChatId("0");
                    chatBeanImage.setUserId(otherUserId);
                    chatBeanImage.setUserName(otherUserName);
                    chatBeanImage.setUserIcon("nodata");
                    chatBeanImage.setSendOrReceiver("1");
                    chatBeanImage.setContentType("2");
                    chatBeanImage.setAacLength("0");
                    Long c2 = System.currentTimeMillis() / 1000;
                    String chatTime2 = String.valueOf(c2);
                    chatBeanImage.setTimestamp(chatTime2);
                    chatBeanImage.setSendStatus("1");
                    chatBeanImage.setId(messages.size());
                    // 发送成功后由回调添加到数据库中
                    sendMessage(chatBeanImage);
                    messages.add(chatBeanImage);
                    for (int i = 0; i < messages.size(); i++) {
                        ((ChatBean) messages.get(i)).setShowTime(false);
                    }
                    chatAdapter.notifyDataSetChanged();
                    chatListView.setSelection(chatAdapter.getCount() - 1);
                }
                break;
        }

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        float distance = event1.getX() - event2.getX();
        if (Math.abs(velocityX) > flingVelocityMin && distance > flingDistanceMin) {
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch events handled by the activity itself go to the gesture detector.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first so views receive every event; the detector's result is then returned in
        // place of super's.
        super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }

    /*
     * 上传聊天记录到服务器
     */
    private void sendMessage(ChatBean message) {
        // 调用接口上传语音或图片到服务器
        RequestState uploadedPath = null;
        // 调用远程接口回复对方
        // 如果是语音
        if (message.getContentType().equals("1")) {
            // Voice (content type "1") and image ("2") both upload the local file at
            // message.getContent() to the configured fileuploadurl through uploadVoice; they
            // differ only in their listener. The listener carries the bean so the result can
            // update that same row.
            uploadedPath = AddressHelper.getInstance().uploadVoice(context, ApiPreferences.getInstance(context).loadApiEndpoints().fileuploadurl, message.getContent(),
                    new VoiceUploadFullListener(this, message));
            // Without network, the loading view is hidden and the voice-failure toast is shown;
            // the image branch shows the same string.
            if (RequestState.NO_NET.equals(uploadedPath)) {
                loadingView.hide();
                ToastUtils.showShortToast(activityInstance, ResourceUtils.getString(context, R.string.MessageChatActivity_voice_fail));
            }
            // 如果图片
        } else if (message.getContentType().equals("2")) {
            uploadedPath = AddressHelper.getInstance().uploadVoice(context, ApiPreferences.getInstance(context).loadApiEndpoints().fileuploadurl, message.getContent(),
                    new VoiceUploadSimpleListener(this, message));
            if (RequestState.NO_NET.equals(uploadedPath)) {
                loadingView.hide();
                ToastUtils.showShortToast(activityInstance, ResourceUtils.getString(context, R.string.MessageChatActivity_voice_fail));
            }
        }
        LoginPreferences.getInstance(context);
        int TallyCode = LoginPreferences.loadCurrentIdentity(context);
        // identity 0 sends 1 and identity 1 sends 0; any other value, such as -1 when the extra
        // was absent, sends the stored current identity.
        int sendIdenfity = identity == 0 ? 1 : 1 == identity ? 0 : TallyCode;
        // Only text goes through ServerApi.sendMessage here, with the account key, both user ids,
        // the content, three empty strings and the computed identity; ChatSendCallback gets the
        // bean.
        if (message.getContentType().equals("0")) {
            LoginPreferences.getInstance(context);
            String account = LoginPreferences.loadUserProfile().userKey;
            LoginPreferences.getInstance(context);
            uploadedPath = ServerApi
                    .sendMessage(
                            context,
                            account,
                            LoginPreferences.loadUserProfile().userId, otherUserId,
                            message.getContent(), "", "", "",
                            String.valueOf(sendIdenfity),
                            new ChatSendCallback(this, context, "", message));
            RequestState.NO_NET.equals(uploadedPath);
        }

    }

    /**
     * Opens the demand details only when the demand id, owner id and service id in demandInfo are
     * all non-empty; otherwise it clears the right title button and shows a "no active demand"
     * toast.
     */
    static void openDemandDetail(MessageChatActivity activity) {
        String orderDemandId = activity.demandInfo.demandId;
        String ownerId = activity.demandInfo.userId;
        String helperId = activity.demandInfo.serviceId;
        LoginPreferences.getInstance(activity.context);
        String currentUserId = LoginPreferences.loadUserProfile().userId;
        if (!TextUtils.isEmpty(orderDemandId) && !TextUtils.isEmpty(ownerId) && !TextUtils.isEmpty(helperId)) {
            // 自己发布的需求
            if (currentUserId.equals(ownerId)) {
                Intent intent = new Intent(activity.activityInstance, DemandDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("demandId", orderDemandId);
                intent.putExtra("identity", 10);
                intent.putExtra("isFromIM", true);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity.activityInstance, DemandDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("demandId", orderDemandId);
                intent.putExtra("identity", 11);
                intent.putExtra("isMyServiceShow", true);
                intent.putExtra("isFromIM", true);
                activity.startActivity(intent);
            }
        } else {
            activity.titleView.setRightButton("", null);
            ToastUtils.showToast(activity.context, activity.getString(R.string.com_no_doing_demand), Toast.LENGTH_SHORT);
        }
    }

    /**
     * message is the same bean that was appended to messages when it was queued.
     */
    static void handleSendResult(MessageChatActivity activity, ChatBean message) {
        // Status "3" is set only when stringArg parses with runNumber "1"; a null response or any
        // other runNumber sets "2". Each change is followed by notifyDataSetChanged.
        if (activity.stringArg != null) {
            if (QueryResult.parse(activity.stringArg).runNumber.equals("1")) {
                message.setSendStatus("3");
                activity.chatAdapter.notifyDataSetChanged();
                try {
                    new JSONObject(QueryResult.optField(activity.stringArg, "message")).getString("time");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Voice and image rows are stored with uploadedUrl as content, not the local
                // file path shown in the list.
                if (message.getContentType().equals("1") || message.getContentType().equals("2")) {
                    // setContent also changes the bean held in messages, so from the next redraw
                    // that row holds uploadedUrl.
                    message.setContent(activity.uploadedUrl);
                }
                ChatStorage storage = new ChatStorage(activity.context);
                // If an exception escapes before setTransactionSuccessful, endTransaction in the
                // finally block rolls the insert back.
                storage.database.beginTransaction();
                try {
                    // 不存在相同记录时才写入数据库
                    Cursor cursor = storage.queryChatIds(message.getUserId(), message.getTimestamp());
                    // A row is written only when no stored chat has the same user id and
                    // timestamp. Timestamps are whole seconds, so a second message to the same
                    // user within the same second is not stored.
                    if (cursor != null && cursor.moveToNext()) {
                        cursor.close();
                    } else {
                        if (cursor != null) {
                            cursor.close();
                        }
                        // Values are bound as parameters in the order of the column list,
                        // including aac_length for voice rows.
                        storage.database.execSQL("INSERT INTO t_chat_infos(user_id,user_name,user_icon,send_or_receiver,content_type,content,timestemp,chat_id,aac_length) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)",
                                new Object[]{message.getUserId(), message.getUserName(), message.getUserIcon(),
                                        message.getSendOrReceiver(), message.getContentType(), message.getContent(),
                                        message.getTimestamp(), message.getChatId(), message.getAacLength()});
                    }
                    storage.database.setTransactionSuccessful();
                } finally {
                    storage.database.endTransaction();
                }
                storage.close();
            } else {
                message.setSendStatus("2");
                activity.chatAdapter.notifyDataSetChanged();
            }
        } else {
            message.setSendStatus("2");
            activity.chatAdapter.notifyDataSetChanged();
        }
    }

}

/*
 * Shows one demand's details and offers the order actions that fit the viewer and the demand's
 * status. onCreate reads the intent extras, binds the views and registers the activity as the
 * click listener for the action buttons. Each onResume calls loadDemand, which hides every
 * optional widget and queues a background load task chosen by identity. The static helpers take
 * the activity as their first argument and show or hide widgets by status, pay flags and
 * settlement. onClick ignores taps that come within a second of the last accepted one, then shows
 * loadingView and hands the work to a TaskExecutor task or a ServerApi call.
 */
package com.meldevex.woban.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.voice.AudioPlayer;
import com.meldevex.voice.PlaybackCallback;
import com.meldevex.voice.VoiceManager;
import com.meldevex.woban.R;
import com.meldevex.woban.input.MaxLengthWatcher;
import com.meldevex.woban.model.Coordinate;
import com.meldevex.woban.model.UserDetail;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.AddressUtils;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.RoundedImageView;
import com.meldevex.woban.widget.TitleView;

/**
 * One onClick serves the pay, modify-price, cancel, confirm, issue-again, get-order, execute,
 * publish and voice controls registered in onCreate; the servicer and demander row buttons use the
 * separate listener fields further down.
 */
public class DemandDetailActivity extends BaseActivityWithoutFragment implements View.OnClickListener {

    /**
     * Keys for intent extras. The identity extra is read with the literal key "identity" rather
     * than a constant.
     */
    private static final String DEMANDID = "demandId";
    private static final String MYSERVICE = "isMyServiceShow";
    private static final String ISFROMIM = "isFromIM";

    LoadingView loadingView;
    TitleView mTitleView;

    // 服务者信息
    LinearLayout servicerLayout;
    private RelativeLayout servicerRelativeLayout;
    private RoundedImageView servicerIcon;
    private TextView servicerNameText;
    private Button servicerCallButton;
    private Button servicerImButton;

    // 需求内容部分
    TextView idText;// 服务编号
    TextView classText; // 类别
    TextView contentText;// 内容

    // 需求者信息
    RoundedImageView demanderIcon;
    TextView demanderNameText;
    TextView demanderTimeRightText;
    TextView demanderTimeBottomText;
    ImageView wxLabelImage;
    Button demanderCallButton;
    Button demanderImButton;

    // 语音及服务费用
    RelativeLayout voicePlayLayout;
    ImageView playingIcon;
    AnimationDrawable playingAnimation;
    TextView voiceLengthText;
    AudioPlayer voicePlayer;

    TextView feeStatusTagText;
    TextView feeText;
    TextView feeStatusText;
    Button payButton;
    TextView modifyPriceButton;

    // 底部操作部分
    private LinearLayout appraiseLayout;

    // 需求者订单操作部分
    RelativeLayout buttonsLayout;
    RelativeLayout demanderButtonsLayout;
    Button cancelOrderButton;
    Button demandConfirmButton;
    Button issueAgainButton;
    RelativeLayout servicerButtonsLayout;
    Button getOrderButton;
    Button executeDemandButton;
    Button publishButton;

    // 弹出层界面
    Dialog editPriceDialog;
    View editPriceView;

    // 服务数据
    UserDetail demandInfo;// 需求信息
    String demandTitle;// 服务标题
    String demandDescription;// 服务描述
    String demandAddress;// 服务地址
    int demandStatus;// 服务状态
    String demandType; // 需求类型

    String demandId; // 需求ID(PK)
    /**
     * Only 10 and 11 are handled by loadDemand's switch; any other value passes through it without
     * starting a load or showing the spinner.
     */
    private int identity = 10; // 身份，值为10:需求方，值为11：服务者
    private boolean isMyServiceShow;
    /**
     * Built once in onCreate and shared by the demander and servicer avatar loads.
     */
    DisplayImageOptions displayOptions;
    boolean isFromIM;

    /**
     * The view lookups and the animation cast must come before resetViews, because resetViews
     * touches most of these fields and would throw NullPointerException on unbound ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_details);

        // 头像默认样式作响应设置
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageOnLoading(R.drawable.ic_loading_rect);
        optionsBuilder.showImageForEmptyUri(R.drawable.ic_loading_rect);
        optionsBuilder.showImageOnFail(R.drawable.ic_loading_rect);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        displayOptions = optionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888).build();

        // A missing identity falls back to 10 and missing flags to false. A missing demandId stays
        // null, and loadDemand then shows the error view instead of loading.
        Intent intent = getIntent();
        demandId = intent.getStringExtra(DEMANDID);
        identity = intent.getIntExtra("identity", 10);
        isMyServiceShow = intent.getBooleanExtra(MYSERVICE, false);
        isFromIM = intent.getBooleanExtra(ISFROMIM, false);

        // 获取布局控件引用
        loadingView = (LoadingView) findViewById(R.id.mLoadingView);
        mTitleView = (TitleView) findViewById(R.id.mTitleView);
        servicerLayout = (LinearLayout) findViewById(R.id.llServer);
        servicerRelativeLayout = (RelativeLayout) findViewById(R.id.rlServicer);
        idText = (TextView) findViewById(R.id.tvId);
        wxLabelImage = (ImageView) findViewById(R.id.ivLabelWX);
        classText = (TextView) findViewById(R.id.tvClass);
        contentText = (TextView) findViewById(R.id.tvContent);

        demanderIcon = (RoundedImageView) findViewById(R.id.ivDemanderIcon);
        demanderNameText = (TextView) findViewById(R.id.tvDemanderName);
        demanderTimeRightText = (TextView) findViewById(R.id.tvDemanderTimeRight);
        demanderTimeBottomText = (TextView) findViewById(R.id.tvDemanderTimeBottom);
        demanderCallButton = (Button) findViewById(R.id.btnDemanderCall);
        demanderImButton = (Button) findViewById(R.id.btnDemanderIM);

        servicerIcon = (RoundedImageView) findViewById(R.id.ivServicerIcon);
        servicerNameText = (TextView) findViewById(R.id.tvServicerName);
        servicerCallButton = (Button) findViewById(R.id.btnServicerCall);
        servicerImButton = (Button) findViewById(R.id.btnServicerIM);

        voicePlayLayout = (RelativeLayout) findViewById(R.id.rlVoicePlay);
        playingIcon = (ImageView) findViewById(R.id.ivPlaying);
        voiceLengthText = (TextView) findViewById(R.id.tvVoiceLength);
        // The cast needs ivPlaying's drawable to be an AnimationDrawable, or onCreate throws
        // ClassCastException.
        playingAnimation = (AnimationDrawable) playingIcon.getDrawable();

        statusText = (TextView) findViewById(R.id.tvStatus);
        feeText = (TextView) findViewById(R.id.tvFee);
        modifyPriceButton = (TextView) findViewById(R.id.btnModify);
        feeStatusText = (TextView) findViewById(R.id.tvFeeStatus);
        feeStatusTagText = (TextView) findViewById(R.id.tvFeeStatusTag);
        payButton = (Button) findViewById(R.id.btnPay);
        appraiseLayout = (LinearLayout) findViewById(R.id.llAppraise);
        buttonsLayout = (RelativeLayout) findViewById(R.id.rlButtons);
        demanderButtonsLayout = (RelativeLayout) findViewById(R.id.rlDemanderButtons);
        cancelOrderButton = (Button) findViewById(R.id.btnCancelOrder);
        demandConfirmButton = (Button) findViewById(R.id.btnDemandConfirm);
        issueAgainButton = (Button) findViewById(R.id.btnIssueAgain);
        servicerButtonsLayout = (RelativeLayout) findViewById(R.id.rlServicerButtons);
        getOrderButton = (Button) findViewById(R.id.btnGetOrder);
        executeDemandButton = (Button) findViewById(R.id.btnExecuteDemand);
        publishButton = (Button) findViewById(R.id.btnPublish);

        // 标题监听
        mTitleView.setLeftButton(R.drawable.ic_com_back, new FinishClickListener(this));

        // Hides every status-dependent widget before any data arrives, so the screen does not show
        // all buttons at once while loading.
        resetViews();// 重置控件状态
        payButton.setOnClickListener(this);
        cancelOrderButton.setOnClickListener(this);
        demandConfirmButton.setOnClickListener(this);
        issueAgainButton.setOnClickListener(this);
        getOrderButton.setOnClickListener(this);
        executeDemandButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        modifyPriceButton.setOnClickListener(this);
        voicePlayLayout.setOnClickListener(this);
    }

    /**
     * Reloads on every resume, so the screen is refreshed after returning from PaySelectActivity,
     * NewSunOrderActivity or a new intent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDemand();
    }

    /**
     * Only stores the new extras. Android calls onResume after onNewIntent, and that onResume does
     * the reload.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null) {
            demandId = intent.getStringExtra(DEMANDID);
            identity = intent.getIntExtra("identity", 10);
            isMyServiceShow = intent.getBooleanExtra(MYSERVICE, false);
            isFromIM = intent.getBooleanExtra(ISFROMIM, false);
            // Dropping the player makes the next voice tap build a new AudioPlayer, because
            // onClick only creates one while voicePlayer is null and a kept player would hold the
            // previous demand's URL.
            if (voicePlayer != null) {
                voicePlayer.stop();
                voicePlayer = null;
            }
        }
    }

    /**
     * Clears the previous state, picks the title from isMyServiceShow, then dispatches by
     * identity. 10 loads through DemandDetailLoadTask, 11 through DemandDetailLoadTask2, and a
     * null id gives a toast plus the error view.
     */
    final void loadDemand() {
        resetViews();

        if (isMyServiceShow) {
            mTitleView.setTitle(getString(R.string.com_service_info));
        } else {
            mTitleView.setTitle(getString(R.string.com_demand_info));
        }

        if (demandId != null) {
            switch (identity) {
                case 10: {
                    loadDemandById(demandId);
                    break;
                }
                case 11: {
                    // For a servicer the same id extra is passed on as a service id.
                    String serviceId = demandId;
                    loadingView.showLoadingWithBackground(R.color.com_white);
                    TaskExecutor.getInstance().execute(
                            new DemandDetailLoadTask2(DemandDetailActivity.this, serviceId));
                    break;
                }
            }
        } else {
            ToastUtils.showToast(context, getString(R.string.com_invaild_demand_id), Toast.LENGTH_SHORT);
            // retryListener is a field initializer, so it is already set when onResume first
            // reaches this line.
            loadingView.showError(R.drawable.ic_no_data, getString(R.string.com_error_info_net_again), retryListener);
        }
    }

    /** 重置控件状态 */
    private void resetViews() {
        // 需求者相关控件
        demanderTimeRightText.setVisibility(View.GONE);
        demanderTimeBottomText.setVisibility(View.GONE);
        demanderCallButton.setVisibility(View.GONE);
        demanderImButton.setVisibility(View.GONE);
        // 需求费用相关控件
        feeStatusTagText.setVisibility(View.GONE);
        feeStatusText.setVisibility(View.GONE);
        voicePlayLayout.setVisibility(View.GONE);
        // 下方按钮控件
        appraiseLayout.setVisibility(View.GONE);
        servicerLayout.setVisibility(View.GONE);
        demanderButtonsLayout.setVisibility(View.GONE);
        cancelOrderButton.setVisibility(View.GONE);
        // setConfirmButtons(false) or a settled servicer status may have disabled these on an
        // earlier load, and a reload must start enabled.
        demandConfirmButton.setEnabled(true);// 可重复点击
        demandConfirmButton.setVisibility(View.GONE);
        issueAgainButton.setVisibility(View.GONE);
        servicerButtonsLayout.setVisibility(View.GONE);
        getOrderButton.setVisibility(View.GONE);
        // showServicerStatus disables this when the demand is settled; reset so a later unsettled
        // load can use it.
        executeDemandButton.setEnabled(true);// 可重复点击
        executeDemandButton.setVisibility(View.GONE);
        publishButton.setVisibility(View.GONE);
        buttonsLayout.setVisibility(View.GONE);
        modifyPriceButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        wxLabelImage.setVisibility(View.GONE);
        // 停止播放动画
        playingAnimation = (AnimationDrawable) playingIcon.getDrawable();
        playingAnimation.setOneShot(false);
        playingAnimation.stop();
        playingAnimation.selectDrawable(playingAnimation.getNumberOfFrames() - 1);
        // 标题右边控件
        mTitleView.setRightButton("", null);
    }

    /** 加载普通需求 */
    private void loadDemandById(String demandId) {
        loadingView.showLoadingWithBackground(R.color.com_white);
        TaskExecutor.getInstance().execute(new DemandDetailLoadTask(DemandDetailActivity.this, demandId));
    }

    /** 按需求状态设置需求者界面 */
    static void showDemanderStatus(DemandDetailActivity activity, int status, int offlinePay, int payStatus,
            boolean isSettled) {
        activity.mTitleView.setRightButton("", null);
        switch (status) {
            case 0:
                activity.buttonsLayout.setVisibility(View.VISIBLE);
                activity.demanderButtonsLayout.setVisibility(View.VISIBLE);
                activity.cancelOrderButton.setVisibility(View.VISIBLE);
                activity.demandConfirmButton.setVisibility(View.GONE);
                activity.issueAgainButton.setVisibility(View.GONE);
                activity.modifyPriceButton.setVisibility(View.VISIBLE);
                // Price can be changed only when the fee is neither offline-paid nor paid.
                // INVISIBLE keeps the button's space so the fee row does not shift.
                if (offlinePay == 0 && payStatus == 0) {
                    activity.modifyPriceButton.setVisibility(View.VISIBLE);
                } else {
                    activity.modifyPriceButton.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                // Unsettled example: offlinePay 0 and payStatus 0 leave modify visible and confirm
                // shown but disabled. offlinePay 1 hides modify and enables confirm.
                if (!isSettled) {
                    activity.mTitleView.setRightATextSize(20.0F);
                    activity.mTitleView.setRightButton(activity.getString(R.string.com_complain),
                            new DemandDetailComplainClickListener(activity));
                    activity.modifyPriceButton.setVisibility(View.VISIBLE);
                    if (offlinePay == 0 && payStatus == 0) {
                        activity.modifyPriceButton.setVisibility(View.VISIBLE);
                        activity.setConfirmButtons(false);
                    } else {
                        activity.modifyPriceButton.setVisibility(View.INVISIBLE);
                        activity.setConfirmButtons(true);
                    }
                } else {
                    activity.modifyPriceButton.setVisibility(View.INVISIBLE);
                    activity.payButton.setVisibility(View.GONE);
                    activity.feeStatusTagText.setVisibility(View.VISIBLE);
                    activity.feeStatusText.setVisibility(View.VISIBLE);
                    activity.setConfirmButtons(false);
                }
                activity.servicerLayout.setVisibility(View.VISIBLE);
                // The servicer chat button is shown only when the screen was not opened from IM.
                activity.bindServicer(!activity.isFromIM, activity.demandInfo.getServicerIcon(),
                        activity.demandInfo.getServicerName());
                break;
            case 4:
                if (!isSettled) {
                    activity.mTitleView.setRightATextSize(20.0F);
                    activity.mTitleView.setRightButton(activity.getString(R.string.com_complain),
                            new DemandDetailServiceComplainClickListener(activity));
                    activity.modifyPriceButton.setVisibility(View.VISIBLE);
                    if (offlinePay == 0 && payStatus == 0) {
                        activity.modifyPriceButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.modifyPriceButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    activity.modifyPriceButton.setVisibility(View.INVISIBLE);
                    activity.payButton.setVisibility(View.GONE);
                    activity.feeStatusTagText.setVisibility(View.VISIBLE);
                    activity.feeStatusText.setVisibility(View.VISIBLE);
                }
                // Unlike status 3, confirm here depends only on settlement: enabled while
                // unsettled, disabled once settled, whatever the pay flags are.
                activity.setConfirmButtons(!isSettled);
                activity.servicerLayout.setVisibility(View.VISIBLE);
                activity.bindServicer(!activity.isFromIM, activity.demandInfo.getServicerIcon(),
                        activity.demandInfo.getServicerName());
                break;
            case 5:
                activity.servicerLayout.setVisibility(View.VISIBLE);
                activity.bindServicer(!activity.isFromIM, activity.demandInfo.getServicerIcon(),
                        activity.demandInfo.getServicerName());
                activity.showAppraiseButtons();
                break;
            case 6:
                activity.modifyPriceButton.setVisibility(View.INVISIBLE);
                activity.payButton.setVisibility(View.GONE);
                activity.feeStatusTagText.setVisibility(View.VISIBLE);
                activity.feeStatusText.setVisibility(View.VISIBLE);
                break;
            case 7:
                // Status 7 puts an appraise action in the title bar as well as the issue-again
                // button.
                activity.mTitleView.setRightATextSize(20.0F);
                activity.mTitleView.setRightButton(activity.getString(R.string.com_appraise),
                        new AppraiseClickListener(activity));
                activity.servicerLayout.setVisibility(View.VISIBLE);
                activity.bindServicer(!activity.isFromIM, activity.demandInfo.getServicerIcon(),
                        activity.demandInfo.getServicerName());
                activity.showAppraiseButtons();
                break;
            default:
                break;
        }
    }

    /** 设置需求者信息（右侧显示时间，无操作按钮） */
    static void bindDemanderInfo(DemandDetailActivity activity, String demanderImageUrl, String demanderNameStr,
            String timeStr) {
        ImageLoader.getInstance().displayImage(demanderImageUrl, activity.demanderIcon, activity.displayOptions);
        activity.demanderNameText.setText(demanderNameStr);
        activity.demanderTimeRightText.setVisibility(View.VISIBLE);
        activity.demanderTimeRightText.setText(timeStr);
        activity.demanderTimeBottomText.setVisibility(View.GONE);
        activity.demanderCallButton.setVisibility(View.GONE);
        activity.demanderImButton.setVisibility(View.GONE);
    }

    /** 需求者显示再次发布按钮 */
    final void showAppraiseButtons() {
        buttonsLayout.setVisibility(View.VISIBLE);// 底部下单菜单
        demanderButtonsLayout.setVisibility(View.VISIBLE);// 需求者按钮
        cancelOrderButton.setVisibility(View.GONE);// 取消订单按钮置否
        demandConfirmButton.setVisibility(View.GONE);
        issueAgainButton.setVisibility(View.VISIBLE);// 再次发布
    }

    // 重新加载
    View.OnClickListener retryListener = new RetryClickListener(this);

    /** 设置服务者信息添加布局点击事件 */
    final void bindServicer(boolean isWXDemand, String servicerImageUrl, String servicerNameStr) {
        ImageLoader.getInstance().displayImage(servicerImageUrl, servicerIcon, displayOptions);
        servicerNameText.setText(servicerNameStr);

        // The call button's visibility is never changed here; only its listener is set.
        servicerCallButton.setOnClickListener(callServicerListener);
        if (isWXDemand) {
            servicerImButton.setVisibility(View.VISIBLE);
            servicerImButton.setOnClickListener(imServicerListener);
        } else {
            servicerImButton.setVisibility(View.GONE);
        }

        // 服务者聊天按钮显示
        if (isWXDemand) {
            servicerImButton.setVisibility(View.VISIBLE);
        } else {
            servicerImButton.setVisibility(View.GONE);
        }

        // 服务者布局点击事件
        servicerRelativeLayout.setOnClickListener(servicerLayoutListener);
    }

    /**
     * Demander row with the chat button shown.
     */
    static void bindDemanderWithIm(DemandDetailActivity activity, String demanderImageUrl, String demanderNameStr,
            String recentlyReceiveStr) {
        activity.bindDemander(true, demanderImageUrl, demanderNameStr, recentlyReceiveStr);
    }

    /**
     * Demander row with the chat button hidden; the call button is still shown.
     */
    static void bindDemanderWithoutIm(DemandDetailActivity activity, String demanderImageUrl, String demanderNameStr,
            String recentlyReceiveStr) {
        activity.bindDemander(false, demanderImageUrl, demanderNameStr, recentlyReceiveStr);
    }

    /** 设置需求者信息等 */
    final void bindDemander(boolean isWXDemand, String demanderImageUrl, String demanderNameStr,
            String recentlyReceiveStr) {
        ImageLoader.getInstance().displayImage(demanderImageUrl, demanderIcon, displayOptions);
        demanderNameText.setText(demanderNameStr);
        demanderTimeBottomText.setVisibility(View.VISIBLE);
        demanderTimeBottomText.setText(recentlyReceiveStr);
        demanderCallButton.setVisibility(View.VISIBLE);
        demanderCallButton.setOnClickListener(demanderCallButtonListener);

        if (isWXDemand) {
            demanderImButton.setVisibility(View.VISIBLE);
            demanderImButton.setOnClickListener(demanderImListener);
        } else {
            demanderImButton.setVisibility(View.GONE);
        }

        demanderTimeRightText.setVisibility(View.GONE);
    }

    /** 需求者显示确认完成按钮 */
    private void setConfirmButtons(boolean isEnabled) {
        buttonsLayout.setVisibility(View.VISIBLE);// 设置下单部分重现
        demanderButtonsLayout.setVisibility(View.VISIBLE);// 设置需求者按钮
        cancelOrderButton.setVisibility(View.GONE);// 取消订单按钮置否
        demandConfirmButton.setVisibility(View.VISIBLE);// 需求者确认完成
        issueAgainButton.setVisibility(View.GONE);// 再次发布
        demandConfirmButton.setEnabled(isEnabled);
    }

    /** 按需求状态设置服务者界面 */
    static void showServicerStatus(DemandDetailActivity activity, int status, boolean isSettled) {
        boolean enabledDefault = true;
        activity.mTitleView.setRightButton("", null);
        activity.feeStatusTagText.setVisibility(View.VISIBLE);
        activity.feeStatusText.setVisibility(View.VISIBLE);
        switch (status) {
            case 0:
                activity.buttonsLayout.setVisibility(View.VISIBLE);
                activity.servicerButtonsLayout.setVisibility(View.VISIBLE);
                activity.getOrderButton.setVisibility(View.VISIBLE);
                activity.executeDemandButton.setVisibility(View.GONE);
                activity.publishButton.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
                // The null check comes first because equals is called on the service id.
                if (activity.demandInfo.getServiceId() != null) {
                    String servicerId = activity.demandInfo.getServiceId();
                    LoginPreferences.getInstance(activity.context);
                    if (servicerId.equals(LoginPreferences.loadUserProfile().userId)) {
                        LoginPreferences.getInstance(activity.context);
                        String idLog = "\u5f53\u524d\u7528\u6237id\uff1a" + LoginPreferences.loadUserProfile().userId
                                + ";\u5f53\u524d\u9700\u6c42\u670d\u52a1\u8005id\uff1a"
                                + activity.demandInfo.getServiceId();
                        if (!isSettled) {
                            activity.mTitleView.setRightATextSize(20.0F);
                            activity.mTitleView.setRightButton(activity.getString(R.string.com_give_up_demand),
                                    new RetryLoadClickListener2(activity));
                        }
                        // Same as !isSettled: a settled demand shows the execute button disabled,
                        // and the give-up action is skipped above.
                        boolean enabled = isSettled ? false : enabledDefault;
                        activity.buttonsLayout.setVisibility(View.VISIBLE);
                        activity.servicerButtonsLayout.setVisibility(View.VISIBLE);
                        activity.getOrderButton.setVisibility(View.GONE);
                        activity.executeDemandButton.setVisibility(View.VISIBLE);
                        activity.publishButton.setVisibility(View.GONE);
                        activity.executeDemandButton.setEnabled(enabled);
                    }
                }
                break;
            case 4:
                // Status 4 shows publish disabled for any servicer, with no check of who the
                // servicer is.
                activity.setPublishButtons(false);
                break;
            case 5:
                if (activity.demandInfo.getServiceId() != null) {
                    String servicerId = activity.demandInfo.getServiceId();
                    LoginPreferences.getInstance(activity.context);
                    if (servicerId.equals(LoginPreferences.loadUserProfile().userId)) {
                        LoginPreferences.getInstance(activity.context);
                        String idLog = "\u5f53\u524d\u7528\u6237id\uff1a" + LoginPreferences.loadUserProfile().userId
                                + ";\u5f53\u524d\u9700\u6c42\u670d\u52a1\u8005id\uff1a"
                                + activity.demandInfo.getServiceId();
                        activity.setPublishButtons(true);
                    }
                }
                break;
            case 6:
                activity.modifyPriceButton.setVisibility(View.INVISIBLE);
                activity.payButton.setVisibility(View.GONE);
                activity.feeStatusTagText.setVisibility(View.VISIBLE);
                activity.feeStatusText.setVisibility(View.VISIBLE);
                break;
            case 7:
                if (activity.demandInfo.getServiceId() != null) {
                    String servicerId = activity.demandInfo.getServiceId();
                    LoginPreferences.getInstance(activity.context);
                    if (servicerId.equals(LoginPreferences.loadUserProfile().userId)) {
                        LoginPreferences.getInstance(activity.context);
                        String idLog = "\u5f53\u524d\u7528\u6237id\uff1a" + LoginPreferences.loadUserProfile().userId
                                + ";\u5f53\u524d\u9700\u6c42\u670d\u52a1\u8005id\uff1a"
                                + activity.demandInfo.getServiceId();
                        activity.setPublishButtons(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /** 服务者显示发布按钮 */
    private void setPublishButtons(boolean isEnabled) {
        buttonsLayout.setVisibility(View.VISIBLE);
        servicerButtonsLayout.setVisibility(View.VISIBLE);
        getOrderButton.setVisibility(View.GONE);
        executeDemandButton.setVisibility(View.GONE);
        publishButton.setVisibility(View.VISIBLE);
        publishButton.setEnabled(isEnabled);
    }

    /** 设置支付状态 */
    static void showPayStatus(DemandDetailActivity activity, int userIdentity, int offlinePay, int payStatus) {
        if (userIdentity == 10) {
            if (offlinePay == 1) {
                activity.payButton.setVisibility(View.GONE);
                activity.feeStatusTagText.setVisibility(View.VISIBLE);
                activity.feeStatusText.setVisibility(View.VISIBLE);
                activity.feeStatusText.setText(activity.getString(R.string.com_offline_pay));
            } else if (payStatus == 0) {
                activity.feeStatusText.setText(activity.getString(R.string.com_no_pay));
                activity.payButton.setVisibility(View.VISIBLE);
                activity.feeStatusTagText.setVisibility(View.GONE);
                activity.feeStatusText.setVisibility(View.GONE);
            } else if (payStatus == 1) {
                activity.payButton.setVisibility(View.GONE);
                activity.feeStatusTagText.setVisibility(View.VISIBLE);
                activity.feeStatusText.setVisibility(View.VISIBLE);
                activity.feeStatusText.setText(activity.getString(R.string.com_pay_over));
            }
        } else if (userIdentity == 11) {
            activity.payButton.setVisibility(View.GONE);
            activity.feeStatusTagText.setVisibility(View.VISIBLE);
            activity.feeStatusText.setVisibility(View.VISIBLE);
            if (offlinePay == 1) {
                activity.feeStatusText.setText(activity.getString(R.string.com_offline_pay));
            } else if (payStatus == 0) {
                activity.feeStatusText.setText(activity.getString(R.string.com_no_pay));
            } else if (payStatus == 1) {
                activity.feeStatusText.setText(activity.getString(R.string.com_pay_over));
            }
        }
    }

    /** 弹出评价对话框 */
    static void showAppraiseDialog(DemandDetailActivity activity) {
        activity.editPriceView = LayoutInflater.from(activity.context).inflate(R.layout.dialog_evaluate, null);
        RatingBar ratingBar = (RatingBar) activity.editPriceView.findViewById(R.id.rbAppraise);
        EditText contentInput = (EditText) activity.editPriceView.findViewById(R.id.etContent);
        // Input is limited to 200 characters by MaxLengthWatcher.
        contentInput.addTextChangedListener(new MaxLengthWatcher(activity.context, 200, contentInput));
        Button cancel = (Button) activity.editPriceView.findViewById(R.id.btCancel);
        ((Button) activity.editPriceView.findViewById(R.id.btSubmit))
                .setOnClickListener(new CommentSubmitClickListener(activity, ratingBar, contentInput));
        cancel.setOnClickListener(new DismissRatingDialogListener(activity));
        activity.editPriceDialog = new Dialog(activity.context, R.style.MyDialog);
        activity.editPriceDialog.setContentView(activity.editPriceView);
        Window dialogWindow = activity.editPriceDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the display width, truncated: a 1080 px wide screen gives 864 px.
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        activity.editPriceDialog.show();
    }

    /**
     * Uses plain showLoading, not the white-background cover used by most other calls, before
     * queuing GiveUpDemandTask.
     */
    static void giveUpDemand(DemandDetailActivity activity, String demandId) {
        activity.loadingView.showLoading();
        TaskExecutor.getInstance().execute(new GiveUpDemandTask(activity, demandId));
    }

    /**
     * Passes the score and content as strings together with the caller's user id and token to
     * EvaluateDemandTask.
     */
    static void submitAppraise(DemandDetailActivity activity, String demandId, String userId, String token,
            String score, String content) {
        activity.loadingView.showLoadingWithBackground(R.color.com_white);
        TaskExecutor.getInstance().execute(new EvaluateDemandTask(activity, demandId, userId, token, score, content));
    }

    /**
     * Queues the same CancelDemandTask as the cancel button in onClick.
     */
    static void cancelOrder(DemandDetailActivity activity) {
        activity.loadingView.showLoadingWithBackground(R.color.com_white);
        TaskExecutor.getInstance().execute(new CancelDemandTask(activity));
    }

    /** 需求确认完成 */
    final void onConfirm() {
        loadingView.showLoadingWithBackground(R.color.com_white);
        TaskExecutor.getInstance().execute(new CompleteDemandTask(this));
    }

    /** 加载需求状态 */
    public final void loadDemandStatus(String demandId) {
        loadingView.showLoading();
        TaskExecutor.getInstance().execute(new ExecuteOverTask(DemandDetailActivity.this, demandId));
    }

    /** 结束订单 */
    public final void finishDemand(String orderId) {
        loadingView.showLoading();
        DemandCompleteCallback callback = new DemandCompleteCallback(this, activityInstance.getApplicationContext(),
                "DemandDetailActivity_overDemandWX");
        LoginPreferences.getInstance(context);
        String token = LoginPreferences.loadUserProfile().userKey;
        LoginPreferences.getInstance(context);
        RequestState resStatus = ServerApi.finishOrder(activityInstance, token,
                LoginPreferences.loadUserProfile().userId, orderId, callback);

        if (RequestState.NO_NET.equals(resStatus)) {
            loadingView.hide();
        }
    }

    /**
     * One timestamp for every control in onClick. It starts at 0, so the first tap always passes.
     */
    private long lastClickTime = 0;
    TextView statusText;

    /**
     * Example: a tap at 5000 ms is accepted, one at 5800 ms is dropped without moving
     * lastClickTime, and one at 6000 ms passes because 6000 - 5000 is not under 1000.
     */
    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (v.getId()) {

            case R.id.rlVoicePlay:
                //语音播放按钮点击监听
                String voiceUrl = demandInfo.getDemandAac();
                // The player is built once per demand with the voice URL current at the first
                // tap; later taps reuse it.
                if (voicePlayer == null) {
                    voicePlayer = new AudioPlayer(this.context, voiceUrl,
                            voicePlayListener);
                }
                TaskExecutor.getInstance().execute(new StopLoadingCallback(this));
                break;
            case R.id.btnPay:
                //需求页面-支付按钮点击事件
                String price = "mDemandListInfo.getPrice():" + demandInfo.getPrice();
                // An empty or null price blocks payment with a toast; otherwise PaySelectActivity
                // gets the demand id under "demand_id".
                if (!TextUtils.isEmpty(demandInfo.getPrice())) {
                    intent = new Intent(context, PaySelectActivity.class);
                    intent.putExtra("demand_id", demandId);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(context, ResourceUtils.getString(context,
                            R.string.MessageChatActivity_price_wrong), Toast.LENGTH_SHORT);
                }
                break;

            // Each tap inflates a new price dialog and replaces whatever editPriceDialog held; the
            // submit listener gets the price EditText directly.
            case R.id.btnModify:
                // 修改价格按钮点击事件
                editPriceView = LayoutInflater.from(context).inflate(
                        R.layout.dialog_modify_price, null);

                EditText priceInput = (EditText) editPriceView
                        .findViewById(R.id.etPrice);
                Button cancel = (Button) editPriceView
                        .findViewById(R.id.btCancel);
                Button ok = (Button) editPriceView
                        .findViewById(R.id.btSubmit);

                ok.setOnClickListener(new PriceSubmitClickListener(DemandDetailActivity.this,priceInput));
                cancel.setOnClickListener(new DismissPriceDialogListener(DemandDetailActivity.this));

                editPriceDialog = new Dialog(context,
                        R.style.MyDialog);

                editPriceDialog.setContentView(
                        editPriceView);
                // 获取对话框当前的参数值
                Window dialogWindow = editPriceDialog
                        .getWindow();
                WindowManager.LayoutParams lp = dialogWindow
                        .getAttributes();
                // 宽度
                lp.width = (int) (getWindowManager().getDefaultDisplay()
                        .getWidth() * 0.8);
                dialogWindow.setAttributes(lp);
                // 居中显示
                dialogWindow.setGravity(Gravity.CENTER);
                // 动画效果
                dialogWindow.setWindowAnimations(R.style.AnimBottom);

                editPriceDialog.show();
                break;

            // Cancels at once with the white loading cover, without the dialog that
            // showCancelOrderDialog shows.
            case R.id.btnCancelOrder:
                // 需求者取消订单按钮
                loadingView.showLoadingWithBackground(R.color.com_white);
                TaskExecutor.getInstance().execute(
                        new CancelDemandTask(DemandDetailActivity.this));
                break;
            // Confirming needs either side marked paid. The demander counts as paid if payStatus
            // is "1" or demandStatus is 5 or 7; the servicer counts as paid if payType is "1"; a
            // non-empty activity id marks both. Example: payStatus "0", payType "1" passes; "0"
            // and "0" with no activity id gives the no-payoff toast.
            case R.id.btnDemandConfirm:// 需求者确认完成，提示点击"确定"后完成订单
                // 判断是否已支付，如果都未支付，则提示尚未完成支付
                boolean demanderPayoffStatus = false;
                boolean servicerPayoffStatus = false;
                if (demandInfo.getPayStatus() != null && demandInfo.getPayStatus().equals("1")) {
                    demanderPayoffStatus = true;
                } else if (7 == demandStatus || 5 == demandStatus) {
                    demanderPayoffStatus = true;
                }
                if (demandInfo.getPayType() != null && demandInfo.getPayType().equals("1")) {
                    servicerPayoffStatus = true;
                }
                if (!TextUtils.isEmpty(demandInfo.getActivtiesId())) {
                    servicerPayoffStatus = true;
                    demanderPayoffStatus = true;
                }
                if (!servicerPayoffStatus && !demanderPayoffStatus) {
                    ToastUtils.showToast(context, getString(R.string.com_no_payoff), Toast.LENGTH_SHORT);
                    return;
                }

                // The dialog cannot be dismissed by back or an outside tap; only the two buttons
                // close it.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activityInstance);
                builder2.setCancelable(false);
                builder2.setTitle(getString(R.string.com_hint));
                builder2.setMessage(getString(R.string.com_is_confirm_finish));
                builder2.setPositiveButton(getString(R.string.com_sure), new ConfirmDialogClickListener(DemandDetailActivity.this));
                builder2.setNegativeButton(getString(R.string.com_cancel), new DismissDialogClickListener(DemandDetailActivity.this));
                AlertDialog dialog2 = builder2.create();
                dialog2.show();
                break;
            // Republishes using the loaded demand's fields and the device's current coordinates
            // from AddressUtils. Null values from getDemandAacRaw and getDemandTypeId are sent as
            // empty strings; the other values are passed as they are.
            case R.id.btnIssueAgain:// 再次发布需求
                UserDetail demand = demandInfo;
                String demandType = demand.getDemandContent();// 需求类型
                String demandAddress = demand.getDemandAacRaw();// 需求地址
                demandAddress = demandAddress == null ? "" : demandAddress;
                String className = demand.getDemandAacLength();// 分类名称
                String demandPrice = demand.getPrice();// 需求金额
                Coordinate crood = AddressUtils.getCoordinate(activityInstance);
                String longitude = crood.longitude;// 经度
                String latitude = crood.latitude;// 纬度
                String description = demand.getDemandTypeId();
                description = description == null ? "" : description;// 需求描述
                loadingView.showLoadingWithBackground(R.color.com_white);

                LoginPreferences.getInstance(context);
                String token = LoginPreferences.loadUserProfile().userKey;
                LoginPreferences.getInstance(context);
                RequestState resStatus = ServerApi.publishDemand(context,
                        token,
                        LoginPreferences.loadUserProfile().userId,
                        description, demandType, demandAddress, className, demandPrice, "add1",
                        "add2", "add3", "0", "0", longitude, latitude, new DemandIssueCallback(this, context,
                                "NewDemandActivity_demandRelease"));

                // With no network the request never started, so the spinner is hidden and the
                // title's right action re-enabled here.
                if (RequestState.NO_NET.equals(resStatus)) {
                    loadingView.hide();
                    mTitleView.setRightAEnable(true);// 可重复点击
                }
                break;
            // && binds tighter than ||, so taking is blocked when either the unfinished order id
            // or the unfinished service id is non-empty and not "0". Example: order id "0" with
            // service id "" passes.
            case R.id.btnGetOrder:
                if (!TextUtils.isEmpty(demandInfo.getUnfinishedOrderId()) && !demandInfo.getUnfinishedOrderId().equals("0")
                        || !TextUtils.isEmpty(demandInfo.getUnfinishedServiceId()) && !demandInfo.getUnfinishedServiceId().equals("0"))

                {
                    ToastUtils.showToast(context, getString(R.string.com_has_unfinished_order), Toast.LENGTH_SHORT);
                    return;
                }
                // A WeChat demand (flag "2") goes to the confirm task. Any other demand, including
                // an empty flag, is taken together with the demander's id.
                if (!TextUtils.isEmpty(demandInfo.getDemadnFlag()) && demandInfo.getDemadnFlag().equals("2")) {
                    String demandId = this.demandId;
                    loadingView.showLoading();
                    TaskExecutor.getInstance().execute(new ConfirmDemandTask(DemandDetailActivity.this, demandId));
                } else {
                    String demandId = this.demandId;
                    String demandSendMsg = demandInfo.getUserId();
                    loadingView.showLoading();
                    TaskExecutor.getInstance().execute(new AcceptDemandWithReasonTask(DemandDetailActivity.this, demandId, demandSendMsg));
                }
                break;
            case R.id.btnExecuteDemand:// 完成服务
                // Non-cancelable confirm dialog; the positive button goes to
                // ActionDialogClickListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(activityInstance);
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.com_hint));
                builder.setMessage(getString(R.string.com_is_confirm_execute_over));
                builder.setPositiveButton(getString(R.string.com_sure), new ActionDialogClickListener(DemandDetailActivity.this));
                builder.setNegativeButton(getString(R.string.com_cancel), new CancelDialogClickListener(DemandDetailActivity.this));
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            // When demandInfo is loaded it is sent as the "mDemandListInfo" extra, which needs
            // UserDetail to be Parcelable or Serializable, and a reload of the demand is queued
            // before the new screen starts.
            case R.id.btnPublish:
                intent = new Intent(context, NewSunOrderActivity.class);
                if (demandInfo != null) {
                    loadDemandById(demandId);
                    intent.putExtra("mDemandListInfo", demandInfo);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /** 修改价格 */
    static void modifyPrice(DemandDetailActivity activity, String price) {
        activity.loadingView.showLoading();
        TaskExecutor.getInstance().execute(new PriceUpdateCallback(activity, price));
    }

    /**
     * Non-cancelable confirm dialog; the positive button goes to RefreshDialogClickListener.
     */
    protected final void showCancelOrderDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activityInstance);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.com_hint));
        builder.setMessage(getString(R.string.com_is_confirm_cancel_order));
        builder.setPositiveButton(getString(R.string.com_sure), new RefreshDialogClickListener(DemandDetailActivity.this));
        builder.setNegativeButton(getString(R.string.com_cancel), new CloseDialogClickListener(DemandDetailActivity.this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Each listener field holds the activity and is created at construction time, before
     * bindServicer or bindDemander can attach it.
     */
    private View.OnClickListener servicerLayoutListener = new ServiceInfoClickListener(this);

    /** 服务者显示拨打电话，点击事件 */
    private View.OnClickListener callServicerListener = new CallButtonClickListener(this);

    /** 服务者显示Chat，点击事件 */
    private View.OnClickListener imServicerListener = new ChatButtonClickListener(
            DemandDetailActivity.this);

    private View.OnClickListener demanderCallListener = new EmptyClickListener(DemandDetailActivity.this);

    /** 需求者显示Call，点击事件 */
    private View.OnClickListener demanderCallButtonListener = new PhoneCallClickListener(this);

    /** 需求者显示Chat，点击事件 */
    private View.OnClickListener demanderImListener = new ChatOwnerClickListener(this);

    /**
     * Stops the voice animation on its last frame and stops playback but keeps voicePlayer, so a
     * later tap reuses the same player. The separate try blocks let the player stop even if the
     * animation step throws.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            playingAnimation = (AnimationDrawable) playingIcon.getDrawable();
            playingAnimation.setOneShot(false);
            if (playingAnimation.isRunning()) {
                playingAnimation.stop();
            }
            playingAnimation.selectDrawable(playingAnimation.getNumberOfFrames() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (voicePlayer != null) {
                voicePlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**语音播放停止，变换播放动画状态成员变量*/
    private PlaybackCallback voicePlayListener = new AnimationStateCallback(this);

    /**
     * Android runs onPause before onDestroy, so playback has already been stopped there; this adds
     * the VoiceManager release, in its own try so an animation failure cannot skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            playingAnimation = (AnimationDrawable) playingIcon.getDrawable();
            playingAnimation.setOneShot(false);
            if (playingAnimation.isRunning()) {
                playingAnimation.stop();
            }
            playingAnimation.selectDrawable(playingAnimation.getNumberOfFrames() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            VoiceManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 发布失败提示 */
    static void onIssueFailed(DemandDetailActivity activity) {
        activity.loadingView.hide();
        ToastUtils.showToast(activity.context,
                ResourceUtils.getString(activity.context, R.string.com_issue_fail), Toast.LENGTH_SHORT);
    }
}

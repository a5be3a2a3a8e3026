/*
 * Resets a password from a phone number, a verification code and a new password typed twice.
 * validateInput checks those fields in a fixed order and only then calls submitNewPassword, which
 * shows the loading overlay and queues a ModifyPasswordTask on the shared TaskExecutor. The main
 * layout and the verify-code button share one VerifyCodeClickListener, while the submit button
 * gets its own ResendClickListener. A Handler and countdownRunnable hold the resend countdown,
 * starting from 60 seconds.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.input.MaxLengthWatcher;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

public class RestartPassWord extends BaseActivityWithoutFragment {

    private TitleView titleView;//标题
    private EditText confirmPasswordEdit;
    private EditText passwordEdit;
    private EditText verifyCodeEdit;
    TextView verifyCodeButton;
    LoadingView loadingView;
    private Button submitButton;
    EditText phoneEdit;
    String phone;
    String verifyCode;
    String password;
    LinearLayout mainLayout;

    // 倒计时时长，单位秒
    int countdownSeconds = 60;

    // 倒计时任务
    Handler handler = new Handler();

    // 重新发送，倒计时任务
    Runnable countdownRunnable = new ResendCountdownRunnable(this);

    /************************* Lifecycle *************************/

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_restart_password);
        this.pendingFlag = false;
        this.titleView = ((TitleView) findViewById(R.id.mTitleView));
        loadingView = ((LoadingView) findViewById(R.id.mLoadingView));
        this.titleView.setTitle(ResourceUtils.getString(this.context, R.string.com_regain_password));
        // The title's back button uses a FinishActivityListener built from this activity.
        this.titleView.setLeftButton(R.drawable.ic_com_back,new FinishActivityListener(this));

        confirmPasswordEdit = ((EditText) findViewById(R.id.text_sure_password));
        
        passwordEdit = ((EditText) findViewById(R.id.test_password));
       
        verifyCodeButton = ((TextView) findViewById(R.id.vcode_button));
        verifyCodeEdit = ((EditText) findViewById(R.id.vcode_edit));
        
        phoneEdit = ((EditText) findViewById(R.id.et_telphone));
        
        mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
        // clickListener is declared at the end of the class but set by a field initialiser, so it
        // is non-null here.
        mainLayout.setOnClickListener(this.clickListener);
        verifyCodeButton.setOnClickListener(this.clickListener);

        // The 18-character cap matches the upper limit checked in validateInput.
        passwordEdit.addTextChangedListener(new MaxLengthWatcher(RestartPassWord.this.context, 18, RestartPassWord.this.passwordEdit));
        confirmPasswordEdit.addTextChangedListener(new MaxLengthWatcher(RestartPassWord.this.context, 18, RestartPassWord.this.confirmPasswordEdit));
        submitButton = ((Button)findViewById(R.id.button1));
        submitButton.setOnClickListener(new ResendClickListener(this));
    }

    /************************* Public Methods *************************/

    protected final void validateInput() {
        // The phone is read without trimming, so leading or trailing spaces reach isPhoneNumber as
        // they are.
        this.phone= this.phoneEdit.getText().toString();
        this.password = this.passwordEdit.getText().toString();
        this.verifyCode = this.verifyCodeEdit.getText().toString();
        // Checks run in order and the first one that fails shows one toast and stops; for example,
        // a valid phone with an empty code stops at the code check and never reaches the password
        // checks.
        if (ToastUtils.isBlank(this.phone)) {
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.com_phone_number_null), Toast.LENGTH_SHORT);
        } else if (!ResourceUtils.isPhoneNumber(this.phone)) {
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.com_phone_number_istrue), Toast.LENGTH_SHORT);
        } else if (ToastUtils.isBlank(this.verifyCode)) {
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.com_input_verify_code), Toast.LENGTH_SHORT);
        } else if ((ResourceUtils.byteLength(this.password) < 6) || (ResourceUtils.byteLength(this.password) > 18)) {
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.password_rule), Toast.LENGTH_SHORT);
        } else if (!this.password.equals(this.confirmPasswordEdit.getText().toString())) {
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.com_password_different), Toast.LENGTH_SHORT);
        } else if(!ResourceUtils.containsNonDigit(this.password)){
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.com_password_isnumber), Toast.LENGTH_SHORT);
        } else {
            submitNewPassword();
        }
    }

    /**
     * 提交新密码
     */
    protected final void submitNewPassword() {
        // In this file it is reached only from validateInput, after all checks pass.
        loadingView.showLoading();
        TaskExecutor.getInstance().execute(new ModifyPasswordTask(this));
    }


    /**
     * 请求验证码
     */
    protected final void requestVerifyCode(String phone) {
        // No format check happens here; the phone goes to FetchVerifyCodeTask as given.
        TaskExecutor.getInstance().execute(new FetchVerifyCodeTask(this, phone));
    }

    /************************* View Events *************************/

    /**
     * 验证码重新发送
     */
    View.OnClickListener clickListener = new VerifyCodeClickListener(this);
}

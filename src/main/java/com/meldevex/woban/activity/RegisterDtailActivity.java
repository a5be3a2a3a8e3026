/*
 * Collects the registration form (phone, verification code, nickname, password entered twice and
 * city), checks it locally in a fixed order and hands a RegisterTask to the shared TaskExecutor
 * only when every check passes. onCreate binds the views and routes most clicks to one listener
 * built from this activity, which is how those listener and task objects reach the package-visible
 * fields such as the edits, loadingView, handler and countdown values. login signs in with the new
 * credentials through ServerApi and handles only the no-network result here, leaving other
 * outcomes to LoginResultCallback. Back navigation goes through backToLogin, which opens the login
 * screen when nothing else is left under this one.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.input.MaxLengthWatcher;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.ActivityStack;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.CityPicker;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

public class RegisterDtailActivity extends BaseActivityWithoutFragment {

    private TitleView titleView; // title
    TextView verifyCodeButton;
    Button submitButton;
    EditText phoneEdit;
    private Button citySureButton;
    private EditText nickNameEdit;
    private EditText passwordEdit;
    private EditText rePasswordEdit;
    private EditText verifyCodeEdit;
    TextView cityText;
    private TextView ruleText;

    CityPicker cityPicker;
    RelativeLayout cityLayout;

    LoadingView loadingView;
    LinearLayout mainLayout;

    String phoneNumber;
    String password;
    String nickName;
    String verifyCode;

    String provinceId, cityId, provinceName, cityName;

    String  phone;
    // 倒计时时长，单位秒
    int countdownSeconds = 60;

    /**
     * A Handler made with no Looper argument binds to the thread that creates it, and activities
     * are constructed on the main thread, so anything posted to it runs on the UI thread.
     */
    Handler handler = new Handler();

    Runnable countdownRunnable = new RegisterCountdownTask(this);


    /************************* Lifecycle *************************/

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_register_detail);
        this.pendingFlag = false;
        this.titleView = ((TitleView) findViewById(R.id.mTitleView));
        this.titleView.setTitle(ResourceUtils.getString(this.context, R.string.RegisterDtailActivity_title));
        this.titleView.setLeftButton(R.drawable.ic_com_back, new RegisterSubmitListener(this));
        this.nickNameEdit = ((EditText) findViewById(R.id.nick_name));
        this.passwordEdit = ((EditText) findViewById(R.id.password_text));
        this.cityText = ((TextView) findViewById(R.id.city_text));
        this.submitButton = (Button) findViewById(R.id.button1);
        this.cityPicker = ((CityPicker) findViewById(R.id.citypicker));
        this.loadingView = ((LoadingView) findViewById(R.id.mLoadingView));
        this.verifyCodeButton = ((TextView) findViewById(R.id.vcode_button));
        this.verifyCodeEdit = ((EditText) findViewById(R.id.vcode_edit));
        this.rePasswordEdit = ((EditText) findViewById(R.id.re_password_text));
        this.phoneEdit = ((EditText) findViewById(R.id.et_telphone));
        this.citySureButton = ((Button) findViewById(R.id.city_sure_btn));
        this.cityLayout = ((RelativeLayout) findViewById(R.id.city_layout));
        this.ruleText = (TextView) findViewById(R.id.rule);
        this.mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
        // INVISIBLE rather than GONE hides the city panel while it still keeps its space in the
        // layout.
        this.cityLayout.setVisibility(View.INVISIBLE);
        // The 8-character cap on the nickname and the 18-character caps on both passwords match
        // the upper limits that validateInput checks later.
        this.nickNameEdit.addTextChangedListener(new MaxLengthWatcher(RegisterDtailActivity.this.context, 8, RegisterDtailActivity.this.nickNameEdit));
        this.passwordEdit.addTextChangedListener(new MaxLengthWatcher(RegisterDtailActivity.this.context, 18, RegisterDtailActivity.this.passwordEdit));
        this.rePasswordEdit.addTextChangedListener(new MaxLengthWatcher(RegisterDtailActivity.this.context, 18, RegisterDtailActivity.this.rePasswordEdit));
        // clickListener is declared further down but set by a field initialiser, and those run
        // while the object is constructed, so it is already non-null when onCreate runs.
        this.citySureButton.setOnClickListener(this.clickListener);
        this.verifyCodeButton.setOnClickListener(this.clickListener);
        this.submitButton.setOnClickListener(this.clickListener);
        this.cityText.setOnClickListener(this.clickListener);
        this.rePasswordEdit.setOnClickListener(this.clickListener);
        this.ruleText.setOnClickListener(this.clickListener);
        this.mainLayout.setOnClickListener(this.clickListener);
    }

    /**
     * Overrides the default back behaviour so it follows the same path as backToLogin instead of
     * only finishing.
     */
    public void onBackPressed() {backToLogin();
    }

    /************************* View Events *************************/

    View.OnClickListener clickListener = new RegisterClickListener(this);

    /************************* Public Methods *************************/

    protected final void submitRegister() {

        // In this file it is reached only from validateInput after every check has passed, so the
        // fields the task may read are already set.
        this.loadingView.showLoading();
        TaskExecutor.getInstance().execute(new RegisterTask(this));
    }

    /**
     * Snapshots every input into fields first, then runs the checks in order; the first check that
     * fails shows one toast and stops, so the user sees one problem at a time. For example, a
     * phone typed as three spaces trims to blank and gets the "phone empty" toast before any other
     * check runs.
     */
    protected final void validateInput() {

        this.password = this.passwordEdit.getText().toString();
        this.nickName = this.nickNameEdit.getText().toString();
        this.verifyCode = this.verifyCodeEdit.getText().toString();
        // Only the phone is trimmed; the nickname and passwords are kept as typed, so spaces count
        // toward their lengths.
        this.phone = this.phoneEdit.getText().toString().trim();
        phoneNumber = phone;
        if (ToastUtils.isBlank(phone)) {
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.com_phone_number_null), Toast.LENGTH_SHORT);
        } else if (!ResourceUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.com_phone_number_istrue), Toast.LENGTH_SHORT);
        } else if (ToastUtils.isBlank(this.verifyCode)) {
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.com_input_verify_code), Toast.LENGTH_SHORT);
        } else if ((ResourceUtils.byteLength(this.nickName) <= 0) || (ResourceUtils.byteLength(this.nickName) > 8)) {
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.nickname_rule), Toast.LENGTH_SHORT);
        } else if ((ResourceUtils.byteLength(this.password) < 6) || (ResourceUtils.byteLength(this.password) > 18)) {
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.password_rule), Toast.LENGTH_SHORT);
        } else if (!password.equals(rePasswordEdit.getText().toString())) {
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.com_password_different), Toast.LENGTH_SHORT);
        } else if (!ResourceUtils.containsNonDigit(this.password)) {
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.com_password_isnumber), Toast.LENGTH_SHORT);
        } else if (ToastUtils.isBlank(this.cityText.getText().toString())) {
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.com_please_select_city), Toast.LENGTH_SHORT);
        } else {
            submitRegister();
        }


    }

    // Logs in with the new account; without network it falls back to the login screen
    final void login(String phone, String password) {
        // The callback gets the application context rather than the activity, plus a tag string
        // and the credentials it will need once the reply arrives.
        LoginResultCallback loginCallback = new LoginResultCallback(this, this.activityInstance.getApplicationContext(), "RegisterDtailActivity_login", phone, password);
        RequestState resStatus = ServerApi.login(this.context, phone, password, loginCallback);
        // Only NO_NET is handled in place: hide the overlay, open LoginActivity, finish this
        // screen and then show the network toast.
        if (RequestState.NO_NET.equals(resStatus)) {
            this.loadingView.hide();
            this.intent = new Intent(this.context, LoginActivity.class);
            startActivity(this.intent);
            this.activityInstance.finish();
            ToastUtils.showToast(this.context, ResourceUtils.getString(this.context, R.string.com_net_check), Toast.LENGTH_SHORT);
        }
    }


    /**
     * The phone is passed through as given, with no format check here.
     */
    protected final void requestVerifyCode(String phone) {
        TaskExecutor.getInstance().execute(new RegisterCodeCheckTask(RegisterDtailActivity.this, phone));
    }

    /************************* tool *************************/

    final void backToLogin() {
        // When ActivityStack holds a single entry, finishing alone would leave no screen, so
        // LoginActivity is started first; otherwise finish returns to the screen underneath.
        if (ActivityStack.getInstance().size() == 1) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}

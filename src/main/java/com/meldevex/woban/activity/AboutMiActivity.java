/*
 * Builds the about screen: a titled page with a back button, a version line, an HTML-formatted
 * information text and a tappable service phone number. The phone number and the information text
 * share one AboutMiClickListener. showCallDialog builds a full-width, centred call dialog on
 * demand and stores its view and Dialog on the activity, so code that holds the activity can reach
 * them.
 */
package com.meldevex.woban.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

public class AboutMiActivity extends BaseActivityWithoutFragment {
	private TitleView titleView;
	private LoadingView loadingView;
	private TextView serviceTelView;
	private TextView versionNumberView;
	private TextView informationView;

	/**
	 * Set by showCallDialog; each call replaces both this view and callDialog with fresh
	 * instances.
	 */
	View dialogView;

	Dialog callDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_mi);

        titleView = (TitleView)findViewById(R.id.mTitleView);
        loadingView = (LoadingView)findViewById(R.id.mLoadingView);
        
        titleView.setTitle(ResourceUtils.getString(context, R.string.com_about_our));
        titleView.setLeftButton(R.drawable.ic_com_back, new AboutMiCloseClickListener(this));
        
        
        serviceTelView = (TextView) findViewById(R.id.service_tel);
        versionNumberView = (TextView) findViewById(R.id.version_number);
        informationView = (TextView) findViewById(R.id.information_text);
        
        // Appends the version name straight after the localized label with no separator, so a
        // label "V" and a version "2.0" show "V2.0".
        versionNumberView.setText(ResourceUtils.getString(context, R.string.AboutMiActivity_version_number) + ResourceUtils.getVersionName(context));
        // Html.fromHtml turns the markup in the string resource into styled text instead of
        // showing the tags literally.
        informationView.setText(Html.fromHtml(ResourceUtils.getString(context, R.string.com_user_rule_normal)));
        
        serviceTelView.setOnClickListener(clickListener);
        informationView.setOnClickListener(clickListener);
    }
    
    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * already exists when onCreate attaches it.
     */
    View.OnClickListener clickListener = new AboutMiClickListener(this);

    /**
     * Shows the dialog for calling the service number.
     */
    static void showCallDialog(AboutMiActivity activity) {
        // Inflating with a null parent drops the root's layout params, so the window size is set
        // explicitly below.
        activity.dialogView = LayoutInflater.from(activity.context).inflate(R.layout.dialog_call_phone, null);
        activity.callDialog = new Dialog(activity.context, R.style.MyDialog);
        activity.callDialog.setContentView(activity.dialogView);
        Window window = activity.callDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Sets the dialog as wide as the default display, in pixels.
        attributes.width = activity.getWindowManager().getDefaultDisplay().getWidth() * 1;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AnimBottom);
        TextView sureButton = (TextView) activity.dialogView.findViewById(R.id.sure_btn);
        TextView cancelButton = (TextView) activity.dialogView.findViewById(R.id.canle_btn);
        ((TextView) activity.dialogView.findViewById(R.id.tel_num)).setText("4001234567");
        sureButton.setOnClickListener(new CallServiceClickListener(activity));
        cancelButton.setOnClickListener(new CancelDialogClickListener2(activity));
        activity.callDialog.show();
    }
}

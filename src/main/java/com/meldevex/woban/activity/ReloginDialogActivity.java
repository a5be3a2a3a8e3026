/*
 * Shows a message screen whose title and text come from the "title" and "content" intent extras,
 * falling back to the layout's own text when these are missing or empty. The sure button calls
 * LoadingDialogUtils.logout, and touches on the background layout go to a ConsumeTouchListener2
 * built from this activity. Back does not close the screen; it opens an ExitDialog.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.util.LoadingDialogUtils;
import com.meldevex.woban.widget.ExitDialog;

public class ReloginDialogActivity extends BaseActivityWithoutFragment implements View.OnClickListener {
    private RelativeLayout backgroundLayout;
    private ExitDialog reloginDialog;
    private TextView titleText;
    private TextView contentText;
    private TextView sureButton;

    /************************* Lifecycle *************************/

    protected void onCreate(Bundle paramBundle) {
        // touchListener is set by a field initialiser, so it is already non-null when it is
        // attached below.
        super.onCreate(paramBundle);

        this.pendingFlag = false;
        setContentView(R.layout.activity_relogin_dialog);
        this.titleText = ((TextView) findViewById(R.id.tvTitle));
        this.contentText = ((TextView) findViewById(R.id.tvContent));
        this.sureButton = ((TextView) findViewById(R.id.btnSure));
        this.backgroundLayout = ((RelativeLayout) findViewById(R.id.rlBackground));
        this.backgroundLayout.setOnTouchListener(this.touchListener);

        this.sureButton.setOnClickListener(this);

        Intent intent = getIntent();

        if (intent != null) {
            String title = intent.getStringExtra("title");
            String tips = intent.getStringExtra("content");

            // A null or empty extra leaves the layout's default text in place.
            if (!TextUtils.isEmpty(title)) {
                this.titleText.setText(title);
            }

            if (!TextUtils.isEmpty(tips)) {
                this.contentText.setText(tips);
            }
        }
    }

    /**
     * When this activity receives a new intent, the text is replaced only if the new title is
     * non-empty, and then the content is set together with it, even if the content is empty.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            String title = intent.getStringExtra("title");
            String tips = intent.getStringExtra("content");

            if (!TextUtils.isEmpty(title)) {
                this.titleText.setText(title);
                this.contentText.setText(tips);
            }
        }
    }


    /**
     * Only the sure button is handled; any other view id falls through without doing anything.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                LoadingDialogUtils.logout(this.context);
                break;
        }
    }


    /************************* event processing *************************/


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens an ExitDialog instead of closing, and returning true consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // A new ExitDialog is built on each back press, with a ReloginDismissCallback that
            // holds this activity.
            this.reloginDialog = new ExitDialog(this.context, new ReloginDismissCallback(this));
            this.reloginDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private View.OnTouchListener touchListener = new ConsumeTouchListener2(this);
}

/*
 * Shows a network-error message whose title and content come from intent extras, and closes when
 * the confirm button is tapped. Touches on the background are consumed. Back is intercepted to
 * show an ExitDialog instead of closing the screen. Each pause records the time in a static field
 * that other classes can read.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.widget.ExitDialog;

public class NetErrorDialogActivity extends BaseActivityWithoutFragment
			implements View.OnClickListener {

	private TextView tvTitle;
	
	private TextView tvContent;
	
	private TextView btnSure;
	
	private RelativeLayout rlBackground;
	
	private ExitDialog exitDialog;

	/**
	 * Wall-clock milliseconds of the most recent onPause of any instance; it stays 0 until the
	 * first pause.
	 */
	public static long lastPauseTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pendingFlag = false;
		setContentView(R.layout.activity_net_error_dialog);
		
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvContent = (TextView) findViewById(R.id.tvContent);
		btnSure = (TextView) findViewById(R.id.btnSure);
		rlBackground = (RelativeLayout) findViewById(R.id.rlBackground);

		rlBackground.setOnTouchListener(touchListener);
		btnSure.setOnClickListener(this);

		Intent intent = getIntent();
		if (intent != null) {
			String title = intent.getStringExtra("title");
			String content = intent.getStringExtra("content");
			// A missing or empty extra keeps the text defined in the layout.
			if (!TextUtils.isEmpty(title)) {
				tvTitle.setText(title);
			}
			if (!TextUtils.isEmpty(content)) {
				tvContent.setText(content);
			}
		}

	}

    /**
     * Runs when an existing instance receives a new intent. Content is set only when the title is
     * non-empty, and then even if the content is empty or null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                tvContent.setText(content);
            }
        }
        
    }

	@Override
	protected void onPause() {
		lastPauseTime = System.currentTimeMillis();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returning true consumes every touch on the background, so nothing behind the message reacts.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	};
    
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btnSure) {	// 确定
			finish();
		}
	}
	
	/**
	 * Each Back press creates a new ExitDialog backed by NetErrorDialogCallback and reports the
	 * key as handled. All other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
			exitDialog = new ExitDialog(context, new NetErrorDialogCallback(
					NetErrorDialogActivity.this));
			exitDialog.show();
			consumed = true;
		} else{
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
	
}

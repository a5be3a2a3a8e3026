/*
 * Lets the user write a comment on a status identified by the "status_id" extra, which arrives
 * together with a list "position". The send button in the title bar is enabled only while the text
 * field is non-empty. Sending shows the loading view, disables the button and runs CommentPostTask
 * on TaskExecutor with the target id and content.
 */
package com.meldevex.woban.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.network.TaskExecutor;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

public class NewCommentActivity extends BaseActivityWithoutFragment{

	TitleView titleView;
	LoadingView loadingView;
	EditText contentEdit;
	String commentText;
	String statusId;
	int position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_comment);
		// Missing extras leave statusId null and position 0.
		if(getIntent()!=null&&getIntent().hasExtra("status_id"))
			statusId=getIntent().getStringExtra("status_id");
		if(getIntent()!=null&&getIntent().hasExtra("position"))
			position=getIntent().getIntExtra("position", 0);
		loadingView=(LoadingView) findViewById(R.id.mLoadingView);
		titleView=(TitleView)findViewById(R.id.mTitleView);
		contentEdit=(EditText)findViewById(R.id.etContent);
		titleView.setTitle(ResourceUtils.getString(context,
				R.string.NewCommentActivity_title));
		titleView.setLeftButton(R.drawable.ic_com_back, new FinishClickListener4(NewCommentActivity.this));
		titleView.setRightButton(ResourceUtils.getString(context, R.string.com_send) 
				, new CommentSubmitClickListener2(NewCommentActivity.this));
		contentEdit.addTextChangedListener(new CommentTextWatcher());
	}

	/**
	 * Returns true for any non-empty string, including one made only of spaces. An empty string
	 * shows a toast and returns false.
	 */
	final boolean isContentValid(String content) {
		boolean valid = false;
		if (content.equals("")) {
			ToastUtils.showToast(context, ResourceUtils.getString(context,
					R.string.com_evaluate_no_empty), Toast.LENGTH_SHORT);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Disabling the send button while the post runs stops another tap from starting a second post.
	 * Only the text watcher turns it back on here.
	 */
	final void sendComment(String targetId, String content) {
		loadingView.showLoading();
		titleView.setRightAEnable(false);
		TaskExecutor.getInstance().execute(new CommentPostTask(NewCommentActivity.this, targetId, content));
	}

	private class CommentTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit. Any character, whitespace included, enables sending, and
			// clearing the field disables it.
			if (s.length() > 0) {
				titleView.setRightAEnable(true);
			}else
				titleView.setRightAEnable(false);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		
		}
		
	}
}

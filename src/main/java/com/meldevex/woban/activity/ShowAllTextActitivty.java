/*
 * Shows a full text passed in the launching intent, under a title bar with a back button.
 * titleContent sets the title, falling back to a default string when missing or empty, and
 * textContent fills the text view only when non-empty.
 */
package com.meldevex.woban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.widget.TitleView;

public class ShowAllTextActitivty extends BaseActivityWithoutFragment{
	private TextView contentView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_all_text);
		TitleView titleView = (TitleView)findViewById(R.id.mTitleView);
		titleView.setLeftButton(R.drawable.ic_com_back,new ShowAllTextBackClick(this));
		contentView = (TextView)findViewById(R.id.tvContent);
		Intent intent = getIntent();
		// With no intent, only the default title is set and the text view keeps its layout
		// content.
		if(intent != null){
			String title = intent.getStringExtra("titleContent");
			if(!TextUtils.isEmpty(title)){
				titleView.setTitle(title);
			}else{
				titleView.setTitle(ResourceUtils.getString(context, R.string.com_all_content));
			}
			
			String content = intent.getStringExtra("textContent");
			if(!TextUtils.isEmpty(content)){
				contentView.setText(content);
			}
		}else{
			titleView.setTitle(ResourceUtils.getString(context, R.string.com_all_content));
		}
	}
}

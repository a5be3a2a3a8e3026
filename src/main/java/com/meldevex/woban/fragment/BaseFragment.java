package com.meldevex.woban.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Base fragment: holds its activity as activity and context, and its class name as tag, from
 * onAttach on. Support library r7 has no nested fragments, so a fragment's children are added to
 * the activity's manager (getChildFragmentManager) and FragmentViewPagerAdapter hands each child its
 * parent (getParentFragment).
 */
public class BaseFragment extends Fragment {
	protected Context context;
	protected Activity activity;
	protected String tag;

	Fragment parentFragment;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		context = activity;
		tag = getClass().getName();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Lets FragmentViewPagerAdapter find this fragment as the parent of pages below the view.
		view.setTag(R.id.fragment, this);
	}

	public final FragmentManager getChildFragmentManager() {
		return getFragmentManager();
	}

	public final Fragment getParentFragment() {
		return parentFragment;
	}

	/**
	 * The host activity's BaseActivity.setPullMode: sets the mode and the pull labels of the ends it
	 * enables.
	 */
	protected final void setPullMode(PullToRefreshListView listView, Mode mode) {
		((BaseActivity) activity).setPullMode(listView, mode);
	}
}

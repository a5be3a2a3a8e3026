/*
 * Handles taps on NewDemandFragment's demand-type menu rows, reading a NewDemandItemTag from the
 * view. A type with a URL opens it in WebViewActivity, and a type without children opens
 * NewDemandActivity. A type with children fills its sub-menu and toggles the FoldLayout after the
 * row's own. The fragment's rowPosition records which row's sub-menu is open, or null when none
 * is, so a second tap closes it and opening another row resets the previous one.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.NewDemandActivity;
import com.meldevex.woban.activity.WebViewActivity;
import com.meldevex.woban.model.DemandType;
import com.meldevex.woban.widget.FoldLayout;

final class NewDemandItemClickListener implements View.OnClickListener {
	final NewDemandFragment fragment;

	NewDemandItemClickListener(NewDemandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Object label = v.getTag();
		if(label != null && label instanceof NewDemandItemTag) {
			NewDemandItemTag rowLable = (NewDemandItemTag)label;
			int index = rowLable.foldState.groupIndex;
			DemandType dataInfo = rowLable.demand;
			if(dataInfo != null){
					String url = dataInfo.getUrl();
					if(!TextUtils.isEmpty(url)) {
						Intent intent = new Intent(fragment.context,WebViewActivity.class);
						intent.putExtra("title", fragment.getString(R.string.com_ninshuowoban));
						intent.putExtra("url", url);
						fragment.context.startActivity(intent);
					} else {
						// A null or empty child list means there is no sub-menu, so the type is
						// opened directly for editing.
						if (dataInfo.getChildren() == null || dataInfo.getChildren().size() == 0) {
							Intent intent = new Intent(fragment.getActivity(), NewDemandActivity.class);
							intent.putExtra("dataInfo", dataInfo);
							fragment.startActivity(intent);
							return;
						}
						
						// The sub-menu lives in the following FoldLayout, so foldLayouts must hold
						// an entry at index + 1.
						Object topObj = fragment.foldLayouts.get(index); // the row's own FoldLayout
						Object bottomObj = fragment.foldLayouts.get(index +1); // the next FoldLayout, used for the sub menus
						if (topObj == null || bottomObj == null) {
							return;
						}
						
						final FoldLayout topFoldLay = (FoldLayout) topObj;
						final FoldLayout bottomFoldLay = (FoldLayout) bottomObj;
						// build the sub menu
						final Object tag = topFoldLay.getTag();
						// The row FoldLayout's tag carries the LinearLayout that receives the
						// second-level types; with no tag, only the fold is toggled.
						if (tag != null) {
							LinearLayout tempLay = (LinearLayout) tag;
							NewDemandFragment.fillSecondTypes(fragment, tempLay, dataInfo.getChildren());
							tempLay.setVisibility(View.VISIBLE);
						}
						int foldHeight = NewDemandFragment.getSecondTypesHeight(fragment, dataInfo.getChildren());
						// Within the same group, a tap on the same child folds the sub-menu shut
						// and clears rowPosition. A different child only shifts the sub-menu by
						// the new height and records that child, without toggling.
						if (fragment.rowPosition != null && fragment.rowPosition.groupIndex == index) {
							if (fragment.rowPosition.childIndex == rowLable.foldState.childIndex) {
								bottomFoldLay.setFoldHeight(foldHeight);
								bottomFoldLay.toggle();
								fragment.rowPosition = null;
							} else {
								bottomFoldLay.setTopMargin(foldHeight);
								fragment.rowPosition.childIndex = rowLable.foldState.childIndex;
							}
						} else {
							bottomFoldLay.setFoldHeight(foldHeight);
							// If toggle returns true, the previously open row's sub-menu is reset
							// and this row becomes rowPosition; if it returns false, rowPosition
							// is cleared.
							if (bottomFoldLay.toggle()) {
								if (fragment.rowPosition != null) {
									Object tmpTag = ((FoldLayout) fragment.foldLayouts.get(fragment.rowPosition.groupIndex)).getTag();
									// Guards the index + 1 lookup, e.g. with 4 layouts, groupIndex
									// 3 has no layout at 4 and is skipped.
									if (fragment.rowPosition.groupIndex < (fragment.foldLayouts.size() - 1)) {
										FoldLayout lastExpFoldLay = (FoldLayout) fragment.foldLayouts.get(fragment.rowPosition.groupIndex + 1);
										if (tmpTag != null) {
											lastExpFoldLay.reset();
										}
									}
								}
								// Reuses the existing FoldState when present instead of allocating
								// a new one.
								if (fragment.rowPosition != null) {
									fragment.rowPosition.groupIndex = index;
									fragment.rowPosition.childIndex = rowLable.foldState.childIndex;
								} else {
									fragment.rowPosition = new FoldState(fragment, rowLable.foldState.groupIndex, rowLable.foldState.childIndex);
								}
							} else {
								fragment.rowPosition = null;
							}
						}
					}
				}
			}
	}
}

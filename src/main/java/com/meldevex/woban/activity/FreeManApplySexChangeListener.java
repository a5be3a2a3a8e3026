/*
 * Stores the chosen gender in FreeManApply.gender as the localized male or female string. The
 * click listener rejects submit while it is blank and then copies it into the form. Other checked
 * IDs leave it unchanged.
 */
package com.meldevex.woban.activity;

import android.widget.RadioGroup;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

final class FreeManApplySexChangeListener implements RadioGroup.OnCheckedChangeListener {
	FreeManApplySexChangeListener(FreeManApply activity) {
		this.activity = activity;
	}

	final FreeManApply activity;

	public final void onCheckedChanged(RadioGroup radiogroup, int i) {
		if (i == activity.maleButton.getId())
			activity.gender = ResourceUtils.getString(
					activity.context, R.string.com_sex_male);
		else if (i == activity.femaleButton.getId())
			activity.gender = ResourceUtils.getString(
					activity.context, R.string.com_sex_female);
	}
}

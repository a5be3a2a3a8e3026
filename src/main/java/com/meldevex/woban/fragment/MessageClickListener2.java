/*
 * Click handler that passes StepCounter's step size and the result of StepCounter.reset() to
 * MessageFragment.updateSteps.
 */
package com.meldevex.woban.fragment;

import android.view.View;

import com.meldevex.woban.util.StepCounter;

final class MessageClickListener2 implements View.OnClickListener {
	final MessageFragment fragment;
	
	MessageClickListener2(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	    // Java evaluates arguments left to right, so stepSize is read before reset() runs.
	    MessageFragment.updateSteps(fragment, StepCounter.stepSize, StepCounter.reset());
	}
}

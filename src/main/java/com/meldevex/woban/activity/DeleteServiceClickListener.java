/*
 * Bound to the close view of one service row. A click asks the adapter's activity to delete that
 * entry, identified by its demandId and list position.
 */
package com.meldevex.woban.activity;

import android.view.View;

import com.meldevex.woban.model.PersonalSetup;

final class DeleteServiceClickListener implements View.OnClickListener
{
	/**
	 * Fixed when the row is bound. The adapter creates a new listener on each bind, so the
	 * position matches the row being shown.
	 */
	private final int position;
	private final PersonalSetup item;
	final ServiceListAdapter adapter;
	DeleteServiceClickListener(ServiceListAdapter serviceListAdapter,final PersonalSetup item,final int position)
	{
		this.item=item;
		this.position=position;
		this.adapter=serviceListAdapter;
	}
	public void onClick(View v)
	{
		adapter.activity.deleteService(item.demandId,position);
	}
}

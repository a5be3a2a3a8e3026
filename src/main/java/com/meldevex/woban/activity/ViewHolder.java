/*
 * Holds the views of one ServiceListAdapter row so that getItemView can rebind them without
 * calling findViewById. It is created with a reference to that adapter and keeps it.
 */
package com.meldevex.woban.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder
{
  public ImageView image;
  public TextView priceText;
  public TextView contentText;
  public TextView demandNameText;
  public TextView closeText;
  final ServiceListAdapter adapter;
  public ViewHolder(ServiceListAdapter serviceListAdapter)
  {
	  this.adapter=serviceListAdapter;
  }
}

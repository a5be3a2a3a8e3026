/*
 * Adapts a raw List to an Android list widget and leaves row rendering to subclasses. getView
 * forwards the recycled view and the position to getItemView. Count, item lookup and ids come from
 * the shared items list, which may be null and then counts as empty. setItems swaps in a new list
 * and notifies observers so the widget redraws.
 */
package com.meldevex.woban.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base for list adapters; subclasses supply only getItemView, which gets the recycled view (or null)
 * and the position.
 */
public abstract class BaseListAdapter extends BaseAdapter {

	/**
	 * Simple class name of the runtime subclass, so each subclass gets its own label without
	 * declaring one.
	 */
	protected final String tag = getClass().getSimpleName();

	public Context context;

	protected LayoutInflater inflater;

	protected List items;

	public BaseListAdapter(Context context, List items) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position) {
		// A null list yields null.
		if (items != null) {
			return items.get(position);
		}
		return null;
	}

	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when items before it are added or removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(convertView, position);
	}

	protected abstract View getItemView(View view, int position);

	public final void setItems(List items) {
		this.items = items;
		notifyDataSetInvalidated();
		notifyDataSetChanged();
	}
}

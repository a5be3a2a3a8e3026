package com.meldevex.woban.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A wheel of CityPicker: a list of names of which one is selected. A tap selects another and tells
 * the WheelSelectListener; setData and setDefault tell nobody.
 */
public class WheelView extends ListView implements AdapterView.OnItemClickListener {
	private ArrayList data = new ArrayList();
	private int selected;
	private WheelSelectListener listener;

	public WheelView(Context context) {
		super(context);
		setChoiceMode(CHOICE_MODE_SINGLE);
		setOnItemClickListener(this);
	}

	public final void setData(ArrayList data) {
		this.data = data;
		setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_single_choice, data));
	}

	public final void setDefault(int index) {
		selected = index;
		setItemChecked(index, true);
		setSelection(index);
	}

	public final String getSelectedText() {
		return selected < data.size() ? (String) data.get(selected) : "";
	}

	public final void setOnSelectListener(WheelSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		selected = position;
		if (listener != null) {
			listener.onSelected(position, getSelectedText());
		}
	}
}

package com.meldevex.woban.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meldevex.woban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

/**
 * Province and city wheels side by side, filled from res/raw/city.json: "province" and
 * "province_id" list the provinces and their codes, "city" and "city_id" map each province to its
 * cities and their codes. Choosing a province loads its cities (ProvinceChangeListener).
 */
public class CityPicker extends LinearLayout {
	WheelView provincePicker;
	WheelView cityPicker;
	HashMap cityMap;
	private HashMap cityIdMap;
	private ArrayList provinces;
	private ArrayList provinceIds;
	int provinceIndex;
	int cityIndex;
	int districtIndex;
	String provinceName;
	String cityName;
	String districtName;
	String streetName;
	CityPickerListener listener;
	Handler handler = new CityPickerHandler(this);

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		Scanner scanner = new Scanner(getResources().openRawResource(R.raw.city), "UTF-8");
		String json;
		try {
			json = scanner.useDelimiter("\\A").next();
		} finally {
			scanner.close();
		}
		provinces = JsonUtils.parseStringArray(json, "province");
		provinceIds = JsonUtils.parseStringArray(json, "province_id");
		cityMap = JsonUtils.parseGroupedArrays(json, "city");
		cityIdMap = JsonUtils.parseGroupedArrays(json, "city_id");
		provincePicker = new WheelView(context);
		cityPicker = new WheelView(context);
		addView(provincePicker, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		addView(cityPicker, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		provincePicker.setData(provinces);
		provincePicker.setDefault(0);
		provinceName = provincePicker.getSelectedText();
		cityPicker.setData((ArrayList) cityMap.get(provinceName));
		cityPicker.setDefault(0);
		cityName = cityPicker.getSelectedText();
		provincePicker.setOnSelectListener(new ProvinceChangeListener(this));
		cityPicker.setOnSelectListener(new CityChangeListener(this));
	}

	final void resetDistrictIndex() {
		districtIndex = 0;
	}

	public final String getProvince_id() {
		return (String) provinceIds.get(provinces.indexOf(provinceName));
	}

	public final String getProvince_name() {
		return provinceName;
	}

	/**
	 * Looked up by name, since a province change resets the city wheel but not cityIndex.
	 */
	public final String getCity_id() {
		ArrayList cities = (ArrayList) cityMap.get(provinceName);
		return (String) ((ArrayList) cityIdMap.get(provinceName)).get(cities.indexOf(cityName));
	}

	public final String getCity_name() {
		return cityName;
	}

	public final String getCity_string() {
		return provinceName + " " + cityName;
	}
}

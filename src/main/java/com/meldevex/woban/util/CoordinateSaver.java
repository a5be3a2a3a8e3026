package com.meldevex.woban.util;

import android.content.Context;

import com.meldevex.woban.input.ResultCallback;
import com.meldevex.woban.model.Coordinate;

/**
 * Saves each location LocationHelper reports where AddressUtils.getCoordinate reads it
 * (sp_coordinate_info). A failed fix (null) keeps the last saved location.
 */
public final class CoordinateSaver implements ResultCallback {
    private final Context context;

    public CoordinateSaver(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(Coordinate coordinate) {
        if (coordinate != null) {
            context.getSharedPreferences("sp_coordinate_info", Context.MODE_PRIVATE).edit()
                    .putString("latitude", coordinate.latitude)
                    .putString("longitude", coordinate.longitude).commit();
        }
    }
}

/*
 * Builds a Coordinate from the latitude and longitude strings saved in the private
 * "sp_coordinate_info" preferences.
 */
package com.meldevex.woban.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldevex.woban.model.Coordinate;

public final class AddressUtils {
    public static Coordinate getCoordinate(Context context) {
        Coordinate coordinate = new Coordinate();
        SharedPreferences shareConfig = context.getSharedPreferences("sp_coordinate_info",
                Context.MODE_PRIVATE);
        // Values stay strings, and each one falls back to its own fixed default when its key is
        // absent.
        coordinate.latitude = shareConfig.getString("latitude", "39.918025");
        coordinate.longitude = shareConfig.getString("longitude", "116.465098");
        return coordinate;
    }
}

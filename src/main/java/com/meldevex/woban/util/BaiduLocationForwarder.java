/*
 * Receives Baidu location results for LocationHelper and passes them to its current callback. A
 * null fix reports null and uses up one retry, stopping the client once none are left. A real fix
 * stops the client and reports a Coordinate built from it.
 */
package com.meldevex.woban.util;

import com.baidu.location.BDLocation;
import com.meldevex.woban.model.Coordinate;

final class BaiduLocationForwarder implements com.baidu.location.BDLocationListener {
    final LocationHelper owner;

    BaiduLocationForwarder(LocationHelper helper) {
        owner = helper;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        if (location == null) {
            String tag = LocationHelper.TAG;
            if (owner.listener != null)
                owner.listener.onResult(null);
            if (owner.retryCount > 0) {
                LocationHelper helper = owner;
                // 0xFFFFFFFF is -1 as an int, so this decrements the count; from the reset value
                // of 5, five null fixes bring it to 0 and the sixth stops the client.
                helper.retryCount = (0xFFFFFFFF + helper.retryCount);
            } else {
                owner.locationClient.stop();
            }
        } else {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String city = location.getCity();

            String message = "latitude:" + latitude + ",longitude:" + longitude
                    + ",strLocCity:" + city;
            owner.locationClient.stop();
            Coordinate coordinate = new Coordinate();
            coordinate.latitude = String.valueOf(latitude);
            coordinate.longitude = String.valueOf(longitude);
            // String.valueOf turns a null city into the text "null" rather than a null field.
            coordinate.city = String.valueOf(city);
            if (owner.listener != null)
                owner.listener.onResult(coordinate);
        }
    }


}

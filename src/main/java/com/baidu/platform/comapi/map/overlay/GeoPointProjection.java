/*
 * Converts between geographic points and screen pixels by asking the controller's base map, which
 * replies with JSON text: scrx/scry for screen positions, geox/geoy for geographic ones. Longitude
 * always travels as the x value and latitude as the y.
 */
package com.baidu.platform.comapi.map.overlay;

import android.graphics.Point;

import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.platform.comapi.geo.GeoPoint;
import com.baidu.platform.comapi.map.Projection;
import com.baidu.platform.comapi.map.base.MapController;
import com.baidu.platform.comjni.map.basemap.BaseMap;

final class GeoPointProjection implements Projection {
    private MapController mapController = null;

    public GeoPointProjection(MapController mapController) {
        this.mapController = mapController;
    }

    /**
     * Writes into the caller's Point, or a new (0, 0) one, and returns it. A null GeoPoint gives
     * null; a missing base map, a null reply or bad JSON return the point unchanged.
     */
    @Override
    public final android.graphics.Point toPixels(GeoPoint paramGeoPoint, android.graphics.Point paramPoint) {
        android.graphics.Point result = null;

        if (paramGeoPoint == null) {
            return result;
        }

        if (paramPoint == null) {
            paramPoint = new android.graphics.Point(0, 0);
        }

        BaseMap basemapProxy = this.mapController
                .getBaseMap();
        if (basemapProxy == null) {
            return paramPoint;
        }

        String s = basemapProxy.geoToScreen(paramGeoPoint.longitude,
                paramGeoPoint.latitude);
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                int i = jsonObject.getInt("scrx");
                int j = jsonObject.getInt("scry");

                // Both keys are read before either field is set, so a reply missing scry leaves
                // the point untouched.
                paramPoint.x = i;
                paramPoint.y = j;
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }

        return paramPoint;
    }

    /**
     * Returns a new GeoPoint from geox/geoy, or null on a null reply or bad JSON; unlike toPixels
     * there is no (0, 0) fallback.
     */
    @Override
    public final GeoPoint fromPixels(int paramInt1, int paramInt2) {
        BaseMap basemapProxy = this.mapController
                .getBaseMap();
        String s = basemapProxy.screenToGeo(paramInt1, paramInt2);
        GeoPoint localGeoPoint = new GeoPoint(0, 0);
        if (s != null)
            try {
                JSONObject local = new JSONObject(s);
                localGeoPoint.longitude = local.getInt("geox");
                localGeoPoint.latitude = local.getInt("geoy");
                return localGeoPoint;
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        return null;
    }
}

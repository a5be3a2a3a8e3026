package com.baidu.platform.comapi.map.overlay;

import android.app.Application;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayBase;
import com.baidu.mapapi.map.PoiMapOverlay;
import com.baidu.platform.comapi.geo.GeoPoint;
import com.baidu.platform.comapi.map.base.MapLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * README example (not part of the test run): a MapOverlayView on the map engine stand-in, with a
 * poi overlay and a popup. Run it with: mvn -q test -Dtest=MapOverlayExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapOverlayExample {
    @Test
    public void run() {
        MapOverlayView view = new MapOverlayView(RuntimeEnvironment.getApplication());
        view.getOverlays().add(new PoiMapOverlay(new MapView(view)));
        PopupOverlayItem popup = new PopupOverlayItem();
        popup.position = new GeoPoint(39945000, 116404000);
        view.popupOverlay.addItem(popup);

        for (OverlayBase overlay : view.getOverlays()) {
            System.out.println("overlay " + overlay.getClass().getSimpleName() + " layer " + overlay.layerId);
        }
        for (MapLayer item : view.overlayItemManager) {
            System.out.println("item " + item.getClass().getSimpleName() + " layer " + item.layerId);
        }
        System.out.println("popup items " + view.popupOverlay.data);
    }
}

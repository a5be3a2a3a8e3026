/*
 * Map view that builds its fixed layers as soon as its overlay listener is set: four named base
 * layers, a compass layer, a logo overlay and a popup overlay. The constructor sets an
 * OverlayEventListener, and the setOverlayListener override performs all that setup before the
 * projection and default map mode are set. Calling setOverlayListener again repeats the whole
 * layer setup.
 */
package com.baidu.platform.comapi.map.overlay;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import com.baidu.platform.comapi.device.DeviceInfo;
import com.baidu.platform.comapi.map.Projection;
import com.baidu.platform.comapi.map.base.BaseMapView;
import com.baidu.platform.comapi.map.base.MapMode;
import com.baidu.platform.comapi.map.base.OverlayListener;
import com.baidu.platform.comjni.map.basemap.BaseMap;

public final class MapOverlayView extends BaseMapView {
    LogoOverlay logoOverlay;
    public PopupOverlay popupOverlay;
    CompassOverlay compassOverlay;
    GeoPointProjection projection;
    int compassId;
    int compassX;
    int compassY;

    public MapOverlayView(Context context) {
        super(context);
        // This call runs all the layer setup, so projection is still null until the next line.
        setOverlayListener(new OverlayEventListener(this));
        this.projection = new GeoPointProjection(this.mapController);
        this.mapController.setMapMode(MapMode.DEFAULT);
    }

    @Override
    public final Projection getProjection() {
        return this.projection;
    }

    @Override
    public final void setOverlayListener(OverlayListener listener) {
        super.setOverlayListener(listener);

        // addLayer returns 0 on failure. A failed named layer aborts construction with a
        // RuntimeException, while a failed compass layer only leaves compassOverlay null and
        // compassId 0.
        if (this.mapController.addLayer("map") == 0) {
            throw new RuntimeException("add base map layer failed");
        }
        if (this.mapController.addLayer("its") == 0) {
            throw new RuntimeException("add its layer failed");
        }
        if (this.mapController.addLayer("mappoi") == 0) {
            throw new RuntimeException("add poimark layer failed");
        }

        if (this.mapController.addLayer("itsevent") == 0) {
            throw new RuntimeException("add itsevent layer failed");
        }

        BaseMap basemap = this.mapController.getBaseMap();
        int compassLayerId = basemap.addLayer(0, 0, "compass");
        if (compassLayerId != 0) {
            this.compassId = compassLayerId;
            BaseMap basemap1 = basemap;
            basemap1.showLayer(compassLayerId);
            basemap1.raiseLayer(compassLayerId);

            this.compassOverlay = new CompassOverlay();
            this.compassOverlay.attachToMap(compassLayerId,
                    this.getMapController());
            this.overlayItemManager.add(this.compassOverlay);
        }
        // Offsets scale with density: at 2.0 they become 72 and 80 pixels.
        this.compassX = (int) (36f * DeviceInfo.density);
        this.compassY = (int) (40f * DeviceInfo.density);

        this.compassX = compassX;
        this.compassY = compassY;
        String dataset = "{\"dataset\":[{\"x\":%d,\"y\":%d,\"hidetime\":1000}]}";
        // At those values this gives {"dataset":[{"x":72,"y":80,"hidetime":1000}]}.
        dataset = String.format(dataset, compassX, compassY);
        if (this.compassOverlay != null) {
            if (dataset != null) {
                this.compassOverlay.dataset = dataset;
            }
            // The layer is refreshed only when attachment gave a non-zero id and a controller.
            if (this.compassOverlay.layerId != 0 && this.compassOverlay.mapController != null) {
                this.compassOverlay.mapController.getBaseMap().updateLayer(this.compassOverlay.layerId);
            }
        }

        try {
            InputStream ins = null;
            Bitmap bitmap = null;
            AssetManager assetsMgr = context.getAssets();
            // dpi 180 and above picks logo_h.png, lower picks logo_l.png; if any step of loading
            // or adding the logo throws, the catch skips it and logoOverlay stays null.
            if (DeviceInfo.getDpi() >= 180) {

                ins = assetsMgr.open("logo_h.png");
            } else {

                ins = assetsMgr.open("logo_l.png");

            }

            if (ins != null) {
                bitmap = BitmapFactory.decodeStream(ins);
                ins.close();
                ImageOverlayItem overlayItem = new ImageOverlayItem();
                overlayItem.setImage(bitmap);

                this.logoOverlay = new LogoOverlay(this);
                this.getOverlays().add(this.logoOverlay);
                this.logoOverlay.addLogoItem(overlayItem);
                this.mapController.getBaseMap().updateLayer(this.logoOverlay.layerId);
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created even when the logo failed; its layer id is stored in the controller's
        // popupLayerId.
        this.popupOverlay = new PopupOverlay(this);
        this.getOverlays().add(this.popupOverlay);
        this.mapController.popupLayerId = popupOverlay.layerId;

    }
}

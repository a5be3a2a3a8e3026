package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's public map controller (the SDK is not here): wraps the engine's
 * controller.
 */
public class MapController {
    public final com.baidu.platform.comapi.map.base.MapController baseController;

    public MapController(com.baidu.platform.comapi.map.base.MapController baseController) {
        this.baseController = baseController;
    }
}

package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's group overlay (the SDK is not here). OverlayEventListener only
 * tests for this type, to free its layer through releaseOverlay.
 */
public class GroupMapOverlay extends OverlayBase {
}

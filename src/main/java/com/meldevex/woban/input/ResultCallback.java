/*
 * Declares a single callback that delivers one Coordinate result to the caller.
 */
package com.meldevex.woban.input;

import com.meldevex.woban.model.Coordinate;

/**
 * 
 * 类说明：结果回调
 * 
 */
public interface ResultCallback {
  
  public void onResult(Coordinate coordinate);
}

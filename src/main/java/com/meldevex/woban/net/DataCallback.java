/*
 * Declares a single callback that hands one SimpleRecord to the caller.
 */
package com.meldevex.woban.net;

import com.meldevex.woban.model.SimpleRecord;

/**
 * 
 * 类说明：接口请求内容回显
 * 
 */
public interface DataCallback {
  
  public void onData(SimpleRecord data);
}

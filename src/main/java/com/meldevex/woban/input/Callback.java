/*
 * Declares a single no-argument notification that some work has completed.
 */
package com.meldevex.woban.input;

/**
 * 
 * 类说明：完成回调
 * 
 */
public interface Callback {
  
  public void onDone();
}

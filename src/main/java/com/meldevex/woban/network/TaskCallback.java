package com.meldevex.woban.network;

/**
 * 
 * 类说明：后台任务
 * 
 */
public interface TaskCallback {

  /**
   * Runs off the main thread; the task posts its own results back to the UI thread.
   */
  public void execute();
}

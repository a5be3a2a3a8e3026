/*
 * Outcome of RequestManager.request; toString returns the label, which matches each constant's
 * name.
 */
package com.meldevex.woban.net;

/**
 * 
 * 类说明：请求状态
 * 
 */
public enum RequestState {
  NORMAL("NORMAL"), NO_NET("NO_NET"), RUNNING("RUNNING");
  
  private String label;

  private RequestState(String label) {
    this.label = label;
  }

  @Override
  public final String toString() {
    return label;
  }
}

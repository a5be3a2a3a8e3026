/*
 * Runs each TaskCallback on a cached thread pool owned by one shared, eagerly created instance.
 * Idle threads are reused, and new ones start without limit.
 */
package com.meldevex.woban.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * 类说明：后台任务执行器
 * 
 */
public final class TaskExecutor {

  private static TaskExecutor instance = new TaskExecutor();

  private ExecutorService threads = Executors.newCachedThreadPool();

  private TaskExecutor() {
  }

  public static TaskExecutor getInstance() {
    return instance;
  }

  public final void execute(final TaskCallback task) {
    threads.execute(new Runnable() {
      @Override
      public void run() {
        task.execute();
      }
    });
  }
}

package com.skydoves.sandwich.executors

import androidx.annotation.RestrictTo

/** Defines an abstract class which responsible for running tasks.*/
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class TaskExecutor {
  /** Executes a runnable in disk io thread.*/
  public abstract fun executeOnDiskIO(runnable: Runnable)

  /** Posts a runnable in the main thread.*/
  public abstract fun postToMainThread(runnable: Runnable, duration: Long)

  /** Checks current is on the main thread or not.*/
  public abstract fun isMainThread(): Boolean

  /** Executes a runnable in the main thread.*/
  public fun executeOnMainThread(runnable: Runnable, duration: Long) {
    // On the main thread the runnable runs at once and synchronously, ignoring duration; otherwise
    // duration is handed to postToMainThread.
    if (isMainThread()) runnable.run() else postToMainThread(runnable, duration)
  }
}

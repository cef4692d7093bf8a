/*
 * Supplies empty bodies for the Application.ActivityLifecycleCallbacks pre-event and post-event
 * hooks and for onActivitySaveInstanceState, so a subclass registered with an Application
 * overrides only what it needs.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Application.ActivityLifecycleCallbacks 的空实现，子类按需重写
 */
abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
  /**
   * Every method here is a no-op, so an overriding subclass need not call super.
   */
  override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivityPreStarted(activity: Activity) {
  }

  override fun onActivityPreResumed(activity: Activity) {
  }

  override fun onActivityPrePaused(activity: Activity) {
  }

  override fun onActivityPreStopped(activity: Activity) {
  }

  override fun onActivityPreSaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityPreDestroyed(activity: Activity) {
  }

  override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivityPostStarted(activity: Activity) {
  }

  override fun onActivityPostResumed(activity: Activity) {
  }

  override fun onActivityPostPaused(activity: Activity) {
  }

  override fun onActivityPostStopped(activity: Activity) {
  }

  override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityPostDestroyed(activity: Activity) {
  }

  /**
   * This is the only core callback given a body; onActivityCreated, Started, Resumed, Paused,
   * Stopped and Destroyed stay abstract, so a concrete subclass must implement them.
   */
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }
}

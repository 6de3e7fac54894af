/*
 * Lifecycle observer whose onDestroy handler runs when the observed owner reaches ON_DESTROY and
 * throws a NullPointerException there.
 */
package com.afollestad.vvalidator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DestroyLifecycleObserver : LifecycleObserver {
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    throw java.lang.NullPointerException()
  }
}

package com.opera.android

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle

/**
 * The ad containers that pages show, each with the state of the ad it holds: the scope that loads
 * the ad, the dark-mode observer that restyles it, its placeholder and the frame the ad's view goes
 * in. A page drops its container's entry when it is torn down.
 */
class AdContainerRegistry {
  class Entry(@JvmField val placeholder: View, @JvmField val contentFrame: ViewGroup) {
    @JvmField
    var scope: CoroutineScope? = null
    @JvmField
    var darkModeObserver: DisposableHandle? = null
  }

  @JvmField
  val containers: MutableMap<ViewGroup?, Entry> = HashMap()
}

package com.opera.android

/**
 * The app's layout listeners: the pages told when the window's layout changes. A page leaves the
 * set when it is torn down.
 */
object LayoutListeners {
  /** Told that the window's layout changed. */
  fun interface Listener {
    fun onLayoutChanged()
  }

  @JvmField
  val listeners: MutableSet<Listener> = java.util.concurrent.CopyOnWriteArraySet()

  @JvmStatic
  fun remove(listener: Listener?) {
    listeners.remove(listener)
  }
}

package com.opera.android

import android.view.Window

/**
 * The window the user is looking at: that of the running activity with window focus, else that of
 * any running activity that is not finishing.
 */
object ActiveWindow {
    @JvmStatic
    val window: Window?
        get() {
            val activities = OperaApplication.getActiveActivities().filter { !it.isFinishing }
            val activity = activities.firstOrNull { it.hasWindowFocus() } ?: activities.firstOrNull()
            return activity?.window
        }
}

/*
 * Button hint that uses the football tab popup layout with no horizontal offset.
 */
package com.opera.android.hints

import android.app.Activity
import unnamed.LayoutRes

class FootballTabHint(activity: Activity, type: HintManager.HintType) : ButtonHint(activity, type) {

    override fun getLayoutId() = LayoutRes.football_tab_hint_popup

    override fun getHorizontalOffset(type: HintManager.HintType) = 0
}

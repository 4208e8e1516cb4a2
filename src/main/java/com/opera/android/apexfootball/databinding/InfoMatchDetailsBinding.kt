package com.opera.android.apexfootball.databinding

import android.widget.LinearLayout

/** The binding of layout info_match_details: its root list of info rows. */
class InfoMatchDetailsBinding(val root: LinearLayout)

package com.opera.android.apexfootball.poko

import com.squareup.moshi.Moshi

/**
 * The adapter that TipsBetAdapterFactory makes for the bet tips, from its Moshi. Its one user only constructs it, and
 * no file gives the tips model's fields, so it holds just the Moshi it is made from.
 */
class TipsBetJsonAdapter(val moshi: Moshi)

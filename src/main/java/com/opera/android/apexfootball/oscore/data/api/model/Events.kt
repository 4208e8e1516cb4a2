package com.opera.android.apexfootball.oscore.data.api.model

/** The football server's answer with a match's events, as the events repository hands it on. */
class Events

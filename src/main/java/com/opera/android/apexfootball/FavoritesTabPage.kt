package com.opera.android.apexfootball

/** A page of the favourites tab; the followed list the football service stores is made of these. */
interface FavoritesTabPage

/*
 * Holds a single constant, which PublisherInfo.fromJson selects when v_type is 1.
 */
package com.opera.android.news.newsfeed;

import unnamed.ModelMarker;

@ModelMarker
public enum WeMediaVType
{
    TYPE_1
}

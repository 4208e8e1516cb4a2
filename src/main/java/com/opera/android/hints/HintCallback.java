package com.opera.android.hints;

/** Work a shown hint keeps pending until it has been up long enough, or until it is hidden. */
public interface HintCallback extends Runnable
{
}

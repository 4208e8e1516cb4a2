package com.opera.android;

/**
 * The main activity of the news app; NewsStartActivity starts it once onboarding is done.
 */
public class NewsMainActivity extends MainActivity {
}

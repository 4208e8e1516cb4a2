package com.opera.android.apexfootball.di;

/**
 * The onboarding content a forum source hands out; ForumOnboardingSource.getData() returns it and
 * no caller reads a member of it.
 */
public final class OnboardingData {
}

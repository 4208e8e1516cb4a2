package com.opera.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Asks the activity on screen, through the event bus, to show a page: the fragment, whether it is
 * added on top of the current one or replaces it, the transition and animations to use, and the
 * tabs it belongs to.
 */
public final class ShowRequest {
    /** Whether the page goes on top of the current one or replaces it. */
    public enum Mode {
        Add,
        Replace
    }

    @NonNull
    public final Object fragment;
    @NonNull
    public final Mode mode;
    /** A FragmentTransaction transit constant, or -1 for none. */
    public final int transition;
    public final int enterAnimation;
    public final int exitAnimation;
    @Nullable
    public final String tag;
    @Nullable
    public final String backStackName;
    public final boolean clearBackStack;
    public final boolean addToBackStack;
    public final boolean allowStateLoss;
    @Nullable
    public final List<?> sections;
    /** What the request shows, for logs and reports. */
    @NonNull
    public final String description;

    public ShowRequest(@NonNull Object fragment, @NonNull Mode mode, int transition, int enterAnimation,
                       int exitAnimation, @Nullable String tag, @Nullable String backStackName,
                       boolean clearBackStack, boolean addToBackStack, boolean allowStateLoss,
                       @Nullable List<?> sections) {
        this.fragment = fragment;
        this.mode = mode;
        this.transition = transition;
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
        this.tag = tag;
        this.backStackName = backStackName;
        this.clearBackStack = clearBackStack;
        this.addToBackStack = addToBackStack;
        this.allowStateLoss = allowStateLoss;
        this.sections = sections;
        this.description = mode + " " + fragment.getClass().getName();
    }

    /** Shows the fragment in the container of the manager's activity, as this request describes. */
    public void apply(@NonNull FragmentManager fm, int containerId) {
        if (clearBackStack) {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction t = fm.beginTransaction();
        if (transition != -1) {
            t.setTransition(transition);
        }
        t.setCustomAnimations(enterAnimation, exitAnimation);
        Fragment page = (Fragment) fragment;
        if (mode == Mode.Replace) {
            t.replace(containerId, page, tag);
        } else {
            t.add(containerId, page, tag);
        }
        if (addToBackStack) {
            t.addToBackStack(backStackName);
        }
        if (allowStateLoss) {
            t.commitAllowingStateLoss();
        } else {
            t.commit();
        }
    }
}

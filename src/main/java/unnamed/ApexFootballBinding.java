/*
 * Holds the views of one football screen layout: the status-bar-aware root, the header, body and
 * footer sub-bindings, and a title text view. The constructor stores them as given, and getRoot
 * returns the root layout so it can be attached to a parent.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.apexfootball.views.StatusBarRelativeLayout;
import com.opera.android.custom_views.StylingTextView;

public final class ApexFootballBinding implements BindingRoot {
    @NonNull
    public final StatusBarRelativeLayout rootView;

    @NonNull
    public final AppBarBinding header;

    @NonNull
    public final ContentBinding body;

    @NonNull
    public final StylingTextView title;

    @NonNull
    public final FooterBinding footer;

    public ApexFootballBinding(@NonNull StatusBarRelativeLayout rootView, @NonNull AppBarBinding header, @NonNull ContentBinding body, @NonNull StylingTextView title, @NonNull FooterBinding footer) {
        this.rootView = rootView;
        this.header = header;
        this.body = body;
        this.title = title;
        this.footer = footer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

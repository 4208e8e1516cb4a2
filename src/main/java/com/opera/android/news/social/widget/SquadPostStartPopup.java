/*
 * Slide-in popup carrying a pager adapter that pages over a fixed list of ready-made views. Each
 * page's key object is the view itself, so the adapter adds that view to the container on
 * instantiate, removes it on destroy, and matches pages by identity.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import unnamed.SlideInPopup;

public class SquadPostStartPopup extends SlideInPopup {

    public static final int defaultPage = 0;

    public SquadPostStartPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final class PagerViewsAdapter extends PagerAdapter {

        @NonNull
        public final ArrayList views;


        public PagerViewsAdapter(@NonNull ArrayList views) {
            this.views = views;
        }

        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        @NonNull
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A view can have only one parent, so it must not be attached anywhere else when the
            // pager asks for its page.
            container.addView((View) views.get(position));
            return views.get(position);
        }

        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}

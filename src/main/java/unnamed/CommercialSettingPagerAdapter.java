/*
 * Supplies the pages of a ViewPager from a list of CommercialSettingCard objects, each card
 * serving as its own page key. The first instantiateItem for a card inflates a view, fills it
 * according to the item's type, and caches it on the card. Later calls reuse that cached view.
 * destroyItem only detaches the view and leaves it cached, so a page that scrolls back in is added
 * again without being rebuilt. isViewFromObject matches pages by that cached view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingTextView;

import java.util.ArrayList;

public final class CommercialSettingPagerAdapter extends PagerAdapter {

    /**
     * Holds CommercialSettingCard objects. instantiateItem casts each entry to that type.
     */
    @NonNull
    public ArrayList cards;

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view. card.view stays set, so the next instantiateItem reuses it.
        if (object instanceof CommercialSettingCard) {
            CommercialSettingCard card = (CommercialSettingCard) object;
            if (card.view != null) {
                container.removeView(card.view);
            }
        }
    }

    @Override
    public final int getCount() {
        return cards.size();
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        // A card that is no longer in the list returns POSITION_NONE, so the pager drops its page
        // on the next data change. Cards still present report their current index.
        int idx = cards.indexOf(object);
        if (idx == -1) {
            return POSITION_NONE;
        } else {
            return idx;
        }
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        CommercialSettingCard card = (CommercialSettingCard) cards.get(position);
        Context context = container.getContext();
        View v;
        // Inflation and setup happen once per card. A type that matches no case below leaves the
        // inflated view unconfigured.
        if (card.view == null) {
            v = LayoutInflater.from(context).inflate(LayoutRes.commercial_activity_setting_card_item, null);
            card.view = v;
            NewsItem2 newsItem = card.item;
            switch (newsItem.type) {
                // Types 301 and 602 get the titled layout: a title, a subtitle, a background, an
                // icon and an optional tap action.
                case 301:
                case 602:
                    Context appContext = v.getContext();
                    View commercialSettingContainer =
                            v.findViewById(ViewIds.commercial_activity_setting_container);
                    commercialSettingContainer.setVisibility(View.VISIBLE);
                    StylingTextView commercialSettingTitle =
                            v.findViewById(ViewIds.commercial_activity_setting_title);
                    commercialSettingTitle.setText(
                            StringResolver.resolve(
                                    appContext, newsItem.title));
                    // A size of 0 or less keeps the layout's own text size.
                    if (newsItem.titleTextSize > 0) {
                        commercialSettingTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                newsItem.titleTextSize);
                    }
                    StylingTextView commercialSettingSubTitle =
                            v.findViewById(ViewIds.commercial_activity_setting_sub_title);
                    commercialSettingSubTitle.setText(
                            StringResolver.resolve(
                                    appContext, newsItem.subtitle));
                    if (newsItem.subtitleTextSize > 0) {
                        commercialSettingSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                newsItem.subtitleTextSize);
                    }
                    AsyncImageView commercialSettingBg =
                            v.findViewById(ViewIds.commercial_activity_setting_bg);
                    // Integer.MAX_VALUE marks a missing color. A missing endColor repeats
                    // startColor, so a start of 0xFF112233 with no end gives {0xFF112233,
                    // 0xFF112233}, which is a flat fill.
                    if (newsItem.startColor != Integer.MAX_VALUE) {
                        commercialSettingContainer.setBackground(GradientDrawableFactory.createGradientDrawable(
                                new int[]{newsItem.startColor,
                                        newsItem.endColor == Integer.MAX_VALUE ?
                                                newsItem.startColor : newsItem.endColor},
                                0
                        ));
                    } else {
                        // With no start color the container gets a plain rectangle with no color
                        // set.
                        GradientDrawable bg = new GradientDrawable();
                        bg.setShape(GradientDrawable.RECTANGLE);
                        bg.setCornerRadius(0);
                        commercialSettingContainer.setBackground(bg);
                    }
                    if (!TextUtils.isEmpty(newsItem.backgroundImageUrl)) {
                        commercialSettingBg.setImageUrl(newsItem.backgroundImageUrl);
                    }
                    AsyncImageView commercialSettingIcon =
                            v.findViewById(ViewIds.commercial_activity_setting_icon);
                    if (!TextUtils.isEmpty(newsItem.iconUrl)) {
                        commercialSettingIcon.setImageUrl(newsItem.iconUrl);
                    }
                    // The container is clickable only when an action URL is present.
                    if (!TextUtils.isEmpty(newsItem.actionUrl)) {
                        commercialSettingContainer
                                .setOnClickListener(new ActionClickListener2(newsItem));
                    }
                    break;
                // Types 300 and 601 get the banner layout. The gradient goes behind the image
                // view, and the banner image loads on top of it.
                case 300:
                case 601:
                    AsyncImageView bgAvatar = v.findViewById(ViewIds.commercial_activity_setting_bg);
                    if (newsItem.startColor != Integer.MAX_VALUE) {
                        bgAvatar.setBackground(GradientDrawableFactory.createGradientDrawable(
                                new int[]{newsItem.startColor,
                                        newsItem.endColor == Integer.MAX_VALUE ?
                                                newsItem.startColor : newsItem.endColor},
                                0
                        ));
                    }
                    if (!TextUtils.isEmpty(newsItem.bannerImageUrl)) {
                        bgAvatar.setImageUrl(newsItem.bannerImageUrl);
                    }
                    if (!TextUtils.isEmpty(newsItem.actionUrl)) {
                        v.setOnClickListener(new ActionClickListener2(newsItem));
                    }
                    break;
            }
        }
        // Adding the view relies on destroyItem having detached it, because a view that still has
        // a parent cannot be added again.
        v = card.view;
        container.addView(v);
        return card;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matching is by identity with the cached view, which is the same view instantiateItem
        // added.
        return object instanceof CommercialSettingCard
                && view == ((CommercialSettingCard) object).view;
    }

}

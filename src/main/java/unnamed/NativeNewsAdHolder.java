/*
 * Binds a native news ad into a feed card and keeps a poll's or survey's progress across view
 * recycling. The constructor finds the optional child views, inflating the submit stub first.
 * bindAd picks a layout by the ad's creative format, building an AdChoicePanel from those views
 * and restoring answers from the ad's extras bundle. recycle writes the panel's state back into
 * that bundle as JSON before dropping it, so the next bindAd of the same ad reads what recycle
 * wrote. bindContent and bindDetails register and unregister the native ad against a per-ad
 * refresh counter.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.MediaView;
import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdInstance2;
import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.custom_views.ExtraClickButton;
import com.opera.android.custom_views.ExtraClickImageView;
import com.opera.android.custom_views.ExtraClickTextView;
import com.opera.android.custom_views.NoSwipeViewPager;
import com.opera.android.custom_views.SubmitAnimationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NativeNewsAdHolder extends BaseAdViewHolder {

    /**
     * When false, bindAd marks the native ad as expanded; it is fixed at construction.
     */
    public final boolean compact;

    @Nullable
    public final ExtraClickImageView leadsImage;

    @Nullable
    public final ExtraClickTextView subTextView;

    @Nullable
    public final MediaView mediaView;

    @Nullable
    public final ExtraClickTextView choiceClickView;

    @Nullable
    public final ExtraClickImageView interstitialImage;

    @Nullable
    public final View infoView;

    @Nullable
    public final AsyncCircleImageView iconView;

    @Nullable
    public final View ctaContainer;

    // survey view.
    @Nullable
    public final View submitLayout;

    @Nullable
    public final NoSwipeViewPager viewPager;

    @Nullable
    public final SubmitAnimationView submitIcon;

    /**
     * Set in bindAd and cleared in recycle; recycle writes extras only while both this and adState
     * are set.
     */
    @Nullable
    public AdLayoutType ad;

    /**
     * Built in bindAd only when the content has a native ad and the card is not a related-carousel
     * card; holds the answers and views that recycle saves and releases.
     */
    @Nullable
    public AdChoicePanel adState;

    /**
     * mediaView is looked up in the root view and the rest in cardView; any lookup returns null
     * when the layout lacks that id, which is why these fields are nullable.
     */
    public NativeNewsAdHolder(@NonNull View view, @NonNull AdPlacement placement, boolean compact) {
        super(view, placement);
        mediaView = view.findViewById(ViewIds.ad_image);
        if (mediaView != null) {
            // Top-news carousel cards crop the image to fill; other placements fit the whole image
            // inside the view.
            mediaView.setImageScaleType(placement == AdPlacement.CAROUSEL_TOP_NEWS ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        }
        this.compact = compact;

        // The stub is inflated with the submit layout before the lookups below, so submitLayout
        // and submitIcon can be found by id.
        ViewStub viewStub = cardView.findViewById(ViewIds.ad_submit_stub);
        if (viewStub != null) {
            viewStub.setLayoutResource(LayoutIds.ad_choice_submit_layout);
            viewStub.inflate();
        }
        submitLayout = cardView.findViewById(ViewIds.ad_submit_layout);
        submitIcon = cardView.findViewById(ViewIds.ad_submit_icon);
        viewPager = cardView.findViewById(ViewIds.ad_viewpager);
        infoView = cardView.findViewById(ViewIds.ad_info);
        iconView = cardView.findViewById(ViewIds.ad_icon);
        leadsImage = cardView.findViewById(ViewIds.ad_leads_image);
        subTextView = cardView.findViewById(ViewIds.ad_sub);
        choiceClickView = cardView.findViewById(ViewIds.ad_choice_click);
        interstitialImage = cardView.findViewById(ViewIds.ad_interstitial_image);
        ctaContainer = cardView.findViewById(ViewIds.ad_cta_container);
    }

    /**
     * Sets each non-null view to GONE; null entries are skipped, so optional views can be passed
     * directly.
     */
    public static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getContentLayout() {
        return LayoutIds.news_adx_native_ad;
    }

    @Override
    public final void bindAd(@NonNull AdInstance ad, @NonNull AdInstance2 content, @NonNull TextSize size, @NonNull View.OnClickListener listener) {
        super.bindAd(ad, content, size, listener);
        // The casts here and on content assume AdLayoutType ads and AdxAd content; anything else
        // throws ClassCastException.
        this.ad = (AdLayoutType) ad;

        Bundle extras = this.ad.extras;
        // A stored submitted flag means nothing past the base binding is applied; a missing bundle
        // counts as not submitted.
        if ((extras == null || !extras.getBoolean("submitted"))) {
            // Related-carousel cards get only the common views and no choice panel.
            if (cardStyle == AdPlacement.CAROUSEL_RELATED) {
                this.bindAdViews(content, size, listener, null);
            } else {
                NativeAd2 ad2 = ((AdxAd) content).nativeAd;
                if (ad2 != null) {
                    ad2.expanded = !compact;
                }
                // Any size other than SMALL uses the large dimensions below.
                boolean large = size != TextSize.SMALL;
                Context context = cardView.getContext();
                if (ad2 != null) {
                    adState = new AdChoicePanel(context, ad2, content.adId, sourceIconSize, sourceIconSize, callToActionButton, submitLayout, submitIcon, iconView, bodyView, choiceClickView, viewPager, ctaContainer);
                    // The assignment inside the condition sets adState.submitted from the bundle;
                    // it is always false here because the outer check already excluded a submitted
                    // bundle, so restoring runs whenever extras exist.
                    if (extras != null && !(adState.submitted = extras.getBoolean("submitted"))) {
                        // restore user choice.
                        adState.currentPage = extras.getInt("selected_page_index", 0);
                        String selectString = extras.getString("selected_index_list");

                        if (!TextUtils.isEmpty(selectString)) {
                            // On a JSONException parsing stops, but pages already put stay in
                            // choicesByPage.
                            try {
                                // Expected shape, as recycle writes it:
                                // [{"index":1,"choices":[{"des":"A","index":0,"single":true,"rate":3,"selected":true}]}];
                                // each page goes into choicesByPage under its own index, so array
                                // order does not matter and a repeated index replaces the earlier
                                // list.
                                JSONArray array = new JSONArray(selectString);

                                for (int pageIndex = 0; pageIndex < array.length(); pageIndex++) {
                                    JSONObject page = (JSONObject) array.get(pageIndex);
                                    int pageNumber = page.optInt("index");
                                    List<AdChoicePanel.ChoiceItem> choices = new ArrayList<>();
                                    JSONArray items = page.optJSONArray("choices");
                                    for (int choiceIndex =0; choiceIndex<items.length(); choiceIndex++){
                                        JSONObject choice = items.getJSONObject(choiceIndex);
                                        String text = choice.optString("des");
                                        int index = choice.optInt("index");
                                        boolean single = choice.optBoolean("single");
                                        float rate = choice.optInt("rate");
                                        boolean selected = choice.optBoolean("selected");
                                        choices.add(new AdChoicePanel.ChoiceItem(text, index, single, rate, selected));
                                    }
                                    adState.choicesByPage.put(pageNumber, choices);
                                }

                            } catch (JSONException e) {
                                // silent
                            }
                        }
                    }
                }

                // In the format chain below, every branch except the last requires ad2, so content
                // without a native ad falls through to the default layout.
                View textView = this.bodyView;
                View infoView = this.infoView;
                View button = callToActionButton;
                View image = this.mediaView;
                ExtraClickImageView interstitialImage = this.interstitialImage;

                // Display creative: only the media view shows, sized to the 300x250 dimensions
                // when large or the small dimensions otherwise.
                if (ad2 != null && ad2.format == AdCreativeType.DISPLAY_HTML_300x250) {
                    hideViews(infoView, textView, interstitialImage, button);

                    final Resources resources = cardView.getContext().getResources();
                    if (image != null) {
                        ViewUtils.setSize(image,
                            resources.getDimensionPixelSize(large ? DimenIds.news_ad_300x250_image_width : DimenIds.news_ad_small_image_width),
                            resources.getDimensionPixelSize(large ? DimenIds.news_ad_300x250_image_height : DimenIds.news_ad_small_image_height));
                        ViewGroup.LayoutParams params = image.getLayoutParams();
                        // Horizontal centering is set through whichever LayoutParams subtype the
                        // parent uses; other parent types keep their current placement.
                        if (params instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                            image.setLayoutParams(params);
                        } else if (params instanceof FrameLayout.LayoutParams) {
                            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
                            image.setLayoutParams(params);
                        } else if (params instanceof LinearLayout.LayoutParams) {
                            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
                            image.setLayoutParams(params);
                        }
                        image.setVisibility(View.VISIBLE);
                    }

                    applyCardPadding(resources);
                } else if (ad2 != null && (ad2.format == AdCreativeType.NATIVE_NEWSFLOW_1_IMAGE || ad2.format == AdCreativeType.NATIVE_NEWSFLOW_3_IMAGES)){
                    hideViews(infoView, textView, interstitialImage, button);
                    if (image != null) {
                        ViewUtils.setSize(image, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    View view = cardView.findViewById(ViewIds.ad_common_root);
                    if (view != null) {
                        view.setPadding(0, 0, 0, 0);
                        ViewUtils.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT, view);
                    }

                } else if (ad2 != null && ad2.format == AdCreativeType.POLL) {
                    // The common views are bound first, then the panel inflates its choices with
                    // the poll item layout; both image views are hidden.
                    bindAdViews(content, size, listener, null);
                    adState.bindContent(LayoutIds.item_ad_poll_choice);

                    hideViews(image, interstitialImage);
                } else if (ad2 != null && ad2.format == AdCreativeType.LEADS) {
                    // Leads: the leads image takes the panel's info icon role, so recycle clears
                    // it; the title and question rows are hidden and the description shows in the
                    // sub text.
                    bindAdViews(content, size, listener, null);
                    adState.infoIcon = leadsImage; // replace info Icon.
                    View titleView = adState.titleContainer;
                    if (titleView != null) {
                        titleView.setVisibility(View.GONE);
                    }
                    View contentView = adState.questionView;
                    if (contentView != null) {
                        contentView.setVisibility(View.GONE);
                    }

                    if (leadsImage != null) {
                        leadsImage.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(adState.adData.imageUrl)) {
                            leadsImage.setAdInstance(content);
                            leadsImage.loadImage(adState.adData.imageUrl, 4096, null);
                        }
                        leadsImage.setOnClickListener(new ClickDispatcher2(adState, 0));
                    }
                    if (subTextView != null) {
                        subTextView.setText(adState.adData.description);
                    }
                    View footerView = adState.footerView;
                    if (footerView != null) {
                        footerView.setVisibility(View.VISIBLE);
                    }

                    String cta = adState.adData.callToAction;
                    ExtraClickButton submitButton = adState.submitButton;

                    // A null or empty call to action hides the submit button; otherwise it shows
                    // the text, and taps go through a throttling wrapper to CtaClickListener.
                    if (TextUtils.isEmpty(cta)) {
                        submitButton.setVisibility(View.GONE);
                    } else {
                        submitButton.setVisibility(View.VISIBLE);
                        submitButton.setText(cta);

                        submitButton.setOnClickListener(ThrottledClickListener.throttle(new CtaClickListener(adState, 0)));
                    }
                    hideViews(image, interstitialImage);
                } else if (ad2 != null && (ad2.format == AdCreativeType.SURVEY_SINGLE_CHOICE
                    || ad2.format == AdCreativeType.SURVEY_MULTIPLE_CHOICE
                    || ad2.format == AdCreativeType.SURVEY_FEW_QUESTIONS)) {
                    // Same as the poll branch but with the survey item layout.
                    bindAdViews(content, size, listener, null);
                    adState.bindContent(LayoutIds.item_ad_survey_choice);

                    hideViews(image, interstitialImage);
                } else if (ad2 != null && ad2.format == AdCreativeType.NATIVE_INTERSTITIAL) {
                    // bindAdViews at the end of this branch sets the button's visibility again
                    // from hasCallToAction, so this hiding lasts only when the ad has no call to
                    // action.
                    button.setVisibility(View.GONE);
                    if (interstitialImage != null) {
                        interstitialImage.setVisibility(View.VISIBLE);
                        // The image fills the screen below the status bar, e.g. 2400 − 96 = 2304
                        // px.
                        ViewUtils.setHeight(DimenUtil.getScreenHeight() - ViewUtils.getStatusBarHeight(), interstitialImage);
                        if (!TextUtils.isEmpty(ad2.imageUrl)) {
                            interstitialImage.setAdInstance(content);
                            interstitialImage.loadImage(ad2.imageUrl, 4096, ImageLoader3.LoadSourceType.ADS);
                        }
                    }
                    bindAdViews(content, size, listener, null);
                } else if (ad2 != null && ad2.format.isMediaOnly()) {
                    // Other media-only formats show just the media view at its current size, plus
                    // the card padding.
                    hideViews(infoView, textView, interstitialImage, button);

                    if (image != null) {
                        image.setVisibility(View.VISIBLE);
                    }
                    applyCardPadding(cardView.getContext().getResources());
                } else {
                    // Default layout: info and body shown, image at full width when large or the
                    // small width otherwise, and the common views bound last.
                    if (infoView != null) {
                        infoView.setVisibility(View.VISIBLE);
                    }
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }
                    if (interstitialImage != null) {
                        interstitialImage.setVisibility(View.GONE);
                    }

                    final Resources resources = cardView.getContext().getResources();
                    if (image != null) {
                        ViewUtils.setSize(image,
                            large ? ViewGroup.LayoutParams.MATCH_PARENT : resources.getDimensionPixelSize(DimenIds.news_ad_small_image_width),
                            resources.getDimensionPixelSize(large ? DimenIds.news_ad_image_height : DimenIds.news_ad_small_image_height));

                        image.setVisibility(View.VISIBLE);
                    }
                    applyCardPadding(resources);
                    this.bindAdViews(content, size, listener, null);
                }
            }
        }
    }

    /**
     * Saves the panel's state into the ad's extras, then stops image loads and drops references;
     * saving has to come before adState is nulled.
     */
    @Override
    public final void recycle() {

        if (interstitialImage != null) {
            interstitialImage.clearImage();
        }

        if (this.ad != null && adState != null) {
            // A fresh bundle replaces ad.extras, so no earlier keys survive; a submitted panel
            // stores only the flag, which makes the next bindAd skip the panel entirely.
            Bundle bundle = new Bundle();
            if (adState.submitted) {
                bundle.putBoolean("submitted", true);
            } else {
                bundle.putInt("selected_page_index", adState.currentPage);
                HashMap<Integer, List<AdChoicePanel.ChoiceItem>> choicesByPage = adState.choicesByPage;
                // Choices are written only when some page has them; page order follows the
                // HashMap, which restoring ignores because it keys on each page's index.
                if (choicesByPage.size() > 0) {
                        try {
                            JSONArray array = new JSONArray();
                            for(Map.Entry<Integer, List<AdChoicePanel.ChoiceItem>> entry : choicesByPage.entrySet()) {
                                JSONObject page = new JSONObject();
                                int pageNumber = entry.getKey();
                                page.put("index", pageNumber);
                                JSONArray choices = new JSONArray();
                                for(AdChoicePanel.ChoiceItem choice : entry.getValue()) {
                                    JSONObject item = new JSONObject();
                                    item.put("des", choice.description);
                                    item.put("rate", choice.votes);
                                    item.put("selected", choice.selected);
                                    item.put("single", choice.single);
                                    item.put("index", choice.index);
                                    choices.put(item);
                                }
                                page.put("choices", choices);
                                array.put(page);
                            }
                            bundle.putString("selected_index_list", array.toString());
                        } catch (JSONException e) {
                            // silent
                        }
                    }
                }

            this.ad.extras = bundle;
        }

        // For leads ads infoIcon is the leads image, so its image is cleared here too.
        if(adState != null) {
            if (adState.avatar != null) {
                ImageUtils.cancelLoad(adState.avatar);
            }

            if (adState.infoIcon != null) {
                adState.infoIcon.clearImage();
            }

            adState = null;
        }
        ad = null;
        super.recycle();
    }

    /**
     * Registers the native ad with this card. The counter tracks registrations: the first bind
     * (count 0) skips unregister, and a rebind (count 1 or more) unregisters the earlier
     * registration first.
     */
    @Override
    public final void bindContent(@NonNull AdInstance2 content) {
        AdxAd adx = (AdxAd) content;
        NativeAd2 nativeAd = adx.nativeAd;
        if (nativeAd != null) {
            if (adx.refreshCount >= 1) {
                nativeAd.unregister();
            }
            adx.refreshCount++;

            nativeAd.adView = cardView;
            // Clicks on the source icon, headline, source, body and interstitial image go to the
            // ad; the call-to-action view and media view are registered separately.
            List<View> clickThroughView = new ArrayList<>(5);

            clickThroughView.addAll(Arrays.asList(sourceIconView, headlineView,
                sourceView, bodyView, interstitialImage));
            nativeAd.clickableViews = clickThroughView;

            nativeAd.callToActionView = callToActionButton;
            nativeAd.registerMediaView(mediaView);
        }
    }

    /**
     * Undoes one registration: at count 1 it unregisters and drops to 0; at count 2 it only drops
     * to 1, leaving the ad registered; at 0 it unregisters and stays at 0.
     */
    @Override
    public final void bindDetails(@NonNull AdInstance2 content) {
        AdxAd adx = (AdxAd) content;
        NativeAd2 nativeAd = adx.nativeAd;

        if (nativeAd != null) {
            if (adx.refreshCount <= 1) {
                nativeAd.unregister();
            }

            if (adx.refreshCount > 0) {
                adx.refreshCount--;
            }
        }
    }

    /**
     * The base class always gets a null rating, whatever rating is passed in.
     */
    @Override
    public final void bindAdViews(@NonNull AdInstance2 content, @NonNull TextSize size, @NonNull View.OnClickListener listener, @Nullable Double rating) {
        super.bindAdViews(content, size, listener, null);

        AdxAd adx = (AdxAd) content;
        NativeAd2 nativeAd = adx.nativeAd;

        // Leads ads are skipped because their call to action is the panel's submit button. Without
        // a call to action the button is INVISIBLE on related-carousel cards, keeping its space,
        // and GONE elsewhere.
        if (nativeAd != null && nativeAd.format != AdCreativeType.LEADS) {
            if (!nativeAd.hasCallToAction) {
                callToActionButton.setVisibility(cardStyle == AdPlacement.CAROUSEL_RELATED ? View.INVISIBLE : View.GONE);
            } else {
                callToActionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pads the common root equally on all four sides; top-news carousel cards and layouts without
     * that root keep their padding.
     */
    public final void applyCardPadding(final Resources resources) {
        final View view = cardView.findViewById(ViewIds.ad_common_root);
        if (view != null && cardStyle != AdPlacement.CAROUSEL_TOP_NEWS) {
            final int marginSize = resources.getDimensionPixelSize(DimenIds.news_ad_card_padding);
            view.setPadding(marginSize, marginSize, marginSize, marginSize);
        }
    }
}

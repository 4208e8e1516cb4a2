/*
 * Binds a feature-card feed item to a card view and turns a tap on the card into navigation. The
 * constructor sizes the root view, looks up its child views once, and installs a throttled click
 * listener. Each time an item is bound, onBound fills the title, description, button label and
 * icon from the card's model. The click handler takes its card from getItem() and onBound takes it
 * from its argument, and both cast it to StartPageFeatureCard, so any other item type fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;

public final class ArticleViewHolder extends ItemViewHolder {

    @NonNull
    public final StylingImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView buttonLabel;
    @NonNull
    public final View offlineArrowContainer;

    public ArticleViewHolder(@NonNull View root) {
        super(root);

        // The existing layout params are changed in place, so the root must already carry layout
        // params. The width is taken from AdSdkInitializer.itemWidth(1).
        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.width = AdSdkInitializer.itemWidth(1);
        root.setLayoutParams(params);

        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
        description = root.findViewById(R.id.description);
        buttonLabel = root.findViewById(R.id.button_label);
        offlineArrowContainer = root.findViewById(R.id.offline_reading_arrow_container);

        // The handler reads the item when the tap arrives, so it acts on the card bound at that
        // moment, not on the one present at construction.
        root.setOnClickListener(new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(View v) {
                FeedItem2 item = getItem();
                // With no item bound yet, the tap is ignored.
                if (item == null) {
                    return;
                }
                StartPageFeatureCard card = (StartPageFeatureCard) item;
                FeatureCardType type = card.model;
                ShowRequest.Mode showType = ShowRequest.Mode.Add;
                FeedTab.Section section = FeedTab.Section.PROFILE;
                // The switch uses the enum's declaration order. Ordinal 0 opens the offline
                // category fragment and ordinal 1 opens the reader fragment. Any other type
                // returns before anything is reported or posted.
                switch (type.ordinal()) {
                    case 0:
                        OfflineCategoryFragment offlineCategoryFragment = new OfflineCategoryFragment();
                        // Both cases post the same ShowRequest: Add mode, the same enter and exit
                        // animations, and a new one-element list holding the PROFILE section. Only
                        // the fragment differs.
                        EventDispatcher2.post(
                                new ShowRequest(
                                        offlineCategoryFragment,
                                        showType,
                                        4099,
                                        AnimationIds.fragment_enter, AnimationIds.fragment_exit,
                                        null,
                                        null,
                                        false, true, false,
                                        new ArrayList<>(Collections.singletonList(section))));
                        break;
                    case 1:
                        ReaderFragment readerFragment = new ReaderFragment();
                        EventDispatcher2.post(
                                new ShowRequest(
                                        readerFragment,
                                        showType,
                                        4099,
                                        AnimationIds.fragment_enter, AnimationIds.fragment_exit,
                                        null,
                                        null,
                                        false, true, false,
                                        new ArrayList<>(Collections.singletonList(section))));
                        break;
                    default:
                        return;
                }
                // This point is reached only after a ShowRequest was posted. The interaction is
                // reported under the card type's key, and only then is the tab switch to the
                // PROFILE section posted.
                card.reportUiElement(NewsUiElement.FEATURE_CARD, type.key);
                EventDispatcher2.post(new NavigateToTabEvent(section));
            }
        });
    }

    @Override
    public final void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);

        StartPageFeatureCard card = (StartPageFeatureCard)item;
        FeatureCardType model = card.model;
        // getClass() throws NullPointerException right away when the card has no model.
        model.getClass();
        Context context = App.appContext;
        // Without titleEmphasis, the title string is shown as is. With it, TextFormatter.format
        // gets a tag for the <emphasis>…</emphasis> markers, styled by a TextAppearanceSpan built
        // from the titleEmphasis style resource.
        title.setText(model.titleEmphasis == null ? context.getString(model.titleRes)
                : TextFormatter.format(context.getString(model.titleRes),
                        new TextFormatter.Tag("<emphasis>", "</emphasis>",
                                new TextAppearanceSpan(context, model.titleEmphasis.intValue()))));
        description.setText(card.model.descriptionRes);
        buttonLabel.setText(card.model.buttonRes);

        // Only these two types set the icon and the arrow visibility. For any other type, both
        // keep whatever state the views already had.
        if (card.model == FeatureCardType.OFFLINE_READING) {
            icon.setImageResource(R.drawable.offline_reading_setting_item_header_news);
            offlineArrowContainer.setVisibility(View.VISIBLE);
            // The MultiActionListener is deferred until the now-visible arrow container has been
            // laid out.
            ViewUtils.runAfterLayout(offlineArrowContainer, new MultiActionListener(this, 4));
        } else if (card.model == FeatureCardType.DATA_SAVING) {
            offlineArrowContainer.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.data_saving_icon);
        }
    }

}

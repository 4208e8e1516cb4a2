/*
 * Hint pinned below the view with the profile indicator id, with content chosen by hint type. The
 * constructor fills the icon and text for each type. For types 9 and 10 it reads, then clears, the
 * static pendingArgs, which ClassicHintListener stores before asking the manager for the hint.
 * dismiss also opens the pictureless-mode settings page when runCallbackOnHide is set. Events2
 * dismisses the hint on tab, page, hide and tab-activation events, and re-anchors it shortly after
 * news events.
 */
package com.opera.android.hints;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;
import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabActivatedEvent;
import com.opera.android.browser.TabEvent;
import com.opera.android.hints.view.PopupTextView;
import com.opera.android.settings.SettingsManager;
import com.opera.android.utilities.StringUtils;

import java.util.HashSet;

import unnamed.AnimationIds;
import unnamed.AppSettings;
import unnamed.BundleUtils;
import unnamed.CommentPopupMenu;
import unnamed.DataSavingsUtils;
import unnamed.DimenIds;
import unnamed.DrawableResources;
import unnamed.InjectableFragment;
import unnamed.MessageCount;
import unnamed.ModelMarker;
import unnamed.NewsEvent;
import unnamed.NewsItem2;
import unnamed.ObservableRegistry;
import unnamed.PageEvents;
import unnamed.PluralIds;
import unnamed.StringIds;
import unnamed.Subscribe;
import unnamed.ThreadUtils;
import unnamed.ViewIds;

public class MeButtonHint extends HintPopupBase
{

    @NonNull
    public final HintManager.HintType type;

    /**
     * Bundle handed from ClassicHintListener to the next constructor; cases 9 and 10 consume and
     * clear it, and other types leave it untouched.
     */
    @Nullable
    public static Bundle pendingArgs;

    @NonNull
    public final Activity activity;

    @ModelMarker
    public MeButtonHint(Activity activity, @NonNull HintManager.HintType type)
    {
        super(activity);
        this.activity = activity;
        {
            // The spawner resolves the anchor from this activity by view id at display time
            // through ActivityAnchorProvider.
            ActivityAnchorProvider spawner = new ActivityAnchorProvider(
                    activity,
                    ViewIds.opera_news_tab_profile_indicator);
            popup.setSpawner(new ScreenRectProvider(spawner));
            popup.setFixedDecorationPosition(CommentPopupMenu.Position.BELOW);
        }
        this.type = type;
        // Cases are HintManager.HintType ordinals.
        switch (type.ordinal())
        {
            // With zero bytes saved, only the title shows, without an icon; otherwise the icon
            // appears and the amount is formatted as a short size, so 1536000 bytes reads about
            // 1.5 MB.
            case 4:
            {
                long bytes = DataSavingsUtils.getSavedBytes();
                if (bytes == 0)
                {
                    setIconVisible(false);
                    setText(activity.getString(StringIds.data_savings_title));
                }
                else
                {
                    int iconRes = DrawableResources.ic_data_usage_black;
                    ((ImageView) popup.findViewById(ViewIds.hint_popup_icon)).setImageResource(iconRes);
                    setIconVisible(true);
                    setText(activity.getResources().getString(StringIds.data_savings_x_saved, Formatter.formatShortFileSize(activity, bytes)));
                }
                break;
            }
            // The icon shows only when there are no offline articles; otherwise a plural string
            // receives the count twice, once as the quantity and once as the format argument.
            case 5:
            {
                int offlineArticlesCount = (int) ObservableRegistry.getInstance().count();
                if (offlineArticlesCount == 0)
                {
                    int iconRes = DrawableResources.offline_reading_hint;
                    ((ImageView) popup.findViewById(ViewIds.hint_popup_icon)).setImageResource(iconRes);
                    setIconVisible(true);
                    setText(activity.getString(StringIds.offline_reading_title));
                }
                else
                {
                    setIconVisible(false);
                    setText(activity.getResources().getQuantityString(PluralIds.offline_article_count, offlineArticlesCount, offlineArticlesCount));
                }
                break;
            }
            // With message counts, the plain layout is hidden and the message layout shown, unless
            // all three counts are zero, which hides it as well. Each counter row shows only when
            // its count is positive, and values are capped at 99, so 150 likes reads 99.
            case 9:
            {
                Bundle pendingArgs = MeButtonHint.pendingArgs;
                if (pendingArgs != null)
                {
                    MessageCount messageCountInfo = BundleUtils.getParcelable(pendingArgs, "message_count_info", MessageCount.class);
                    if (messageCountInfo != null)
                    {
                        popup.findViewById(ViewIds.hint_popup_layout).setVisibility(View.GONE);
                        popup.findViewById(ViewIds.hint_popup_message_layout).setVisibility(View.VISIBLE);
                        if (messageCountInfo.likeCount == 0 && messageCountInfo.peopleCount == 0 && messageCountInfo.commentCount == 0)
                            popup.findViewById(ViewIds.hint_popup_message_layout).setVisibility(View.GONE);
                        else
                        {
                            popup.findViewById(ViewIds.hint_popup_message_layout).setVisibility(View.VISIBLE);
                            popup.findViewById(ViewIds.message_people_layout).setVisibility(messageCountInfo.peopleCount > 0 ? View.VISIBLE : View.GONE);
                            popup.findViewById(ViewIds.message_like_layout).setVisibility(messageCountInfo.likeCount > 0 ? View.VISIBLE : View.GONE);
                            popup.findViewById(ViewIds.message_comment_layout).setVisibility(messageCountInfo.commentCount > 0 ? View.VISIBLE : View.GONE);

                            PopupTextView peopleCount = (PopupTextView) popup.findViewById(ViewIds.message_people_count);
                            PopupTextView likeCount = (PopupTextView) popup.findViewById(ViewIds.message_like_count);
                            PopupTextView commentCount = (PopupTextView) popup.findViewById(ViewIds.message_comment_count);
                            peopleCount.setText(String.valueOf(Math.min(messageCountInfo.peopleCount, 99)));
                            likeCount.setText(String.valueOf(Math.min(messageCountInfo.likeCount, 99)));
                            commentCount.setText(String.valueOf(Math.min(messageCountInfo.commentCount, 99)));
                        }
                    }
                }
                // Cleared even when the bundle or its counts were missing, so the data does not
                // carry over to a later hint.
                MeButtonHint.pendingArgs = null;
                break;
            }
            case 10:
            {
                // The bundle's hint_message is the default text; an attached news item is added to
                // the feed backend and its title replaces that text.
                String announcementString = MeButtonHint.pendingArgs.getString("hint_message");
                NewsItem2 news = BundleUtils.getParcelable(MeButtonHint.pendingArgs, "hint_activity", NewsItem2.class);
                MeButtonHint.pendingArgs = null;
                if (news != null)
                {
                    App.appState().getNewsFeedBackend().addArticle(news);
                    announcementString = news.title;
                }
                setIconVisible(false);
                setText(announcementString);
                break;
            }
            case 16:
            {
                setIconVisible(false);
                String hintText = activity.getString(StringIds.pictureless_text_tip);
                setText(hintText);
                break;
            }
        }

        // The offset is purely vertical and comes from one dimension resource, the same for every
        // type.
        int verticalOffset = activity.getResources().getDimensionPixelSize(DimenIds.bottom_toolbar_hint_vertical_offset);
        popup.offsetX = 0;
        popup.offsetY = verticalOffset;
    }

    /**
     * After the base dismissal, the pictureless type with runCallbackOnHide set posts a
     * ShowRequest that adds a settings fragment scrolled to the pictureless-mode item; other types
     * do nothing more.
     */
    @Override
    public final void dismiss()
    {
        super.dismiss();

        if (runCallbackOnHide)
        {
            switch (type)
            {
                case ME_BUTTON_PICTURE_LESS:
                {
                    Fragment fragment = new InjectableFragment();
                    Bundle args = new Bundle();
                    args.putInt("scroll_target_item_key", ViewIds.settings_pictureless_mode);
                    fragment.setArguments(args);
                    EventDispatcher2.post(new ShowRequest(fragment, ShowRequest.Mode.Add, -1,
                            AnimationIds.fragment_enter, AnimationIds.fragment_exit, "settings", null, false,
                            true, false, null));
                    break;
                }
            }
        }
    }

    @Override
    public final HintManager.HintType getType()
    {
        return type;
    }

    @Override
    @Nullable
    public final Object createListener()
    {
        return new Events2();
    }

    /**
     * Handles show events only while the app is in classic mode.
     */
    public static final class ClassicHintListener
    {
        @Subscribe
        public void onClassicEvent(ShowHintEvent event)
        {
            if (!event.shown)
                return;

            if (AppSettings.get().getMode() != SettingsManager.Mode.CLASSIC)
                return;

            HintManager.HintType hintType = event.type;
            Bundle bundle = event.data;
            // Cases are HintManager.HintType ordinals.
            switch (hintType.ordinal())
            {
                // Types 9 and 10 require a bundle; other types proceed even when it is null.
                case 9:
                case 10:
                {
                    if (bundle == null)
                        return;
                }
            }

            // Stored before the manager is asked for the hint, so the constructor can read it.
            pendingArgs = bundle;

            // A new-message request is dropped when no count is positive.
            if (hintType == HintManager.HintType.ME_BUTTON_NEW_MESSAGE)
            {
                MessageCount messageCountInfo = BundleUtils.getParcelable(bundle, "message_count_info", MessageCount.class);
                if (messageCountInfo == null || (messageCountInfo.likeCount <= 0
                        && messageCountInfo.peopleCount <= 0
                        && messageCountInfo.commentCount <= 0))
                    return;
            }

            MeButtonHint hint = (MeButtonHint) App.hintsManager().getHint(hintType);
            if (hint == null)
                return;

            EventDispatcher2.post(new HintManager.HintEvent(hintType, null));
        }
    }

    /**
     * Instance listener whose handlers dismiss or re-anchor the enclosing hint.
     */
    public final class Events2
    {
        @Subscribe
        public void onTabEvent(TabEvent event)
        {
            dismiss();
        }

        @Subscribe
        public void onPageEvent(@NonNull PageEvents.PageEvent ignored)
        {
            dismiss();
        }

        @Subscribe
        public void onProfileEvent(ShowHintEvent event)
        {
            if (event.shown)
                return;

            dismiss();
        }

        /**
         * Dismisses only when the activated tab reports itself active.
         */
        @Subscribe
        public void onTabActivated(TabActivatedEvent event)
        {
            BrowserTab tab = event.tab;
            if (tab.isActive())
            {
                dismiss();
            }
        }

        /**
         * Repeats the constructor's anchoring on the main thread after a 10 ms delay.
         */
        @Subscribe
        public void onNewsEvent(NewsEvent event)
        {
            ThreadUtils.postToMainThreadDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    {
                        ActivityAnchorProvider spawner = new ActivityAnchorProvider(
                                activity,
                                ViewIds.opera_news_tab_profile_indicator);
                        popup.setSpawner(new ScreenRectProvider(spawner));
                        popup.setFixedDecorationPosition(CommentPopupMenu.Position.BELOW);
                    }
                }
            }, 10);
        }
    }
}

/*
 * Routes a click to one of seven actions, picked by the kind given at construction. The target and
 * payload are cast to different types for each kind, so the caller must pair each kind with
 * matching objects. Kinds 0 to 5 are handled explicitly, and any other value falls to the
 * social-comment action. Several branches hand the clicked item to an ActionTargetListener with an
 * action string. One branch runs the full flow for choosing a recommendations language.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.notifications.AnimationNewsSheet;
import com.opera.android.notifications.SheetResultListener;

import java.util.HashSet;

public final class ActionClickListener8 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value outside 0 to 5 is treated as the social-comment
     * case, not rejected.
     */
    public final int kind;
    /**
     * Holds the object acted upon. Its runtime type must match what the branch for kind expects,
     * or the cast in onClick throws ClassCastException.
     */
    public final Object target;
    public final Object payload;

    public ActionClickListener8(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            // Reports the sheet as finished with a false result through the static
            // SheetResultListener.onSheetResult.
            case 0:
                SheetResultListener sheetResultListener = (SheetResultListener) target;
                AnimationNewsSheet sheet = (AnimationNewsSheet) payload;
                sheetResultListener.getClass();
                SheetResultListener.onSheetResult(sheet, false);
                return;
            // Passes the clicked view to the listener with the action string "post_share".
            case 1:
                SocialPostViewHolder<?> socialPostViewHolder = (SocialPostViewHolder<?>) target;
                ((ActionTarget.ActionTargetListener) payload).onItemAction(socialPostViewHolder, view, (ListItem2) socialPostViewHolder.item, "post_share");
                return;
            case 2:
                FullscreenClipFragment fullscreenClipFragment = (FullscreenClipFragment) target;
                fullscreenClipFragment.getClass();
                FullscreenCallback fullscreenCallback = new FullscreenCallback(fullscreenClipFragment, 2);
                // The final share-sheet argument is true only when the fragment is not in
                // portrait.
                boolean isProfile = !fullscreenClipFragment.portrait;
                ShareHelper.showShareSheet((Context) payload, fullscreenClipFragment.playbackHost, null, null, true, 6, "fullscreen", fullscreenCallback, true, false, false, false, isProfile);
                return;
            // Unlike kinds 1 and 6, this passes the holder's own itemView, not the clicked view,
            // with the action "follow".
            case 3:
                HashTagViewFactory hashTagViewFactory = (HashTagViewFactory) target;
                ((ActionTarget.ActionTargetListener) payload).onItemAction(hashTagViewFactory, hashTagViewFactory.itemView, (ListItem2) hashTagViewFactory.item, "follow");
                return;
            case 4:
                LanguageChoiceAdapter.LanguageViewHolder languageViewHolder = (LanguageChoiceAdapter.LanguageViewHolder) target;
                LanguageChoiceAdapter languageChoiceAdapter = languageViewHolder.adapter;
                // The language choice is accepted only while nothing is selected yet, so a second
                // tap on any row does nothing.
                if (languageChoiceAdapter.selectedItem == null) {
                    AuthorizedDomainsConfig authorizedDomainsConfig = (AuthorizedDomainsConfig) payload;
                    AuthorizedDomainsConfig currentSelection = languageChoiceAdapter.selectedItem;
                    if (currentSelection == null) {
                        languageChoiceAdapter.selectedItem = authorizedDomainsConfig;
                        LanguageList languageList = languageChoiceAdapter.provider;
                        languageList.currentLanguage = authorizedDomainsConfig;
                        // Drops the provider's cached ordering so the list is rebuilt around the
                        // new current language.
                        languageList.hasCurrentLanguage = false;
                        languageList.orderedLanguages = null;
                        // Read before persistLocale runs, so the comparisons below use the locale
                        // as it stood before this click.
                        AuthorizedDomainsConfig config = AppSettings.getInstance().getRecommendationsLocale();
                        NewsFacade appState = App.appState();
                        appState.getLocaleController().setActive(true);
                        appState.getLocaleController().getClass();
                        RecommendationsLocaleController.persistLocale(authorizedDomainsConfig);
                        EventDispatcher2.post(new NewsLanguageChangedEvent());
                        languageChoiceAdapter.notifyDataSetChanged();
                        RecommendationLanguageChoiceFragment.SelectionListener selectionListener = languageChoiceAdapter.listener;
                        selectionListener.getClass();
                        int i = RecommendationLanguageChoiceFragment.DEFAULT_INDEX;
                        App.appState().getLocaleController().setActive(true);
                        // When the new choice equals the earlier locale, locale resources are not
                        // refreshed and the stored update-period keys are kept. The auto-dismiss
                        // call also receives false.
                        boolean equals = authorizedDomainsConfig.equals(config);
                        RecommendationLanguageChoiceFragment recommendationLanguageChoiceFragment = selectionListener.fragment;
                        recommendationLanguageChoiceFragment.scheduleAutoDismiss(!equals, null);
                        LanguageList gridChoices = recommendationLanguageChoiceFragment.gridChoiceData;
                        // The grid popup opens only when the fragment already holds grid choice
                        // data.
                        if (gridChoices != null) {
                            new LanguageGridPopup(recommendationLanguageChoiceFragment.getActivity(), gridChoices).show();
                        }
                        // Runs only when an earlier locale existed and differs from the new one. A
                        // first-ever choice, where config is null, clears nothing.
                        if (config != null && !equals) {
                            App.appState().getNewsFeedBackend().getClass();
                            PrefFile.MmkvPreferences preferences = App.cookieManager(PrefFile.DISCOVER_SETTINGS);
                            PrefFile.MmkvPreferences.MmkvEditor edit = preferences.new MmkvEditor();
                            // Removes every discover-settings key beginning with
                            // "update_period_start_" in one edit, then saves it.
                            for (String key : PrefsCleaner.getAllKeys(preferences)) {
                                if (key.startsWith("update_period_start_")) {
                                    edit.putValue(key, null);
                                }
                            }
                            edit.save(true);
                        }
                        if (!equals) {
                            recommendationLanguageChoiceFragment.updateLocaleResources();
                        }
                        // The impression event carries both the earlier locale (possibly null) and
                        // the new one.
                        EventDispatcher2.post(new RecommendationLanguageChoiceFragment.ImpressionEvent(config, authorizedDomainsConfig));
                    }
                    // Reached only on the first selection, after the whole flow above has run.
                    languageViewHolder.showSpinner();
                    return;
                }
                return;
            case 5:
                ActionSink actionSink = ((ActionHolder) target).action;
                // Without an action on the holder the click is ignored.
                if (actionSink != null) {
                    actionSink.accept(((ActionPayload) payload).value);
                    return;
                }
                return;
            // Also used for any unexpected kind. It sends the clicked view with the action
            // "jump_social_user".
            default:
                SocialCommentViewHolder socialCommentViewHolder = (SocialCommentViewHolder) target;
                ((ActionTarget.ActionTargetListener) payload).onItemAction(socialCommentViewHolder, view, (ListItem2) socialCommentViewHolder.item, "jump_social_user");
                return;
        }
    }
}

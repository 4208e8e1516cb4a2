/*
 * Shows a popup list of news languages, one row per IndexedPair of title and language, and marks
 * the row equal to selectedLanguage as selected. Tapping an unselected row updates
 * selectedLanguage, refreshes every row holder, locks all rows and reports the choice through
 * OnSpinnerListener. While registered on EventDispatcher2, an inner subscriber reacts to
 * connectivity and screen-state events by refreshing rows and posting a delayed ActionRunnable9.
 * Hiding notifies the listener, posts LanguageSwitchDismissEvent and unregisters the subscriber;
 * show registers it again.
 */
package com.opera.android.startpage.layout.toolbar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.PullSpinner;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.EventDispatcher2;
import com.opera.android.ThemeManager;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.ActionRunnable9;
import unnamed.AuthorizedDomainsConfig;
import unnamed.BooleanHolder;
import unnamed.CommentPopupMenu;
import unnamed.DimenIds;
import unnamed.IndexedPair;
import unnamed.LanguageIcons;
import unnamed.LanguageSelectedEvent;
import unnamed.LanguageSwitchDismissEvent;
import unnamed.LayoutIds;
import unnamed.ScreenStateEvent;
import unnamed.Subscribe;
import unnamed.ThreadUtils;
import unnamed.ViewIds;

public final class LanguageSwitchSpinner extends CommentPopupMenu
        implements CommentPopupMenu.OnHideListener {

    /**
     * Raw list of IndexedPair entries: first is the row title as a CharSequence, second the
     * AuthorizedDomainsConfig. Any other element type fails the casts in onBindViewHolder.
     */
    @NonNull
    public final ArrayList items;
    /**
     * Every SpinnerItemHolder adds itself here when created, so updateSelection and disableClick
     * broadcasts reach each row created so far, whether or not it is currently bound.
     */
    @NonNull
    public final HashSet<SpinnerItemListener> itemHolders;

    @Nullable
    public OnSpinnerListener spinnerListener;

    /**
     * Compared with equals against each row's language; null means no row is selected.
     */
    @Nullable
    public AuthorizedDomainsConfig selectedLanguage;

    /**
     * Set on any row tap, even of the already selected row; connectivity events act only once it
     * is true.
     */
    public boolean userSelected;

    /**
     * Non-null exactly while registered on EventDispatcher2; show and onHide check it so the
     * subscriber is not registered twice.
     */
    @Nullable
    private EventSubscriber eventSubscriber;

    public LanguageSwitchSpinner(@NonNull Context context, @NonNull
            ArrayList items, @Nullable AuthorizedDomainsConfig selectedLanguage) {
        super(context);
        setBubbleView(LayoutIds.news_language_switch_panel);
        setFixedDecorationPosition(DecorationPosition.ABOVE);
        this.itemHolders = new HashSet<>(0);
        this.items = items;
        this.selectedLanguage = selectedLanguage;
        RecyclerView recyclerView = popupView.findViewById(ViewIds.news_lang_switch_recycler_view);
        // A one-column grid, which lays rows out as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(new SpinnerAdapter());

        final int verticalOffset =
                context.getResources().getDimensionPixelSize(
                        DimenIds.news_language_switch_spinner_vertical_margin)
                ;

        // Inherited offsets: no horizontal shift, and a vertical shift of the
        // news_language_switch_spinner_vertical_margin dimension.
        this.offsetX = 0;
        this.offsetY = verticalOffset;

        // Registered already in the constructor, so a spinner that is built but never shown stays
        // subscribed until onHide runs.
        eventSubscriber = new EventSubscriber();
        EventDispatcher2.register(eventSubscriber);
        setOnHideListener(this);
    }

    @Override
    public final void onHide() {
        // Local copy so the null check and the call use the same reference.
        OnSpinnerListener listener = spinnerListener;
        if (listener != null) {
            listener.onDismiss();
        }
        // Posted on every hide, whether or not a listener is set.
        EventDispatcher2.post(new LanguageSwitchDismissEvent());
        if (eventSubscriber != null) {
            EventDispatcher2.unregister(eventSubscriber);
            eventSubscriber = null;
        }
    }

    @NonNull
    @Override
    public Animator getHideAnimation() {
        // Slides up by the popup's bottom coordinate: with a bottom of 300 px it moves from 0 to
        // -300 over 200 ms.
        Animator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0,
                -popupView.getBottom());
        animator.setDuration(200);
        return animator;
    }

    @NonNull
    @Override
    public Animator getShowAnimation() {
        // Mirror of the hide animation: starts shifted up by the popup's bottom, for example -300,
        // and settles at 0 over 200 ms.
        Animator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y,
                -popupView.getBottom(), 0);
        animator.setDuration(200);
        return animator;
    }

    @Override
    public final void show() {
        // Re-subscribes after an earlier onHide cleared the subscriber; the first show after
        // construction finds it already registered.
        if (eventSubscriber == null) {
            eventSubscriber = new EventSubscriber();
            EventDispatcher2.register(eventSubscriber);
        }
        setAnimate(true);
        super.show();
    }

    public void setOnSpinnerListener(@Nullable OnSpinnerListener listener) {
        spinnerListener = listener;
    }

    /**
     * Handlers run only while this instance is registered, that is from construction or show until
     * the next onHide.
     */
    public final class EventSubscriber {

        @Subscribe
        public void onConnectivityChanged(BooleanHolder event) {
            // Acts only when the event's flag is on and the user has tapped a row. It refreshes
            // each row with updateSelection(true), so the selected row shows its done icon, then
            // posts ActionRunnable9 for this spinner after 80 ms.
            if (event.enabled && userSelected) {
                for (SpinnerItemListener item : itemHolders) {
                    item.updateSelection(true);
                }

                ThreadUtils.postToMainThreadDelayed(new ActionRunnable9(
                        LanguageSwitchSpinner.this, 0), 80L);
            }
        }

        @Subscribe
        public void onScreenStateChanged(ScreenStateEvent event) {
            // When the screen turns off, rows are refreshed the same way regardless of
            // userSelected.
            if (!event.isOn) {
                for (SpinnerItemListener item : itemHolders) {
                    item.updateSelection(true);
                }

                ThreadUtils.postToMainThreadDelayed(new ActionRunnable9(
                        LanguageSwitchSpinner.this, 0), 80L);
            }
        }
    }

    public interface SpinnerItemListener {
        void updateSelection(boolean animated);

        void disableClick();
    }


    public interface OnSpinnerListener {
        void onDismiss();

        void onLanguageSelected(@NonNull AuthorizedDomainsConfig languageId);
    }

    /**
     * Row holder: a label with a language icon, plus a progress container holding a spinner bar
     * and a done icon that setLoadingState toggles.
     */
    public final class SpinnerItemHolder extends RecyclerView.ViewHolder
            implements SpinnerItemListener {
        @NonNull
        public final View rootView;
        @NonNull
        public final StylingTextView label;
        @NonNull
        public final View progressContainer;
        @NonNull
        public final View progressBar;
        @NonNull
        public final View doneIcon;

        /**
         * Assigned by onBindViewHolder; the click handler and updateSelection read it.
         */
        public AuthorizedDomainsConfig language;

        public SpinnerItemHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;
            label = itemView.findViewById(ViewIds.spinner_popup_item);
            progressContainer = itemView.findViewById(ViewIds.spinner_popup_progress);
            progressBar = itemView.findViewById(ViewIds.spinner_popup_progress_bar);
            doneIcon = itemView.findViewById(ViewIds.spinner_popup_done);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is set and LanguageSelectedEvent posted before the selected check,
                    // so tapping the current language still records a user selection and posts the
                    // event.
                    userSelected = true;
                    EventDispatcher2.post(new LanguageSelectedEvent(language.toString()));

                    if (view.isSelected())
                        return;

                    // selectedLanguage must change before updateSelection so each row compares
                    // against the new value.
                    selectedLanguage = language;

                    for (SpinnerItemListener item : itemHolders) {
                        // With false, the newly selected row shows its progress container without
                        // switching to the done icon, and every other row hides its container.
                        item.updateSelection(false);
                    }

                    // Rows are locked only when a listener receives the choice; without one,
                    // further taps stay possible.
                    if (spinnerListener != null) {
                        for (SpinnerItemListener item : itemHolders) {
                            item.disableClick();
                        }
                        spinnerListener.onLanguageSelected(selectedLanguage);
                    }
                }
            });
            itemView.setClickable(true);

            // Expects the progress container's first child to be a PullSpinner. Its bar color
            // follows the theme through the registered listener and starts as the current accent.
            PullSpinner progressPullSpinner =
                    (PullSpinner) ((ViewGroup) progressContainer).getChildAt(0);
            ThemeManager.registerListener(progressPullSpinner,
                    new SpinnerBarColorListener(progressPullSpinner));
            progressPullSpinner.setBarColor(ThemeManager.accentColor);
            progressPullSpinner.setStaticMode(false);
            progressPullSpinner.setState(2);

            // Added on creation; nothing in this class removes it.
            itemHolders.add(this);
        }

        @Override
        public void updateSelection(boolean usingNetwork) {
            AuthorizedDomainsConfig item = language;
            // A null selectedLanguage leaves every row unselected.
            boolean isSelected = selectedLanguage != null && selectedLanguage.equals(
                    item);
            itemView.setSelected(isSelected);
            setLoadingState(isSelected, usingNetwork);
        }

        /**
         * Unselected hides the whole container. Selected with usingNetwork hides the bar and shows
         * the done icon. Selected without it only shows the container and leaves the bar and icon
         * visibilities unchanged.
         */
        public final void setLoadingState(boolean selected, boolean usingNetwork) {
            if (selected) {
                if (usingNetwork) {
                    progressBar.setVisibility(View.GONE);
                    doneIcon.setVisibility(View.VISIBLE);

                    progressContainer.setVisibility(View.VISIBLE);
                } else {
                    progressContainer.setVisibility(View.VISIBLE);
                }
            } else {
                progressContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public void disableClick() {
            rootView.setClickable(false);
        }
    }

    public final class SpinnerAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            // The casts require items to hold an IndexedPair with a CharSequence first and an
            // AuthorizedDomainsConfig second.
            IndexedPair item = (IndexedPair) items.get(position);
            SpinnerItemHolder itemHolder = ((SpinnerItemHolder) holder);
            itemHolder.language = (AuthorizedDomainsConfig) item.second;

            final CharSequence title = (CharSequence) item.first;

            StylingTextView label = itemHolder.label;
            label.setText(title);
            itemHolder.itemView.setSelected(
                    selectedLanguage != null &&
                            selectedLanguage.equals(itemHolder.language));
            label.setStartAndEndDrawables(
                    LanguageIcons.iconFor(label.getContext(), itemHolder.language.language),
                    null, true);

            // Each bind passes true, so a bound selected row shows the done icon rather than the
            // progress bar.
            boolean isSelected = selectedLanguage != null &&
                    selectedLanguage.equals(itemHolder.language)
                    ;

            holder.itemView.setSelected(isSelected);
            ((SpinnerItemHolder) holder).setLoadingState(isSelected, true);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View popupItem = LayoutInflater.from(getContext())
                    .inflate(LayoutIds.language_switch_spinner_popup_item,
                            parent, false);
            return new SpinnerItemHolder(popupItem);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

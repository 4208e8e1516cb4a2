/*
 * Controls the offline-reading tip bar on the start page feed. The bar shows either a download tip
 * or a view-now tip with a count. It persists its visibility flag and the last time the download
 * tip was shown in the offline-reading preferences, and it hides the picture-less tip while it is
 * visible. Download, feed-update and append-load events, plus the restoreVisibility check, decide
 * when the bar appears; the close and action buttons hide it. The constructor registers the event
 * listener, the repeating task, the slide animator and the theme observer, and unregisterListeners
 * releases each of them, so the two calls must be paired.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.startpage.layout.feed_specific.StartPageFeedPresenter;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class OfflineTipBar {
    /**
     * The delay before the runnable posted on a feed update runs, which is 2000 ms.
     */
    public static final long TIP_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(2L);
    public static final PrefFile.MmkvPreferences PREFS = OfflineReadingConstants.PREFERENCES;
    public final StylingTextView actionButton;
    public final StylingImageView closeButton;
    public final View content;
    /**
     * True while the bar shows the download tip, which updateText(0) selects; false for the
     * view-now tip.
     */
    public boolean downloadMode;
    /**
     * Together with viewNowTipPending, makes each tip kind be reported at most once per visible
     * period; setVisible(false) sets both back to true.
     */
    public boolean downloadTipPending;
    /**
     * Read once at construction. When false, setVisible can only hide the bar.
     */
    public boolean enabled = FeedConfig.FeedConfigFlag.ENABLE_OFFLINE_READING_TIP_BAR.isEnabled(FeedConfig.PREFS);
    public final OfflineTipListener listener = new OfflineTipListener();
    @Nullable
    public final MultiCallbackListener owner;
    /**
     * Set only by a successful AppendMore load. Without a stored show date, restoreVisibility
     * shows the bar only if this or pendingUpdate is non-null.
     */
    @Nullable
    public FeedLoad.Result pendingLoad;
    @Nullable
    public FeedUpdate pendingUpdate;
    public final SlideAnimator slideAnimator;
    /**
     * setVisible reports the tip as shown only while this is true.
     */
    public boolean shown;
    public int counter;
    public final StylingTextView tipText;
    @Nullable
    public final DarkModeUtils.ThemeObserver touchHelper;
    public boolean viewNowTipPending;
    @NonNull
    private final RepeatingTask animator;
    public final View root;

    public final class OfflineTipListener {
        @Subscribe
        public void onEvent(OfflineDownloadEvent event) {
            // statuses 1 to 3 carry a count of finished articles
            int ordinal = event.status.ordinal();
            if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                int count = event.count;
                // A zero count does not show the bar.
                if (count > 0) {
                    OfflineTipBar.this.updateText(count);
                    OfflineTipBar.this.setVisible(true);
                }
            }
        }

        @Subscribe
        public void onUpdate(FeedUpdate update) {
            OfflineTipBar offlineTipBar = OfflineTipBar.this;
            // The update is stored before the delayed RunnableDispatcher is posted, and it also
            // lets restoreVisibility show the bar.
            offlineTipBar.pendingUpdate = update;
            ThreadUtils.postDelayed(new RunnableDispatcher(offlineTipBar, 3), OfflineTipBar.TIP_DELAY_MILLIS);
        }

        @Subscribe
        public void onLoad(FeedLoad.Result result) {
            // Only successful AppendMore loads with at least one item count.
            if (result.status.isSuccessful() && result.count >= 1 && result.type == FeedLoad.Type.AppendMore) {
                OfflineTipBar offlineTipBar = OfflineTipBar.this;
                offlineTipBar.pendingLoad = result;
                offlineTipBar.restoreVisibility();
            }
        }
    }

    public OfflineTipBar(@NonNull View view, @Nullable MultiCallbackListener multiCallbackListener) {
        this.animator = new RepeatingTask(new TaskDispatcher2(this, 1), null);
        this.downloadTipPending = true;
        this.viewNowTipPending = true;
        this.root = view;
        this.owner = multiCallbackListener;
        this.actionButton = (StylingTextView) view.findViewById(R.id.action_button);
        this.tipText = (StylingTextView) view.findViewById(R.id.offline_tip);
        this.closeButton = (StylingImageView) view.findViewById(R.id.close_button);
        this.closeButton.setOnClickListener(ThrottledClickListener.wrap(new ClickDispatcher(this, 2)));
        this.actionButton.setOnClickListener(ThrottledClickListener.wrap(new ClickHandler(3, this, null)));
        EventDispatcher2.register(this.listener);
        PrefFile.MmkvPreferences mmkvPreferences = PREFS;
        PrefFile.MmkvPreferences.MmkvEditor editor = mmkvPreferences.new MmkvEditor();
        // The stored visible flag is cleared first because restoreVisibility returns at once while
        // that flag is true.
        editor.putBoolean("offline_reading_tip_bar_visible", false);
        editor.apply();
        // Runs before content and slideAnimator are assigned. The setVisible and updateText calls
        // it can make use neither of them.
        restoreVisibility();
        animator.start();
        this.content = view.findViewById(R.id.offline_reading_tip_bar_content);
        this.slideAnimator = new SlideAnimator(this.content, new LayoutCallback2(this, view));
        this.slideAnimator.attach();
        this.touchHelper = DarkModeUtils.ThemeObserver.attach(view, new ThemeCallback(this, 2));
    }

    /**
     * Undoes what the constructor registered and leaves the stored visible flag false.
     */
    public final void unregisterListeners() {
        EventDispatcher2.unregister(this.listener);
        PrefFile.MmkvPreferences mmkvPreferences = PREFS;
        PrefFile.MmkvPreferences.MmkvEditor editor = mmkvPreferences.new MmkvEditor();
        editor.putBoolean("offline_reading_tip_bar_visible", false);
        editor.apply();
        animator.stop();
        DarkModeUtils.ThemeObserver observer = this.touchHelper;
        if (observer != null) {
            observer.detach();
        }
        this.slideAnimator.detach();
    }

    /**
     * Sends one report for the current tip kind. For example, showing the download tip twice
     * without hiding it in between sends a single download_tip_bar report.
     */
    public final void reportTipShown() {
        if (this.downloadMode) {
            if (this.downloadTipPending) {
                this.downloadTipPending = false;
                App.appState().getNewsFeedBackend().reportUiElement(NewsUiElement.OFFLINE_READING, "download_tip_bar", false);
            }
        } else if (this.viewNowTipPending) {
            this.viewNowTipPending = false;
            App.appState().getNewsFeedBackend().reportUiElement(NewsUiElement.OFFLINE_READING, "view_now_tip_bar", false);
        }
    }

    public final void setVisible(boolean visible) {
        if (!visible) {
            // Hiding resets both report flags first, even when the visibility does not actually
            // change.
            this.downloadTipPending = true;
            this.viewNowTipPending = true;
        }
        // Because visible is ANDed with enabled, a disabled bar is only ever hidden.
        boolean newVisibility = visible & this.enabled;
        View root = this.root;
        // Acts only if the visibility actually changes.
        if (!newVisibility || root.getVisibility() != View.VISIBLE) {
            // Example: hiding a bar that is already GONE does nothing, but hiding an INVISIBLE bar
            // sets it to GONE and runs the rest.
            if (newVisibility || root.getVisibility() != View.GONE) {
                root.setVisibility(newVisibility ? View.VISIBLE : View.GONE);
                if (this.shown && newVisibility) {
                    reportTipShown();
                }
                if (this.owner != null) {
                    // The cast requires the owner's target to be a StartPageFeedPresenter. Item
                    // decorations are redrawn after each change.
                    StartPageFeedPresenter startPageFeedPresenter = (StartPageFeedPresenter) this.owner.getTarget();
                    PictureLessTipController pictureLessTipController = startPageFeedPresenter.pictureLessTipBar;
                    if (pictureLessTipController != null) {
                        // The picture-less tip is hidden while this bar is visible. When this bar
                        // hides, that tip comes back only if tipVisible.
                        pictureLessTipController.hidden = newVisibility;
                        View view = pictureLessTipController.view;
                        if (newVisibility) {
                            if (view.getVisibility() == View.VISIBLE) {
                                view.setVisibility(View.GONE);
                            }
                        } else if (PictureLessTipController.tipVisible && view.getVisibility() == View.GONE) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                    startPageFeedPresenter.recyclerView.invalidateItemDecorations();
                }
                PrefFile.MmkvPreferences prefs = PREFS;
                PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                editor.putBoolean("offline_reading_tip_bar_visible", newVisibility);
                editor.apply();
                // The show date is written only when the download tip becomes visible, using
                // save(true) rather than apply(). restoreVisibility counts the days since then
                // from this value.
                if (newVisibility && this.downloadMode) {
                    PrefFile.MmkvPreferences.MmkvEditor dateEditor = prefs.new MmkvEditor();
                    dateEditor.putLong("offline_reading_download_tib_bar_show_date", Calendar.getInstance().getTimeInMillis());
                    dateEditor.save(true);
                }
            }
        }
    }

    /**
     * Does nothing while the stored visible flag is true. With a stored show date, it needs
     * offline news to be enabled and at least one whole day to have passed: 30 hours gives days =
     * 1 and goes on, while 20 hours gives 0 and returns. Without a stored date, it needs a
     * qualifying feed load or update.
     */
    public final void restoreVisibility() {
        PrefFile.MmkvPreferences mmkvPreferences = PREFS;
        if (!mmkvPreferences.getBoolean("offline_reading_tip_bar_visible", false)) {
            long shownAt = mmkvPreferences.getLong("offline_reading_download_tib_bar_show_date", 0L);
            if (shownAt > 0L) {
                long elapsed = Calendar.getInstance().getTimeInMillis() - shownAt;
                long days = TimeUnit.MILLISECONDS.toDays(elapsed);
                if (!OfflineNews.getInstance().isEnabled() || days == 0L) {
                    return;
                }
                // after three dismissals the bar only comes back once the configured number of days has passed
                if (mmkvPreferences.getInt("offline_reading_download_tip_bar_close_count", 0) >= 3) {
                    // Example: with a configured wait of 7 days, three closes and 5 days elapsed,
                    // the bar stays hidden. At 7 days the close count resets to 0 and the tip
                    // shows.
                    if (days < FeedConfig.IntOption.REENABLE_FOR_YOU_OFFLINE_TIP_BAR_DAYS.getValue(FeedConfig.PREFS)) {
                        return;
                    }
                    PrefFile.MmkvPreferences.MmkvEditor editor = mmkvPreferences.new MmkvEditor();
                    editor.putInt("offline_reading_download_tip_bar_close_count", 0);
                    editor.save(true);
                }
            } else if (this.pendingLoad == null && this.pendingUpdate == null) {
                return;
            }
            // This path always shows the download tip.
            updateText(0);
            setVisible(true);
        }
    }

    /**
     * A value of 0 selects download mode. Any other value is formatted into the view-now tip text.
     */
    public final void updateText(int i) {
        this.downloadMode = i == 0;
        this.actionButton.setText(this.downloadMode ? R.string.download_button : R.string.offline_view_now_button);
        Context context = this.tipText.getContext();
        if (this.downloadMode) {
            PrefFile.MmkvPreferences preferences = OfflineReadingConstants.PREFERENCES;
            OfflineNews.getInstance().isEnabled();
            // The download tip's number is the count of pending categories times the per-category
            // download count, which defaults to 20; for example, 3 categories give 60.
            int perCategory = preferences.getInt("offline_download_count", 20);
            int total = OfflineCategoryFragment.getPendingDownloads().size() * perCategory;
            this.tipText.setText(context.getResources().getString(R.string.offline_download_tip,
                    new Object[]{Integer.valueOf(total)}));
        } else {
            this.tipText.setText(context.getResources().getString(R.string.offline_view_now_tip, new Object[]{Integer.valueOf(i)}));
        }
    }

    /** The close button: the bar hides; a closed download tip counts toward its longer wait. */
    public final void onCloseClicked() {
        if (this.downloadMode) {
            PrefFile.MmkvPreferences.MmkvEditor editor = PREFS.new MmkvEditor();
            // The close count rises only for the download tip, and restoreVisibility compares it
            // with 3.
            editor.putInt("offline_reading_download_tip_bar_close_count", PREFS.getInt("offline_reading_download_tip_bar_close_count", 0) + 1);
            editor.save(true);
        }
        App.appState().getNewsFeedBackend().reportUiElement(NewsUiElement.OFFLINE_READING, this.downloadMode ? "download_tip_bar_close" : "view_now_tip_bar_close", false);
        setVisible(false);
    }

    /** The action button: in download mode the offline download page opens, else the saved articles. */
    public final void onActionClicked() {
        androidx.fragment.app.Fragment page = this.downloadMode ? new OfflineCategoryFragment() : new OfflineReadingFragment();
        EventDispatcher2.post(new com.opera.android.ShowRequest(page, com.opera.android.ShowRequest.Mode.Add, -1,
                AnimationIds.fragment_enter, AnimationIds.fragment_exit, null, null, false, true, false, null));
        App.appState().getNewsFeedBackend().reportUiElement(NewsUiElement.OFFLINE_READING, this.downloadMode ? "download_tip_bar_click" : "view_now_tip_bar_click", false);
        // Hiding also resets the report flags, so the next time the bar is shown it is reported
        // again.
        setVisible(false);
    }

    /**
     * Uses the content's current width and height, so a call made before layout builds a zero-size
     * gradient. The gradient runs from bottom left to top right with its middle stop at 60% of the
     * way, and all eight corner radii are equal.
     */
    public final void updateBackground(boolean darkMode) {
        int[] colors;
        float width = this.content.getWidth();
        float height = this.content.getHeight();
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        Paint paint = shapeDrawable.getPaint();
        float[] fArr = new float[]{0.0f, 0.6f, 1.0f};
        if (darkMode) {
            colors = new int[]{Color.parseColor("#202F41"), Color.parseColor("#342A3F"), Color.parseColor("#3A2122")};
        } else {
            colors = new int[]{Color.parseColor("#E8F3FF"), Color.parseColor("#F1EBFD"), Color.parseColor("#FFE9ED")};
        }
        paint.setShader(new LinearGradient(0.0f, height, width, 0.0f, colors, fArr, Shader.TileMode.MIRROR));
        float radius = App.appContext.getResources().getDimension(DimenIds.x_dp8);
        shapeDrawable.setShape(new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null));
        this.content.setBackground(shapeDrawable);
        this.closeButton.setImageResource(darkMode ? DrawableResources.ic_no_dark_mode : DrawableResources.ic_no);
        this.actionButton.setBackgroundResource(darkMode ? DrawableResources.offline_tip_button_bg_dark_mode : DrawableResources.offline_tip_button_bg);
        this.actionButton.setTextColor(App.appContext.getResources().getColor(
                darkMode ? ColorResources2.dark_positive_80 : ColorResources2.positive_80, null));
        this.tipText.setTextColor(App.appContext.getResources().getColor(
                darkMode ? ColorResources2.dark_positive_100 : ColorResources2.positive_100, null));
    }
}

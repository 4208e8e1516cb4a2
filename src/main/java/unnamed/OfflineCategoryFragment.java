/*
 * Lists the stored offline articles and, while downloads run, shows a panel with a progress ring,
 * article counts, speed and remaining time. The DownloadManager2 listener redraws that panel, and
 * the ObservableRegistry listener empties the list once no article remains; both are registered
 * after the view is made and removed in onDestroyView. Event-bus handlers, registered between
 * onStart and onStop, react to download state changes, deletions and category updates.
 * updateViewVisibility keeps the header icons in line with whether a download runs and whether
 * articles exist. Static helpers choose the categories to download and start the daily Wi-Fi run.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.BaseFragment;
import com.opera.android.EventDispatcher;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.settings.SwitchButton;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.view.GradientCircleProgressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Shows the saved offline articles and the live download panel. The panel and the header icons
 * follow DownloadManager2 and ObservableRegistry.
 */
public class OfflineCategoryFragment extends ContentFragment implements FeedHost3 {
  @NonNull
  public final DownloadManager2.Listener downloadListener = new DownloadManager2.Listener() {
    @Override
    public void onProgress(int progress, int maxProgress, int preProgress, String category, float speed,
        long remainTime) {
      if (DownloadManager2.getInstance().isDownloading()) {
        if (downloadProgressView != null) {
          downloadProgressView.setVisibility(View.VISIBLE);
        }
        updateViewVisibility();
        articleAdapter.setState(ItemListSource.LoadState.LOADING);
      }
      // Kept so resetDownloadProgress can report in a toast how many articles were fetched.
      downloadedCount = progress;
      // With no network and nothing fetched yet, the panel is reset and the retry panel shown
      // instead. A later report that passes this check hides the retry panel again.
      if (!DownloadManager2.getInstance().isNetworkAvailable() && progress == 0) {
        resetDownloadProgress();
        retryPanel.setVisibility(View.VISIBLE);
        return;
      }
      retryPanel.setVisibility(View.GONE);
      // A hidden panel (for example after a reset) gets no counter or ring updates.
      if (downloadProgressView.getVisibility() == View.GONE) {
        return;
      }

      if (category != null) {
        // The category name is padded with spaces and styled in the positive colour and semi-bold
        // font. It is placed between the "in progress" and "search category" spans that createView
        // builds once.
        SpannableString categoryNameSpan = new SpannableString(" " + category + " ");
        int secondaryColor = ContextColors.getColor(retryPanel.getContext(), R.color.positive_100);
        categoryNameSpan.setSpan(new ForegroundColorSpan(secondaryColor), 0, categoryNameSpan.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Typeface typeFace = TypedValueHolder.getFont(R.font.poppins_semi_bold, App.appContext);
        categoryNameSpan.setSpan(new CustomTypefaceSpan(typeFace), 0, categoryNameSpan.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        downloadingCategoryText.setText(inProgressText);
        downloadingCategoryText.append(categoryNameSpan);
        downloadingCategoryText.append(searchCategoryText);
      } else {
        downloadingCategoryText.setText(getString(R.string.offline_reading_download_tip));
      }

      // The larger of the two counts is shown. Example: progress 3, preProgress 5, maxProgress 20
      // shows "5 / 20" and later sets the ring to 0.25.
      int storedArticles = Math.max(progress, preProgress);
      downloadedNumberText.setText(String.valueOf(storedArticles));
      downloadTargetText.setText(String.format(Locale.getDefault(), " / %d", maxProgress));

      if (speed == 0) {
        speedText.setText("");
        timeText.setText("");
      } else {
        // Speed is scaled by 1000 and rounded to a byte count for the short size format, with "/s"
        // appended; a speed of 1.5 becomes 1500 bytes.
        speedText.setText(Formatter.formatShortFileSize(getContext(), Math.round(speed * 1000.0f)) + "/s");
        // Whole seconds below 60 are shown as seconds, otherwise as whole minutes rounded down.
        // Example: 150000 gives 150 seconds, shown as 2 minutes.
        int remainingSeconds = (int) remainTime / 1000;
        if (remainingSeconds < 60) {
          timeText.setText(getResources().getString(R.string.offline_remaining_seconds, remainingSeconds));
        } else {
          int remainingMinutes = remainingSeconds / 60;
          timeText.setText(getResources().getString(R.string.offline_remaining_minutes, remainingMinutes));
        }
      }

      // A target of 0 would divide by zero, so the ring then keeps its previous value.
      if (maxProgress > 0) {
        float percent = storedArticles * 1.0f / maxProgress;
        if (gradientProgressBar != null) {
          gradientProgressBar.setProgress(percent);
        }
      }
    }
  };
  @NonNull
  public final ActionClickListener switchListener = new ActionClickListener(this, 5);
  @NonNull
  public final FeedAdapter3 articleAdapter;
  @NonNull
  private final ObservableRegistry.DataChangeListener storageChangeListener =
      new ObservableRegistry.DataChangeListener() {
        @Override
        public void onDataChanged() {
          if (ObservableRegistry.getInstance().getArticleCount() <= 0L) {
            FeedAdapter3 adapter = articleAdapter;
            int size = adapter.items.size();
            adapter.items.clear();
            adapter.extras.clear();
            adapter.pendingItems.clear();
            adapter.notifier.notifyRemoved(0, size);
            adapter.setState(ItemListSource.LoadState.BROKEN);
          }
        }
      };
  @Nullable
  public GradientCircleProgressView gradientProgressBar;
  @Nullable
  public View cancelButton;
  @Nullable
  public View retryPanel;
  @Nullable
  public TextView downloadingCategoryText;
  @Nullable
  public TextView downloadTargetText;
  @Nullable
  public View downloadProgressView;
  @Nullable
  public View downloadNumberContainer;
  @Nullable
  public TextView downloadedNumberText;
  @Nullable
  public View speedContainer;
  @Nullable
  public View setting_icon;
  @Nullable
  public TextView speedText;
  @Nullable
  public View refreshIcon;
  @Nullable
  public TextView timeText;
  @Nullable
  public StylingImageView deleteIcon;
  /**
   * The first category of the pending download list, recomputed in onResume and refreshDownloads
   * and also set by the article-loaded event.
   */
  @Nullable
  public FeedConfig2 currentArticle;
  @Nullable
  public SpannableString inProgressText;
  @Nullable
  public SpannableString searchCategoryText;
  @Nullable
  public View landscapeMarginView;
  @Nullable
  public View actionBar;
  @Nullable
  public SelectionHelper<FeedItem2> selectionHelper;
  /** Swipes an article row away; made with the fragment, attached to each list it makes. */
  @NonNull
  private final ItemTouchHelper itemTouchHelper;
  @NonNull
  public final StartPageBaseAdapter concatAdapter;
  @NonNull
  public final DefaultLayoutProvider startPageState;
  @Nullable
  public LinearLayoutManager layoutManager;
  @Nullable
  public SwitchButton autoDownloadSwitch;
  @Nullable
  public View autoDownloadSeparator;
  /**
   * The last progress value reported; when it is 0, resetDownloadProgress shows no toast.
   */
  public int downloadedCount;
  @NonNull
  public final OfflineEventHandlers eventHandlers = new OfflineEventHandlers();
  @Nullable
  public Toast2 offlineToast;
  @NonNull
  public static final PrefFile.MmkvPreferences PREFS = OfflineReadingConstants.PREFERENCES;

  /**
   * Builds the adapter chain: FeedAdapter3 feeds a PagedAdapterHelper with a spinner row and an
   * empty-view row, which StartPageBaseAdapter wraps. Inserts and removals refresh the header
   * icons; changes are ignored because they leave the article count as it is.
   */
  public OfflineCategoryFragment() {
    this.startPageState = new DefaultLayoutProvider();
    this.articleAdapter = new FeedAdapter3();
    this.articleAdapter.addListener(new ItemSource.Listener() {
      @Override
      public void onItemsInserted(int position, @NonNull List<FeedItem2> items) {
        updateViewVisibility();
      }

      @Override
      public void onItemsChanged(int position, @NonNull List<FeedItem2> newItems,
          @Nullable Object payload) {

      }

      @Override
      public void onItemsRemoved(int position, int count) {
        updateViewVisibility();
      }
    });
    PagedAdapterHelper adapter = new PagedAdapterHelper(articleAdapter, articleAdapter,
        new LoadMoreHolder(R.layout.video_detail_spinner),
        new EmptyHolder(R.layout.offline_empty, new EmptyViewAction(this, 2)));
    BinderRegistry binderRegistry = new BinderRegistry(startPageState, null, null);
    concatAdapter = new StartPageBaseAdapter(adapter, adapter.viewFactory, binderRegistry);
    // Gives the feed adapter a reference back to the adapter that the recycler view uses.
    articleAdapter.adapter = concatAdapter;
    itemTouchHelper = new ItemTouchHelper(new OfflineItemTouchCallback());
  }

  /**
   * Starts the automatic download once per day when on Wi-Fi and the option is enabled.
   */
  public static void autoDownloadOnWifi(@NonNull NetworkMonitor.NetworkStatus state) {
    boolean isWifiOn = state.isWifi();

    if (isWifiOn && PREFS.getBoolean("auto_download_on_wifi", false)) {
      Date today = Calendar.getInstance().getTime();
      // The date is formatted with Locale.US so the stored string compares the same way whatever
      // the device locale is.
      String todayString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today);
      String lastDay = PREFS.getString("auto_download_date", null);
      if (!todayString.equals(lastDay)) {
        // The date is stored before the download starts, so another Wi-Fi event on the same day
        // finds it equal and starts nothing.
        PrefFile.MmkvPreferences.MmkvEditor editor = PREFS.new MmkvEditor();
        editor.putString("auto_download_date", todayString);
        editor.commit(true);
        DownloadManager2.getInstance().autoDownload = true;
        DownloadManager2.getInstance().startDownloads(getPendingDownloads());
      }
    }
  }

  @NonNull
  public static ArrayList<FeedConfig2> getPendingDownloads() {
    ArrayList<FeedConfig2> pendingDownloads = new ArrayList<>();

    if (!PREFS.getBoolean("offline_download_enabled", true)) {
      return pendingDownloads;
    }

    List<KeyedItem> list = ((NewsTabProvider) App.newsProvider()).getDefaultSource().getItems();
    PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.OFFLINE_READING);
    // Without a current city, the stored cur_city_id entry is cleared, and the fallback below
    // skips the category with that key.
    boolean noCity = TextUtils.isEmpty(App.appState().getNewsFeedBackend().getCurrentCityId());
    if (noCity) {
      PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
      editor.putString("cur_city_id", null);
      editor.commit(true);
    }

    Set<String> downloadSelections = MmkvUtil.getEnabledKeys(prefs);
    for (KeyedItem article : list) {
      String cId = article.getKey();
      if (downloadSelections.contains(cId)) {
        pendingDownloads.add(new FeedConfig2(article.getKey(), article.getDisplayName(),
            true, false));
      }
    }

    // Nothing selected yet: select and remember the first few categories.
    if (pendingDownloads.isEmpty()) {
      PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
      int i = 0;
      for (KeyedItem article : list) {
        String cId = article.getKey();
        if (ObservableRegistry.isHidden(article)) {
          continue;
        }
        // The skipped city category still counts toward the limit.
        if (noCity && TextUtils.equals(cId, "cur_city_id")) {
          i++;
          continue;
        }
        editor.putBoolean(cId, true);
        pendingDownloads.add(new FeedConfig2(cId, article.getDisplayName(), true, false));
        // The counter is pre-incremented, so the loop stops once it passes 4: at most five
        // categories are taken. Example: with no city and the city category first, the skip sets
        // it to 1, and four categories are added before 5 > 4 breaks.
        if (++i > 4) {
          break;
        }
      }
      // Committing the choices lets the next call find them through getEnabledKeys instead of
      // falling back again.
      editor.commit(true);
    }
    return pendingDownloads;
  }

  @Override
  public final void onBecameHidden() {
  }

  @Override
  public final void onBecameVisible() {
    // The preference may have changed while the fragment was hidden, so the switch is resynced
    // only when it disagrees.
    if (autoDownloadSwitch != null
        && autoDownloadSwitch.toggle.isChecked() != PREFS.getBoolean(
        "auto_download_on_wifi", false)) {
      updateAutoDownloadSwitch();
    }
  }

  @NonNull
  @Override
  public final View createView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.offline_reading_category_fragment, null);
    layoutManager = new LinearLayoutManager(getContext());
    // Children go back to the recycled pool when the recycler view is detached.
    layoutManager.setRecycleChildrenOnDetach(true);
    final RecyclerView itemListRecyclerView = rootView.findViewById(R.id.offline_category);
    itemListRecyclerView.setLayoutManager(layoutManager);
    itemListRecyclerView.setAdapter(concatAdapter);
    itemListRecyclerView.addItemDecoration(new DividerDecoration(true));
    // Swipes act only on article rows, as OfflineItemTouchCallback decides.
    itemTouchHelper.attachToRecyclerView(itemListRecyclerView);
    loadDownloads(false);
    StylingTextView title = rootView.findViewById(R.id.actionbar_title_text);
    title.setText(R.string.offline_reading_title);
    rootView.findViewById(R.id.actionbar_title)
        .setOnClickListener(wrapClickListener(new TitleClickAction(this, 3)));
    downloadProgressView = rootView.findViewById(R.id.download_progress);
    downloadedNumberText = rootView.findViewById(R.id.downloaded_number);
    downloadTargetText = rootView.findViewById(R.id.downloading_target_number);
    speedContainer = rootView.findViewById(R.id.speed_container);
    speedText = rootView.findViewById(R.id.speed_text);
    timeText = rootView.findViewById(R.id.time_text);
    downloadingCategoryText = rootView.findViewById(R.id.downloading_category);
    // The listener map is used as a set with TRUE as its value; the entry is removed in
    // onDestroyView.
    ObservableRegistry.getInstance().listeners.put(storageChangeListener, Boolean.TRUE);
    Context context = rootView.getContext();
    deleteIcon = rootView.findViewById(R.id.delete_icon);
    deleteIcon.setOnClickListener(wrapClickListener(new ActionClickListener(context, 7)));

    setting_icon = rootView.findViewById(R.id.setting_icon);
    setting_icon.setOnClickListener(wrapClickListener(new OfflineSettingsClickListener()));

    gradientProgressBar = rootView.findViewById(R.id.gradient_progress_bar);
    cancelButton = rootView.findViewById(R.id.cancel_button);
    cancelButton.setOnClickListener(wrapClickListener(new ConfirmAction(OfflineCategoryFragment.this, 4)));

    downloadNumberContainer = rootView.findViewById(R.id.download_number_container);
    retryPanel = rootView.findViewById(R.id.retry_panel);
    rootView.findViewById(R.id.retry_button)
        .setOnClickListener(wrapClickListener(new RetryClickAction(this, 6)));

    String inProgTextWithStr = getString(R.string.download_status_in_progress);

    inProgressText = new SpannableString(inProgTextWithStr);
    int primaryColor = ContextColors.getColor(context, R.color.opera_news_feed_addition_text_color);
    inProgressText.setSpan(new ForegroundColorSpan(primaryColor), 0, inProgressText.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    String s = getString(R.string.search_category) + "...";
    searchCategoryText = new SpannableString(s);

    int secondaryColor = ContextColors.getColor(context, R.color.opera_news_feed_addition_text_color);
    searchCategoryText.setSpan(new ForegroundColorSpan(secondaryColor), 0,
        searchCategoryText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Swiped articles are removed through this helper; the message is set to the deleted-undo text
    // and refreshed only when it differs.
    selectionHelper = new SelectionHelper<>(getActivity(), articleAdapter, articleAdapter);
    int undoMessage = R.string.undobar_msg_deleted;
    if (selectionHelper.messageResId != undoMessage) {
      selectionHelper.messageResId = undoMessage;
      selectionHelper.updateMessage();
    }
    autoDownloadSwitch = rootView.findViewById(R.id.auto_download);
    autoDownloadSeparator = rootView.findViewById(R.id.auto_download_separator);
    actionBar = rootView.findViewById(R.id.actionbar);
    refreshIcon = rootView.findViewById(R.id.refresh_icon);
    refreshIcon.setOnClickListener(wrapClickListener(new SaveClickAction(this, 3)));
    updateAutoDownloadSwitch();
    if (autoDownloadSwitch != null) {
      autoDownloadSwitch.setListener(switchListener);
    }
    return rootView;
  }

  /**
   * Offline, it shows the retry panel and starts nothing. Otherwise it opens the panel if a
   * download already runs, sets currentArticle from the pending list and passes that list to
   * DownloadManager2, even when it is empty.
   */
  public final void refreshDownloads() {
    if (!DownloadManager2.getInstance().isNetworkAvailable()) {
      if (retryPanel != null) {
        retryPanel.setVisibility(View.VISIBLE);
      }
      return;
    }
    if (DownloadManager2.getInstance().isDownloading()) {
      if (downloadProgressView != null) {
        downloadProgressView.setVisibility(View.VISIBLE);
      }
      updateViewVisibility();
      articleAdapter.setState(ItemListSource.LoadState.LOADING);
    }
    ArrayList<FeedConfig2> pendingDownloads = getPendingDownloads();
    if (!pendingDownloads.isEmpty()) {
      currentArticle = pendingDownloads.get(0);
    } else {
      currentArticle = null;
    }
    DownloadManager2.getInstance().startDownloads(pendingDownloads);
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    final boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
    updateLayoutForOrientation(portrait);
  }

  @Override
  public void onDestroyView() {
    // Both listeners are removed so later callbacks do not reach views that are being discarded. A
    // toast still showing is dismissed, and the closed event is posted after super returns.
    ObservableRegistry.getInstance().listeners.remove(storageChangeListener);
    DownloadManager2.getInstance().listeners.removeObserver(downloadListener);
    if (offlineToast != null) {
      EventDispatcher2.post(new Toast2.DismissEvent(offlineToast));
      offlineToast = null;
    }
    articleAdapter.hasLoaded = true;
    layoutManager = null;
    super.onDestroyView();
    EventDispatcher2.post(new FragmentClosedEvent(FragmentClosedEvent.Type.OFFLINE_READING));
  }

  @Override
  public void onPause() {
    startPageState.pause();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The panel is shown or hidden to match whether a download runs. The list is then reloaded if
    // DownloadManager2 asked for it, and the layout is reapplied for the current orientation.
    if (downloadProgressView != null) {
      downloadProgressView.setVisibility(
          DownloadManager2.getInstance().isDownloading() ? View.VISIBLE : View.GONE);
    }
    updateViewVisibility();
    startPageState.resume();

    if (DownloadManager2.getInstance().needsReload) {
      loadDownloads(true);
    }

    if (offlineToast != null) {
      EventDispatcher2.post(new Toast2.DismissEvent(offlineToast));
      offlineToast = null;
    }
    final boolean portrait = getResources().getConfiguration().orientation
        == Configuration.ORIENTATION_PORTRAIT;
    updateLayoutForOrientation(portrait);

    ArrayList<FeedConfig2> pendingDownloads = getPendingDownloads();
    if (!pendingDownloads.isEmpty()) {
      currentArticle = pendingDownloads.get(0);
    } else {
      currentArticle = null;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered only while started, so the handlers below receive no events between onStop and
    // the next onStart.
    EventDispatcher2.register(eventHandlers);
  }

  @Override
  public void onStop() {
    EventDispatcher2.unregister(eventHandlers);
    super.onStop();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The observer is added once the view exists. If tasks are pending or running, the manager is
    // asked to report to it at once, so the panel shows a download already under way.
    DownloadManager2.getInstance().listeners.addObserver(downloadListener);
    if (DownloadManager2.getInstance().pendingTasks.size() > 0
        || DownloadManager2.getInstance().runningTasks.size() > 0) {
      DownloadManager2.getInstance().notifyListener(downloadListener);
    }

    getNewsFeed().reportUiElement(ClickReportType.OFFLINE_READING, "category_fragment", false);
  }

  /**
   * Acts only while the panel is showing. It zeroes and hides the ring, closes the panel, reloads
   * the list and, if articles were fetched, replaces any earlier toast with a count.
   */
  public final void resetDownloadProgress() {
    if (downloadProgressView != null && downloadProgressView.getVisibility() != View.GONE) {
      if (gradientProgressBar != null) {
        GradientCircleProgressView.ProgressAnimation animation = gradientProgressBar.progressAnimation;
        // The animation's start and end are zeroed and a running animator is cancelled, so the
        // ring does not keep moving after the reset.
        animation.startProgress = 0.0f;
        animation.endProgress = 0.0f;
        ValueAnimator animator = animation.animator;
        if (animator.isRunning()) {
          animator.cancel();
        }
        gradientProgressBar.setProgress(0);
      }
      downloadProgressView.setVisibility(View.GONE);
      updateViewVisibility();
      loadDownloads(true);
      if (downloadedCount > 0) {
        Context context = downloadProgressView.getContext();
        // The count selects the plural form and also fills the placeholder.
        String toastText = context.getResources().getQuantityString(R.plurals.downloaded_article_count, downloadedCount, downloadedCount);
        if (offlineToast != null) {
          EventDispatcher2.post(new Toast2.DismissEvent(offlineToast));
          offlineToast = null;
        }

        offlineToast = Toast2.make(context, toastText, 2500);
        offlineToast.show(false);
      }
    }
  }

  public final void updateAutoDownloadSwitch() {
    if (autoDownloadSwitch != null && autoDownloadSeparator != null) {
      boolean autoDownloadEnabled = PREFS.getBoolean("auto_download_on_wifi", false);
      // The listener is removed while the stored value is applied, so restoring the state does not
      // reach switchListener as a user toggle.
      autoDownloadSwitch.setListener(null);
      autoDownloadSwitch.setChecked(autoDownloadEnabled);
      autoDownloadSwitch.setTrackDrawableColor(R.attr.colorNewPrimary);
      autoDownloadSwitch.setThumbResourceColor(R.attr.colorNewPrimary);
      autoDownloadSwitch.setShowStatusIcon(true);
      // The listener is attached again once the checked state is set.
      autoDownloadSwitch.setListener(switchListener);
    }
  }

  /**
   * Picks the portrait or landscape size for the cancel margin, ring size, category margin and
   * panel padding. It hides the speed row in landscape and gives landscapeMarginView its portrait
   * top padding.
   */
  public final void updateLayoutForOrientation(boolean portrait) {
    int cancelBottomMargin = BaseFragment.getPixelSize(portrait
        ? R.dimen.offline_reading_cancel_margin_bottom : R.dimen.offline_reading_cancel_margin_bottom_landscape);
    int loadingSize = BaseFragment.getPixelSize(portrait
        ? R.dimen.offline_reading_loading_size : R.dimen.offline_reading_loading_size_landscape);
    int categoryTopMargin = BaseFragment.getPixelSize(portrait
        ? R.dimen.offline_reading_download_category_margin_top : R.dimen.offline_reading_download_category_margin_top_landscape);
    int downloadProgressTopPadding = BaseFragment.getPixelSize(portrait
        ? R.dimen.offline_reading_loading_padding_top : R.dimen.offline_reading_loading_padding_top_landscape);

    if (cancelButton != null) {
      DisplayUtils.setBottomMargin(cancelBottomMargin, cancelButton);
    }
    if (gradientProgressBar != null) {
      ViewGroup.LayoutParams layoutParams = gradientProgressBar.getLayoutParams();
      layoutParams.width = loadingSize;
      layoutParams.height = loadingSize;
      gradientProgressBar.requestLayout();
    }
    if (downloadProgressView != null) {
      DisplayUtils.setTopPadding(downloadProgressTopPadding, downloadProgressView);
    }
    if (downloadingCategoryText != null) {
      DisplayUtils.setTopMargin(categoryTopMargin, downloadingCategoryText);
    }
    if (speedContainer != null) {
      speedContainer.setVisibility(portrait ? View.VISIBLE : View.GONE);
    }
    if (landscapeMarginView != null) {
      int padding = portrait ? BaseFragment.getPixelSize(R
          .dimen.x_dp155) : 0;

      DisplayUtils
          .setTopPadding(padding, landscapeMarginView);
    }
  }

  /**
   * Allows swiping toward the start only, with no dragging.
   */
  public final class OfflineItemTouchCallback extends SwipeCallbackBase {

    public OfflineItemTouchCallback() {
      super(0, ItemTouchHelper.START);
    }

    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView,
        @NonNull final RecyclerView.ViewHolder viewHolder) {
      // Rows that are not articles, such as the spinner or the empty view, get no movement flags
      // and cannot be swiped.
      if (viewHolder instanceof ReadingListItemViewHolder) {
        return super.getMovementFlags(recyclerView, viewHolder);
      } else {
        return 0;
      }
    }

    @Override
    public final void onItemSwiped(@NonNull final RecyclerView.ViewHolder viewHolder) {
      // The swiped row's item is found among the adapter items by identity, and only a NewsItem4
      // is removed, one item per swipe.
      for (FeedItem2 item : articleAdapter.items) {
        if (item instanceof NewsItem4 && (
            (ReadingListItemViewHolder) viewHolder).item == item) {
          List<FeedItem2> toRemove = Collections.singletonList(item);
          if (selectionHelper != null) {
            selectionHelper.removeItems(toRemove);
          }
          break;
        }
      }
    }
  }

  /**
   * needsReload is cleared first, so the request is used up even when the fragment is not
   * attached. Nothing is loaded while pending items remain; empty storage gives BROKEN, otherwise
   * LOADING and a storage query on the registry's executor that reports to the callback.
   */
  public final void loadDownloads(boolean showStateLoading) {
    DownloadManager2.getInstance().needsReload = false;
    if (isDetached() || !isAdded() || isRemoving()) {
      return;
    }

    OfflineLoadCallback callback = new OfflineLoadCallback(this, showStateLoading);
    FeedAdapter3 adapter = articleAdapter;
    if (adapter.pendingItems.isEmpty()) {
      ObservableRegistry storage = adapter.sessionManager;
      if (storage.getArticleCount() == 0L) {
        adapter.setState(ItemListSource.LoadState.BROKEN);
      } else {
        adapter.setState(ItemListSource.LoadState.LOADING);
        AdapterLoadTask loadTask = new AdapterLoadTask(0, adapter, callback);
        storage.executor.submit(new StorageQueryTask(4, storage, loadTask));
      }
    }
  }

  /**
   * The settings icon hides during a download; delete and refresh show only when articles exist
   * and no download runs.
   */
  public final void updateViewVisibility() {
    final boolean downloading = DownloadManager2.getInstance().isDownloading();
    final boolean offlineNews = ObservableRegistry.getInstance().getArticleCount() > 0L;
    if (setting_icon != null) {
      setting_icon.setVisibility(downloading ? View.GONE : View.VISIBLE);
    }
    if (deleteIcon != null) {
      deleteIcon.setVisibility(offlineNews && !downloading ? View.VISIBLE : View.GONE);
    }
    if (refreshIcon != null) {
      refreshIcon.setVisibility(offlineNews && !downloading ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * All handlers except onDownloadStateChanged return early when the fragment is detached, not
   * added or being removed.
   */
  public final class OfflineEventHandlers {
    @Subscribe
    public void onArticleLoaded(OptionalValue event) {
      if (isDetached() || !isAdded() || isRemoving()) {
        return;
      }
      currentArticle = event.value;
    }

    @Subscribe
    public void onArticleStarted(DownloadStartedEvent event) {
      if (isDetached() || !isAdded() || isRemoving()) {
        return;
      }
      if (articleAdapter.items.size() > 0) {
        articleAdapter.setState(ItemListSource.LoadState.LOADING);
      }
    }

    @Subscribe
    public void onArticleListChanged(OfflineEvent event) {
      if (isDetached() || !isAdded() || isRemoving()) {
        return;
      }
      final ArrayList<String> cIds = event.categoryIds;
      // Only categories whose stored article count dropped to 0 lose their list entry.
      if (cIds != null && !cIds.isEmpty()) {
        for (String cId : cIds) {
          if (ObservableRegistry.getInstance().getCategoryArticleCount(cId) > 0L) {
            continue;
          }
          articleAdapter.removeByKey(NamedStartpageItem.class, cId);
        }
      }
    }

    @Subscribe
    public void onDownloadStateChanged(DownloadStateEvent event) {
      // Cases follow the enum's declaration order, so reordering its constants changes this logic.
      // Ordinals 2 and 3 reset the panel. Ordinal 1 fills a visible ring and runs
      // FinishDownloadTask 200 ms later, or resets when the panel is hidden; other ordinals are
      // ignored.
      switch (event.state.ordinal()) {
        case 2:
        case 3:
          resetDownloadProgress();
          break;
        case 1:
          if (gradientProgressBar != null && downloadProgressView != null
              && downloadProgressView.getVisibility() == View.VISIBLE) {
            gradientProgressBar.setProgress(1.0f);

            ThreadUtils.postToMainThreadDelayed(new FinishDownloadTask(
                OfflineCategoryFragment.this, 7), 200);

          } else {
            resetDownloadProgress();
          }
          break;
        default:
          break;
      }
    }

    @Subscribe
    public void onArticleRemoved(ArticleRemovedEvent id) {
      if (isDetached() || !isAdded() || isRemoving()) {
        return;
      }
      // Removes the ChannelItem entry whose key is the event's value.
      articleAdapter.removeByKey(ChannelItem.class, id.value);
    }
  }
}

/*
 * Builds and posts the news bar, a notification with an article title and, depending on the style,
 * an icon, weather, a settings or close control and up to three buttons. An instance is made from
 * a push bundle or from a data stream. show() may block for the weather and the icons, posts
 * through notify() to NewsBarService, and then updates the shown count, the temporary-close state
 * and the refresh schedule held by ExecutorHolder, and may start a prefetch. getStyleIndex()
 * lowers the configured style when weather or buttons are missing, and createRemoteViews(),
 * loadBigIcon(), fetchIcon() and bindIcon() draw according to mStyle. Static fields share state
 * between instances: sActiveNotification holds the last bar built in full, and pendingPrefetch the
 * prefetch that makes unforced requests wait.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.Lazy;
import com.opera.android.gcm.PushNotificationInternalReceiver;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.push.NewsBarService;
import com.opera.android.notifications.NotificationChannelManager;
import com.opera.android.utilities.AsyncTaskExecutor;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class NewsBarNotification extends NewsPushNotification {

   /**
    * Set by fetchPrefetch(); while it is non-null, an unforced fetchPrefetch() is parked in
    * ExecutorHolder instead of starting another task.
    */
   @Nullable
   public static PrefetchTask pendingPrefetch;
   /**
    * 15 000 ms, the longest that show() blocks waiting for the weather callback before it goes on
    * with whatever was delivered.
    */
   public static final long WEATHER_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15L);
   @NonNull
   public static final Lazy<Executor> sExecutor = ExecutorHolder.executor;
   /**
    * The bar that notify() last posted with a complete build, or null; show() takes it and clears
    * it to compare article ids.
    */
   @NonNull
   public static final AtomicReference<NewsBarNotification> sActiveNotification =
         new AtomicReference<>();
   static {
      // Runs once, when the class is first loaded, so a single NewsBarListener is added however
      // many instances are made.
      App.networkMonitor().addListener(new NewsBarListener());
   }
   /**
    * Set by show() only for styles that show weather; it stays null when the fetch times out or
    * returns nothing, and getStyleIndex() and createRemoteViews() test it.
    */
   @Nullable
   public WeatherInfo mWeather;
   @Nullable
   public Bitmap mWeatherImage;
   /**
    * Starts as the configured style; getStyleIndex() overwrites it with a lowered style, and the
    * view and icon code read whatever it holds at that moment.
    */
   @NonNull
   public NewsBarStyle mStyle = FeedConfig.getNewsBarStyle();
   /**
    * Chooses the codes of the refresh events sent by show(): automatic or manual.
    */
   public final boolean mFromAutoRefresh;
   /**
    * While true, notify() stores null instead of this bar in sActiveNotification.
    */
   public volatile boolean mIsRefreshing;
   /** The push's fields; the click intents of the bar's controls carry them. */
   @NonNull
   public final Bundle bundle;
   /** What the push asks of the bar ("news_refresh_state"): 2 show, 3 refresh, 4 prefetch. */
   public int action;
   public boolean ongoing;
   /** The articles the bar has shown, as stored when this notification was made. */
   public int shownCount = ExecutorHolder.getInstance().prefs.getInt("news_bar_shown_articles", 0);
   /** The views of the last build; the expanded views stay null, the bar has none. */
   @Nullable
   public RemoteViews mainView;
   @Nullable
   public RemoteViews expandedView;
   /** The article icon a prefetch (action 4) loaded for the next post; null until it is in. */
   @Nullable
   public volatile Bitmap pendingLoad;
   /** The action this notification had when its prefetch started; a refresh (3) posts by itself. */
   public volatile int state;

   /** PrefetchTask's background part: loads the article's big icon, so the next post has it at once. */
   public final void load() {
      // Blocks for up to ICON_TIMEOUT_MS. A null result keeps the old largeIcon but still resets
      // pendingLoad to null.
      Bitmap icon = loadBigIcon(iconUri, ICON_TIMEOUT_MS);
      if (icon != null) {
         largeIcon = icon;
      }
      pendingLoad = icon;
   }

   /**
    * Starts the prefetch of this bar's article on the bar's executor. While another prefetch runs,
    * an unforced one waits in the controller and runs after the next show.
    */
   public final void fetchPrefetch(boolean force) {
      // When a prefetch is already recorded, an unforced call only parks this bar as the holder's
      // prefetch request; show() later triggers it through holder.runPrefetch().
      if (pendingPrefetch != null && !force) {
         ExecutorHolder.getInstance().prefetchRequest = this;
         return;
      }
      // Recorded before the task starts, so the task sees the action this bar had at that time.
      state = action;
      PrefetchTask task = new PrefetchTask(this);
      // Stored before execute(), so a call made while the task starts already finds a prefetch in
      // progress.
      pendingPrefetch = task;
      AsyncTaskExecutor.execute(sExecutor.get(), task);
   }

   /**
    * Reads the push fields from the stream. The bundle is the click source's extras when there are
    * any, else a new empty one, and the action comes from news_refresh_state (0 when absent).
    * Unlike the Bundle constructor, it keeps action 1 and does not change id or collapseStyle.
    */
   public NewsBarNotification(@NonNull Context context, @NonNull DataInputStream data,
                              @Nullable ClickIntentProvider bundleSource,
                              @NonNull NewsPushHolder params) throws IOException, IllegalArgumentException {
      super(context, NewsPushNotification.read(data), bundleSource, params);
      bundle = bundleSource != null && bundleSource.extras != null ? bundleSource.extras : new Bundle();
      action = bundle.getInt("news_refresh_state", 0);
      ongoing = false;
      mFromAutoRefresh = false;
   }

   /**
    * The given bundle becomes this.bundle itself, so the removal below and the later writes in
    * createRemoteViews() change the caller's bundle. The id is fixed at 1337, and action 1 is
    * treated as 2.
    */
   public NewsBarNotification(@NonNull Context context, @NonNull Bundle data,
                              @Nullable ClickIntentProvider bundleSource,
                              @NonNull NewsPushHolder params) throws IllegalArgumentException {
      super(context, data, bundleSource, params);
      bundle = data;
      action = data.getInt("news_refresh_state", 0);
      ongoing = false;
      id = 1337;
      if (action == 1) {
         action = 2;
      }
      mFromAutoRefresh = data.getBoolean("news_bar_from_auto_refresh");
      // Removed after reading, so the click intents built from this bundle do not carry the flag.
      this.bundle.remove("news_bar_from_auto_refresh");
      collapseStyle = PushNotification.Style.NORMAL;
   }

   /**
    * Finds the first configured button whose matches() accepts the click source and logs an
    * impression with code 80 and the button label. The source name comes from the button type: 1
    * CATEGORY, 2 H5, 3 THEME_NEWS, 4 SHOW_UI. If no button matches, nothing is logged.
    */
   public static void trackButtonClick(@NonNull ClickIntentProvider bundleSource) {
      NewsBarButton clickedButton = null;
      for (NewsBarButton button : ExecutorHolder.getInstance().getButtons()) {
         if (button.matches(bundleSource)) {
            clickedButton = button;
            break;
         }
      }
      if (clickedButton != null) {
         NewsFeedBackend backend = getNewsFeedBackend();
         String source;
         switch (clickedButton.type) {
            case 1:
               source = "CATEGORY";
               break;
            case 2:
               source = "H5";
               break;
            case 3:
               source = "THEME_NEWS";
               break;
            case 4:
               source = "SHOW_UI";
               break;
            default:
               // Any other button type ends in a NullPointerException.
               throw null;
         }
         FeedbackTracker tracker = backend.feedbackTracker;
         tracker.enqueueImpression(new FeedbackTracker.SimpleOriginEvent(80, source, clickedButton.label),
                            false);
      }
   }

   public final boolean isAvailable() {
      return ExecutorHolder.getInstance().isEnabled();
   }

   @Override
   public final void bindIcon(@NonNull RemoteViews views, @Nullable Bitmap smallIcon) {
      super.bindIcon(views, smallIcon);
      // For the two title-only styles, the icon group is stretched to the collapsed notification
      // height. This matches the square icon size loadBigIcon() requests for those styles.
      if (NotificationLayoutUtils.isCompactLayout()) {
         if (mStyle == NewsBarStyle.V1 || mStyle == NewsBarStyle.V2_ONLY_TITLE) {
            int dimensionPixelSize = App.appContext.getResources()
                  .getDimensionPixelSize(DimenIds.notification_height_collapsed);
            RemoteViewUtils.setHeight(views, ViewIds.icon_group, dimensionPixelSize);
         }
      }
   }

   /**
    * Reads the configured style again and lowers it to what can be drawn now. For example, V2
    * without weather but with buttons becomes V2_NO_WEATHER, V2 with weather but no buttons
    * becomes V2_NO_BUTTONS, and V2_ONLY_TITLE, or a bar with neither weather nor buttons, becomes
    * V1.
    */
   public final int getStyleIndex() {
      mStyle = FeedConfig.getNewsBarStyle();
      boolean buttonsEmpty = ExecutorHolder.getInstance().getButtons().isEmpty();
      boolean weatherMissing = mWeather == null;
      if (mStyle == NewsBarStyle.V2_ONLY_TITLE || (buttonsEmpty && weatherMissing)) {
         mStyle = NewsBarStyle.V1;
      } else if (weatherMissing) {
         // Drop down one style
         if (mStyle == NewsBarStyle.V2) {
            mStyle = NewsBarStyle.V2_NO_WEATHER;
         } else if (mStyle == NewsBarStyle.V2_NO_BUTTONS) {
            mStyle = NewsBarStyle.V1;
         }
      } else if (buttonsEmpty) {
         if (mStyle == NewsBarStyle.V2) {
            mStyle = NewsBarStyle.V2_NO_BUTTONS;
         } else if (mStyle == NewsBarStyle.V2_NO_WEATHER) {
            mStyle = NewsBarStyle.V1;
         }
      }
      return mStyle.value;
   }

   /**
    * Maps mStyle's ordinal: 0 gives 0, 1 and 3 give 1, 4 gives 2 when no country is cached and 1
    * otherwise, and any other ordinal, such as 2, gives 0.
    */
   public final int getContentLayoutType() {
      String country = DeviceInfo.getCachedCountry();
      boolean noCountry = TextUtils.isEmpty(country);
      switch (mStyle.ordinal()) {
         case 0:
            return 0;
         case 1:
         case 3:
            return 1;
         case 4:
            return noCountry ? 2 : 1;
      }
      return 0;
   }

   @NonNull
   @Override
   public final String getTitle() {
      // Every style except V1 gets six leading spaces before the title.
      return mStyle == NewsBarStyle.V1 ? title : "      " + title;
   }

   @Override
   public final boolean onBeforeShow() {
      // Once the superclass allows the bar, tablets show it only when ENABLE_MUTE_NEWS_BAR is set,
      // and phones always show it.
      if (super.onBeforeShow()) {
         if (DimenUtil.isTablet()) {
            // Disable on tablet by default
            if (FeedConfig.FeedConfigFlag.ENABLE_MUTE_NEWS_BAR.read(FeedConfig.PREFS)) {
               return true;
            } else {
               return false;
            }
         } else {
            return true;
         }
      }
      return false;
   }

   /**
    * The steps run in order on the calling thread: an optional refresh event, a blocking weather
    * fetch, an icon load, the post, and then the shared holder state is updated.
    */
   @Override
   public final void show(@NonNull Context showContext, boolean reportFailures) {
      // Taking the previous bar also clears the field, so it holds nothing until notify() stores a
      // complete build again.
      NewsBarNotification previous = sActiveNotification.getAndSet(null);
      if (action == 3) {
         // Report the refresh
         TimeRef timeRef = mFromAutoRefresh ? null : TimeRef.NONE;
         IntCodeEnum code = mFromAutoRefresh ? IntCodeEnum.ZERO : IntCodeEnum.TWO;
         String serializedFeedback = bundle.getString("news_infra_feedback");
         EventDispatcher2.dispatch(
               new NewsBarEvent(timeRef, code, articleId, requestId, serializedFeedback));
      }
      if (mStyle.showWeather) {
         // Full weather bitmap is needed to load before notification is shown
         Context context = App.appContext;
         ResultWaiter onload = new ResultWaiter();
         // The fetch starts on the main thread while this thread waits for ResultWaiter.accept()
         // to open the condition; after the timeout, the result is whatever has been stored so
         // far, possibly null.
         ThreadUtils.runOnMainThread(() -> getNewsFeedBackend().fetchWeather(onload));
         onload.ready.block(WEATHER_TIMEOUT_MS);
         mWeather = onload.result;
         if (mWeather != null) {
            int size = context.getResources()
                  .getDimensionPixelSize(DimenIds.news_bar_weather_image_size);
            // Waits for the icon so the bitmap is in place before the views are built; the
            // weather icon is loaded whatever the style says of the news icon.
            mWeatherImage = super.fetchIcon(Uri.parse(mWeather.iconUrl), size, size, ICON_TIMEOUT_MS);
         }
      }
      // Compared after posting to detect a show that kept the same article.
      String oldArticleId = previous != null ? previous.articleId : null;
      // Loaded before notify(), so the built views include the icon; some styles make it null.
      largeIcon = loadBigIcon(iconUri, ICON_TIMEOUT_MS);
      // The bar is posted through NewsBarService (notify), not as a plain notification.
      notify(showContext, reportFailures);
      {
         if (bundleSource != null && bundleSource instanceof NewsArticleAction) {
            NewsArticleAction articleAction = (NewsArticleAction) bundleSource;
            // Marks an article-action click source as coming from the news bar.
            articleAction.setNews_bar(true);
         }
         ExecutorHolder holder = ExecutorHolder.getInstance();
         Context context = this.context;
         // The count stored at construction plus one is written only when it differs from the
         // stored value. For example, 4 at construction writes 5, but the write is skipped if
         // another show has already stored 5.
         int shownCount = this.shownCount + 1;
         if (shownCount != holder.prefs.getInt("news_bar_shown_articles", 0)) {
            PrefFile.MmkvPreferences.MmkvEditor countEditor = holder.prefs.new MmkvEditor();
            countEditor.putInt("news_bar_shown_articles", shownCount);
            countEditor.commitChanges(true);
         }
         // wasShown is read before it is set, so only the first show seen by this holder takes the
         // else branch below.
         boolean alreadyShown = holder.wasShown;
         holder.wasShown = true;
         // Clear used state
         PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);
         PrefFile.MmkvPreferences.MmkvEditor stateEditor = prefs.new MmkvEditor();
         stateEditor.put("news_bar_temporarily_close_time", null);
         stateEditor.put("news_bar_temporarily_clear_time", null);
         stateEditor.commitChanges(true);
         // Elapsed time since boot, so the stored refresh time does not shift when the wall clock
         // changes.
         long ts = SystemClock.elapsedRealtime();
         PrefFile.MmkvPreferences.MmkvEditor refreshEditor = holder.prefs.new MmkvEditor();
         refreshEditor.putLong("NOTIFICATION_NEWS_BAR_REFRESH_TIME", ts);
         refreshEditor.apply();
         if (alreadyShown) {
            // After the first show, each show cancels the pending refresh and schedules the next
            // one refreshMinutes later; for example, 30 minutes gives 1 800 000 ms.
            holder.cancel(context);
            long refreshTimeMillis = TimeUnit.MINUTES.toMillis(holder.refreshMinutes);
            holder.schedule(context, refreshTimeMillis, this);
         } else {
            // On the first show, if holder.pending is set, only pendingRefresh is marked;
            // otherwise holder.notify runs on the main thread.
            if (holder.pending) {
               holder.pendingRefresh = true;
            } else {
               ThreadUtils.runOnMainThread(() -> holder.notify(context, false));
            }
         }
         // A prefetch parked by an unforced fetchPrefetch() runs now that a show has finished.
         if (holder.prefetchRequest != null) {
            ThreadUtils.runOnMainThread(() -> holder.runPrefetch());
         }
         // The same article as the previous active bar, or a prefetch push, sends a further event:
         // code ONE when automatic, THREE otherwise.
         if (TextUtils.equals(oldArticleId, articleId) || action == 4) {
            EventDispatcher2.dispatch(
                  new NewsBarEvent(null, mFromAutoRefresh ? IntCodeEnum.ONE
                                                                  : IntCodeEnum.THREE));
         }
         if (action == 4) {
            // A prefetch push starts a forced prefetch on the main thread after the post, even if
            // a prefetch is already recorded.
            ThreadUtils.runOnMainThread(() -> fetchPrefetch(true));
         }
      }
   }

   @NonNull
   @Override
   public final NotificationBuilderCompat buildNotification() {
      NotificationBuilderCompat builder = super.buildNotification();
      FeedConfig.FeedConfigFlag ongoingNewsbar = FeedConfig.FeedConfigFlag.ONGOING_NEWS_BAR;
      // The bar is ongoing only when ONGOING_NEWS_BAR is set. It never auto-cancels and alerts
      // only once, so later posts replace it without alerting again.
      builder.setFlag(Notification.FLAG_ONGOING_EVENT,
                      ongoingNewsbar.read(FeedConfig.PREFS));
      builder.importance = 1;
      builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
      builder.displayPriority = FeedConfig.IntOption.NEWS_BAR_PRIORITY.read(
            FeedConfig.PREFS);
      builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
      if (FeedConfig.FeedConfigFlag.HIDE_NEWS_BAR_ON_LOCKSCREEN.read(FeedConfig.PREFS)) {
         // Hidden on the lock screen when HIDE_NEWS_BAR_ON_LOCKSCREEN is set; otherwise the
         // builder keeps its visibility.
         builder.visibility = Notification.VISIBILITY_SECRET;
      }
      return builder;
   }

   @Override
   public final int getType() {
      return 5;
   }

   @NonNull
   @Override
   public final NotificationStyle getStyle() {
      return NotificationStyle.NEWS_BAR;
   }

   @NonNull
   @Override
   public final NotificationChannelManager.ChannelType getChannel() {
      return NotificationChannelManager.newsBarChannel;
   }

   @Nullable
   @Override
   public final String getTag() {
      return "news_bar";
   }

   @NonNull
   public final int getNotificationId() {
      return 6;
   }

   public final boolean isDismissible() {
      // From API level UPSIDE_DOWN_CAKE onward it is dismissible whatever the flag says; below
      // that, only when ONGOING_NEWS_BAR is off.
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE || !FeedConfig.FeedConfigFlag.ONGOING_NEWS_BAR.read(
            FeedConfig.PREFS);
   }

   /**
    * Logs a click according to the ordinal that TaskJsonCodec gives for the source type. For
    * ordinal 0, action 16 is the settings control built in createRemoteViews() and sends an END
    * event and a settings report, while action 20 goes to trackButtonClick(). Ordinals 3 and 6
    * send a START event. Other ordinals log nothing.
    */
   public final void handleClick(@NonNull ClickIntentProvider bundleSource) {
      int type = bundleSource.getType();
      NewsFeedBackend backend = getNewsFeedBackend();
      int typeOrdinal = TaskJsonCodec.toOrdinal(type);
      IntCodeEnum code = IntCodeEnum.TWO;
      switch (typeOrdinal) {
         case 0:
            int clickAction = ((NotificationActionIntent) bundleSource).action;
            if (clickAction == 16) {
               EventDispatcher2.dispatch(
                     new NewsBarEvent(TimeRef.END, code));
               getNewsFeedBackend().feedbackTracker.sendDownloadResult(NewsUiElement.NEWS_BAR_SETTINGS,
                                                            null, false);
            } else if (clickAction == 20) {
               trackButtonClick(bundleSource);
            }
            break;
         case 3:
         case 6:
            EventDispatcher2.dispatch(
                  new NewsBarEvent(TimeRef.START, code));
            break;
         case 1:
         case 4:
         case 17:
            // Only a type-2 source is cast and compared with the current city's weather URL; a
            // match logs a weather impression, and anything else in this group is tracked as a
            // button click.
            if (type == 2 && ((UriClickIntent) bundleSource).uri
                  .toString()
                  .equals(backend.getCityWeatherUrl(getNewsFeedBackend().getCurrentCityId()))) {
               FeedbackTracker tracker = backend.feedbackTracker;
               tracker.enqueueImpression(new FeedbackTracker.SimpleOriginEvent(80, "weather", null), false);
            } else {
               trackButtonClick(bundleSource);
            }
            break;
      }
   }

   /**
    * Builds the notification and hands it to NewsBarService on the main thread. If the build
    * throws a RuntimeException, it is reported only when onBoot is true, and sActiveNotification
    * is left unchanged.
    */
   public final void notify(@NonNull Context context, boolean onBoot) {
      Notification note;
      try {
         note = buildNotification().build();
      } catch (RuntimeException e) {
         if (onBoot) {
            ErrorReporter.report(new ErrorReport("NEWSBAR_NOTIFY_FAILURE", e, null), 100);
         }
         return;
      }
      ThreadUtils.postToMainThread(() -> NewsBarService.updateNotification(note));
      NewsBarNotification finishedNotification = null;
      // Stored only when the bar is not refreshing, a main view was built and no expanded one, and
      // JsonSerializer2 is disabled; otherwise null is stored.
      if (!mIsRefreshing && mainView != null && expandedView == null
          && !JsonSerializer2.isEnabled()) {
         // Only cache complete notification
         finishedNotification = this;
      }
      sActiveNotification.set(finishedNotification);
   }

   @NonNull
   @Override
   public final RemoteViews createRemoteViews() {
      // Inflates a new layout on each call and records it in mainView. Each click intent gets
      // this.bundle itself when it has no extras, or a merged copy of it otherwise.
      RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.news_bar_notification);
      mainView = remoteViews;
      remoteViews.setTextViewText(ViewIds.title, getTitle());
      bindIcon(remoteViews, largeIcon);
      boolean enableSettings = mStyle.showSettings && FeedConfig.FeedConfigFlag.SHOW_SETTINGS.read(
            FeedConfig.PREFS);
      if (enableSettings) {
         remoteViews.setViewVisibility(ViewIds.settings, View.VISIBLE);
         remoteViews.setImageViewBitmap(ViewIds.settings,
                                        GlyphRenderer.render(context,
                                                             ResourceIds3.glyph_notification_bar_setting,
                                                             ColorResources2.news_bar_settings_color));
         ClickIntentProvider settingsIntent = new NotificationActionIntent(16);
         Bundle settingsExtras = settingsIntent.extras;
         if (settingsExtras == null) {
            settingsIntent.extras = bundle;
         } else {
            settingsExtras.putAll(bundle);
         }
         remoteViews.setOnClickPendingIntent(ViewIds.settings,
                                             settingsIntent.createPendingIntent(
                                                   context));
      } else {
         remoteViews.setViewVisibility(ViewIds.settings, View.GONE);
      }
      // The close control shows only when settings are hidden and NEWS_BAR_BLOCK_SECONDS_BY_CLOSE
      // is zero or more; a negative value hides it.
      if (!enableSettings
          && FeedConfig.IntOption.NEWS_BAR_BLOCK_SECONDS_BY_CLOSE.read(FeedConfig.PREFS)
             >= 0) {
         remoteViews.setViewVisibility(ViewIds.close, View.VISIBLE);
         // Set close icon
         if (mStyle == NewsBarStyle.V2_NO_BUTTONS || mStyle == NewsBarStyle.V2
             || mStyle == NewsBarStyle.V2_NO_WEATHER) {
            remoteViews.setImageViewBitmap(ViewIds.close, GlyphRenderer.render(context,
                                                                               ResourceIds3.glyph_news_bar_notification_close_v2,
                                                                               ColorResources2.news_bar_close_color_v2));
         }
         int notificationId = id;
         // Written into this.bundle itself, so the weather and button intents built afterwards
         // carry these ids too, as does a settings intent that shares the bundle.
         bundle.putInt("id", notificationId);
         bundle.putString("news_article_id", articleId);
         bundle.putString("news_request_id", requestId);
         // The notification id is the request code, and FLAG_UPDATE_CURRENT puts the current
         // bundle into an existing matching intent.
         PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId,
                                                                  NotificationIntents.buildIntent(context,
                                                                              "com.opera.android.gcm.CLOSE_PUSH_NOTIFICATION",
                                                                              PushNotificationInternalReceiver.class,
                                                                              bundle),
                                                                  PendingIntent.FLAG_IMMUTABLE
                                                                  | PendingIntent.FLAG_UPDATE_CURRENT);
         remoteViews.setOnClickPendingIntent(ViewIds.close, pendingIntent);
         // With the close control shown, the refresh button gets 16 dp of left padding only;
         // otherwise it gets the same default padding on both sides.
         remoteViews.setViewPadding(ViewIds.button_refresh,
                                    (int) DimenUtil.dpToPx(16.0F), 0, 0, 0);
      } else {
         remoteViews.setViewVisibility(ViewIds.close, View.GONE);
         int hPadding = context.getResources()
               .getDimensionPixelOffset(DimenIds.news_bar_refresh_default_horizontal_padding);
         remoteViews.setViewPadding(ViewIds.button_refresh, hPadding, 0, hPadding, 0);
      }
      if (mStyle.showWeather && mWeather != null) {
         remoteViews.setViewVisibility(ViewIds.city_weather, View.VISIBLE);
         // The URL is read on the main thread; a null or empty result leaves the weather area
         // without a click action.
         String url = ThreadUtils.callOnMainThreadOrDefault(
               () -> getNewsFeedBackend().getCityWeatherUrl(
                     getNewsFeedBackend().getCurrentCityId()), null);
         if (!TextUtils.isEmpty(url)) {
            ClickIntentProvider intent = new UriClickIntent(Uri.parse(url));
            Bundle intentExtras = intent.extras;
            if (intentExtras == null) {
               intent.extras = bundle;
            } else {
               intentExtras.putAll(bundle);
            }
            remoteViews.setOnClickPendingIntent(ViewIds.city_weather,
                                                intent.createPendingIntent(context));
         }
         // Temperature
         remoteViews.setTextViewText(ViewIds.temperature, mWeather.temperature);
         remoteViews.setImageViewBitmap(ViewIds.weather_image, mWeatherImage);
         CityInfo city = ThreadUtils.callOnMainThreadOrDefault(
               LocalNewsCitySelectFragment::getSelectedCity,
               null);
         // Without a selected city, only the temperature and image are set, and the city text
         // keeps its layout value.
         if (city != null) {
            remoteViews.setTextViewText(ViewIds.city, ", " + city.displayName);
         }
      } else {
         remoteViews.setViewVisibility(ViewIds.city_weather, View.GONE);
      }
      if (mStyle.showButtons && !ExecutorHolder.getInstance().getButtons().isEmpty()) {
         List<NewsBarButton> buttons = ExecutorHolder.getInstance().getButtons();
         // At most three buttons are shown, and the spacers depend on the count: one button shows
         // space_1 and space_4, two show space_1, space_2 and space_4, and three show space_2 and
         // space_3.
         int count = Math.min(3, buttons.size());
         boolean btn2Visible = count >= 2;
         boolean btn3Visible = count >= 3;
         boolean leftSpaceVisible = count <= 2;
         boolean firstSpaceVisible = count >= 2;
         boolean secondSpaceVisible = count >= 3;
         boolean rightSpaceVisible = count <= 2;
         remoteViews.setViewVisibility(ViewIds.btn_1, View.VISIBLE);
         remoteViews.setViewVisibility(ViewIds.btn_2,
                                       btn2Visible ? View.VISIBLE : View.GONE);
         remoteViews.setViewVisibility(ViewIds.btn_3,
                                       btn3Visible ? View.VISIBLE : View.GONE);
         remoteViews.setViewVisibility(ViewIds.space_1,
                                       leftSpaceVisible ? View.VISIBLE : View.GONE);
         remoteViews.setViewVisibility(ViewIds.space_2,
                                       firstSpaceVisible ? View.VISIBLE : View.GONE);
         remoteViews.setViewVisibility(ViewIds.space_3,
                                       secondSpaceVisible ? View.VISIBLE : View.GONE);
         remoteViews.setViewVisibility(ViewIds.space_4,
                                       rightSpaceVisible ? View.VISIBLE : View.GONE);
         for (int i = 0; i < count; i++) {
            int btnId = 0;
            switch (i) {
               case 0:
                  btnId = ViewIds.btn_1;
                  break;
               case 1:
                  btnId = ViewIds.btn_2;
                  break;
               case 2:
                  btnId = ViewIds.btn_3;
                  break;
            }
            if (btnId == 0) {
               remoteViews.setViewVisibility(ViewIds.buttons_container, View.GONE);
               return remoteViews;
            }
            NewsBarButton button = buttons.get(i);
            remoteViews.setTextViewText(btnId, button.label);
            // Each button's intent carries the bar's bundle, so a click can be matched back by
            // trackButtonClick().
            ClickIntentProvider bundleSource = button.createIntent();
            Bundle buttonExtras = bundleSource.extras;
            if (buttonExtras == null) {
               bundleSource.extras = bundle;
            } else {
               buttonExtras.putAll(bundle);
            }
            remoteViews.setOnClickPendingIntent(btnId,
                                                bundleSource.createPendingIntent(context));
         }
         remoteViews.setViewVisibility(ViewIds.buttons_container, View.VISIBLE);
      } else {
         remoteViews.setViewVisibility(ViewIds.buttons_container, View.GONE);
      }
      return remoteViews;
   }

   @Nullable
   @Override
   public final Bitmap fetchIcon(@Nullable Uri uri, int width, int height, long timeoutMs) {
      // Styles without an icon skip loading altogether and return null.
      if (mStyle.showIcon) {
         return super.fetchIcon(uri, width, height, timeoutMs);
      } else {
         return null;
      }
   }

   @Nullable
   @Override
   public final Bitmap loadBigIcon(@Nullable Uri uri, long timeoutMs) {
      if (mStyle.showIcon) {
         // Compact title-only styles load a square icon as tall as the collapsed notification and
         // round its corners by notification_icon_radius; a failed load gives null.
         if (NotificationLayoutUtils.isCompactLayout()
             && (mStyle == NewsBarStyle.V1 || mStyle == NewsBarStyle.V2_ONLY_TITLE)) {
            // Show rounded icon
            int cornerRadius = App.appContext.getResources()
                  .getDimensionPixelSize(DimenIds.notification_icon_radius);
            int iconSize = App.appContext.getResources()
                  .getDimensionPixelSize(DimenIds.notification_height_collapsed);
            Bitmap bitmap = fetchIcon(uri, iconSize, iconSize, timeoutMs);
            return bitmap != null ? BitmapTransforms.roundCorners(cornerRadius, bitmap, iconSize,
                                                              iconSize, false, false, false,
                                                              false, true, null) : null;
         } else {
            return super.loadBigIcon(uri, timeoutMs);
         }
      } else {
         // Load small icon is completely skipped
         return null;
      }
   }

   @NonNull
   public static NewsFeedBackend getNewsFeedBackend() {
      return App.appState().getNewsFeedBackend();
   }

   /**
    * A one-shot handoff of the weather result from the main-thread callback to the thread blocked
    * in show(). accept() stores the result before it opens the condition, so the woken thread
    * reads it.
    */
   public static final class ResultWaiter implements Consumer2 {

      @Nullable
      public volatile WeatherInfo result;
      @Nullable
      public final ConditionVariable ready = new ConditionVariable();

      @Override
      public final void accept(@Nullable Object result) {
         this.result = (WeatherInfo) result;
         ready.open();
      }
   }
}

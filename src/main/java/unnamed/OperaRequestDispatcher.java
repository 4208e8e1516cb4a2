/*
 * Sends four kinds of feed requests. Each one is built from the cached session, the shared
 * ContentRef settings, and the client and feedback tracker of RecommendationServices. Every
 * request method follows the same order. It reads the session, reports onError when there is none,
 * and requires a feedback tracker. Then it builds the request and sends it with the listener
 * wrapped by RequestCallbacks.wrap.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OperaRequestDispatcher {

  @NonNull private final LazyValue2<CachedRequest> sessionHolder;
  @NonNull public final RecommendationServices session;
  @NonNull public final ContentRef settings;

  public OperaRequestDispatcher(@NonNull AccountManager2 operaAccount,
                                @NonNull RecommendationServices session,
                                @NonNull ContentRef settings) {
    // Each request reads sessionHolder.value when it runs, not here, so every call sees the
    // holder's value at that time.
    sessionHolder = new LazyValue2<>(operaAccount, true);

    this.session = session;
    this.settings = settings;
  }

  public final void requestEditorCuratedToday(@NonNull String channelId, @NonNull FeedModel.Listener listener) {
      CachedRequest cachedSession = sessionHolder.value;
      // Without a session the listener gets onError at once, on the calling thread, and no request
      // is built.
      if (cachedSession == null) {
          listener.onError();
          return;
      }
      FeedbackTracker endpoint = session.feedbackTracker;
      if (endpoint == null) {
          // A missing feedback tracker throws IllegalStateException instead of calling onError, so
          // a tracker is a precondition for every request method.
          throw new IllegalStateException();
      }
      // Constructor argument orders differ between request types (the tracker comes first here,
      // the client first in the category request), so check each constructor when editing.
      new EditorCuratedTodayRequest(
              endpoint,
              this.settings,
              session.client,
              cachedSession, channelId).send(RequestCallbacks.wrap(listener), null);
  }

  public final void requestNewsCategory(
          @NonNull String categoryId, @NonNull String subCategoryId, @NonNull FeedModel.Listener listener) {
      CachedRequest cachedSession = sessionHolder.value;
      if (cachedSession == null) {
          listener.onError();
          return;
      }
      FeedbackTracker endpoint = session.feedbackTracker;
      if (endpoint == null) {
          throw new IllegalStateException();
      }
      new NewsCategoryRequest(
              session.client,
              this.settings,
              cachedSession,
              endpoint,
              categoryId,
              subCategoryId).send(RequestCallbacks.wrap(listener), null);
  }

  /**
   * languageCode may be null and is passed to the request unchanged, along with maxArticles.
   */
  public final void requestLanguageNews(@Nullable String languageCode, int maxArticles,
          @NonNull LanguageNewsListener listener) {
      CachedRequest cachedSession = sessionHolder.value;
      if (cachedSession == null) {
          listener.onError();
          return;
      }
      FeedbackTracker endpoint = session.feedbackTracker;
      if (endpoint == null) {
          throw new IllegalStateException();
      }
      new LanguageNewsRequest(
              session.client,
              this.settings,
              cachedSession,
              endpoint,
              languageCode,
              maxArticles)
              .send(RequestCallbacks.wrap(listener), null);
  }

  /**
   * Same guard order as the other requests: the session check reports an error, and the tracker
   * check throws.
   */
  public final void requestHotEvent(@NonNull String eventId, @NonNull FeedModel.Listener listener) {
      CachedRequest cachedSession = sessionHolder.value;
      if (cachedSession == null) {
          listener.onError();
          return;
      }
      FeedbackTracker endpoint = session.feedbackTracker;
      if (endpoint == null) {
          throw new IllegalStateException();
      }
      new HotEventRequest(
              endpoint,
              this.settings,
              session.client,
              cachedSession,
              eventId).send(RequestCallbacks.wrap(listener), null);
  }
}

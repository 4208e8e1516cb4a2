/*
 * Hosts one news browser tab inside a FeedNewsBrowserPage layout and ties the tab's active and
 * resumed state to the fragment lifecycle and to page visibility. onCreate takes the tab manager
 * from MainActivity and reads a UrlInfo from the arguments that createArguments builds.
 * onCreateView inflates the layout once, registers a PageEventSubscriber on EventDispatcher2 and
 * creates the loading-view controller. The subscriber drops every bus event whose tab is not this
 * fragment's page, then drives the loading overlay and binds tab and article data into the browser
 * page. onDestroy unregisters everything, destroys the tab's web views and releases the browser
 * page's observers, tasks and ad container, while FeedArticlePagerFragment instances skip all tab
 * handling here.
 */
package com.opera.android.browser

import com.opera.android.EventDispatcher2

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.opera.android.App
import com.opera.android.LayoutListeners
import com.opera.android.EventDispatcher
import com.opera.android.LoadingContentKind
import com.opera.android.LoadingView
import com.opera.android.LoadingViewController
import com.opera.android.MainActivity
import com.opera.android.browser.webview.WebViewTab
import com.opera.android.feednews.FeedNewsBrowserPage
import java.lang.ref.WeakReference
import java.util.Locale
import unnamed.AppStateNotifier
import unnamed.CampaignImages
import unnamed.ControllerActions
import unnamed.DarkModeUtils
import unnamed.FullscreenChangedEvent
import unnamed.NewsUiElement
import unnamed.LayoutIds
import unnamed.LoadCompleteEvent
import unnamed.NavigationResetEvent
import unnamed.NewsUrlUtils
import unnamed.PageFinishedEvent
import unnamed.PageStartedEvent
import unnamed.ParcelableCompat
import unnamed.ImageLoader3
import kotlinx.coroutines.cancel
import unnamed.SettingChangedEvent
import com.opera.android.settings.SettingsManager
import unnamed.Subscribe
import unnamed.TabRemovedEvent
import unnamed.ThreadUtils
import unnamed.TabTitleChangedEvent
import unnamed.TopMarginChangedEvent
import unnamed.UrlUtils
import unnamed.ViewIds
import unnamed.ViewUtils

abstract class BaseBrowserPageFragment : com.opera.android.BaseFragment(), PageVisibilityListener, AppStateNotifier.Listener {
  /**
   * Created and registered only once, on the first onCreateView. onDestroyView does not unregister
   * it, so it keeps receiving events across view recreation until onDestroy.
   */
  @JvmField
  var pageEventSubscriber: BaseBrowserPageFragment.PageEventSubscriber? = null
  /**
   * The inflated page layout. It is kept when the view is destroyed, so a later onCreateView wraps
   * the same instance in a new frame instead of inflating again.
   */
  @JvmField
  var contentView: View? = null
  /**
   * The tab this fragment serves. Every subscriber handler compares an event's tab against it by
   * reference, and this class only reads it and clears it in onDestroy.
   */
  @JvmField
  var page: ArticleTabController? = null
  /**
   * Read in onCreate from the "a_url_info" argument. While it is null, onCreateView returns no
   * view.
   */
  @JvmField
  var urlInfo: BaseBrowserPageFragment.UrlInfo? = null
  /**
   * One controller per inflated layout. onDestroy clears its pending load and content cache before
   * dropping it.
   */
  @JvmField
  var loadingController: LoadingViewController? = null
  @JvmField
  var browserPage: FeedNewsBrowserPage? = null
  /**
   * Set in onCreate from MainActivity. Use requireTabManager when the value must be present.
   */
  @JvmField
  var tabManager: TabManager? = null
  @JvmField
  var campaignTopImage: ImageView? = null
  /**
   * The theme observer made in onViewCreated. onDestroyView releases it, so each new view gets a
   * fresh observer.
   */
  @JvmField
  var insetsHelper: DarkModeUtils.Observer? = null
  @JvmField
  var actionBar: View? = null

  /**
   * Returning true means visibility reaches this fragment through onPageShown and onPageHidden.
   */
  override fun handlesPageVisibility(): Boolean {
    return true
  }

  /**
   * Read only by setPageResumed(true). When the page is inactive and this returns true, the page
   * is reactivated before the web view and ad views resume.
   */
  abstract fun shouldReloadOnResume(): Boolean

  /**
   * Visibility changes go through setPageResumed, not setPageActive, so showing a page changes its
   * active flag only when shouldReloadOnResume asks for it.
   */
  override fun onPageHidden() {
    setPageResumed(false)
  }

  override fun onPageShown() {
    setPageResumed(true)
  }

  /**
   * Throws RuntimeException until onCreate has stored the manager. onDestroy relies on it when
   * detaching the tab.
   */
  fun requireTabManager(): TabManager {
    val manager = tabManager
    if (manager == null) {
      throw RuntimeException("Can be called only after onCreate()")
    }
    return manager
  }

  /**
   * Does nothing without a page, for a destroyed page, or in a FeedArticlePagerFragment. setActive
   * runs only when the flag actually changes, but the resume state is pushed every time, so
   * onStart resumes and onStop pauses.
   */
  open fun setPageActive(active: Boolean) {
    val page = this.page
    if (page != null && !page.destroyed && this !is FeedArticlePagerFragment) {
      if (page.active != active) {
        page.setActive(active)
      }
      setPageResumed(active)
    }
  }

  /**
   * onStart and onResume both end up calling this with true. The paused flags checked below make
   * the second call leave the ad views and the web view untouched.
   */
  open fun setPageResumed(active: Boolean) {
    val page = this.page
    if (page != null && !page.destroyed && this !is FeedArticlePagerFragment) {
      if (active) {
        if (!page.active && shouldReloadOnResume()) {
          page.setActive(true)
        }
        val holder = page.tabHolder
        // Pausing and resuming only apply when the tab holder has a web view. The active tab is
        // then cast to WebViewTab, so it must be one.
        if (holder.webView != null) {
          val tab = page.getActiveTab() as WebViewTab
          // Only the visible tab gets its ad bars and web view resumed. Scroll progress is still
          // reported for a hidden tab.
          if (tab.visible) {
            val topAdBar = tab.topAdBar
            if (topAdBar != null) {
              val paused = topAdBar.paused
              // A paused value of null counts as paused, so the first resume always resumes the ad
              // view.
              if (paused == null || paused) {
                topAdBar.paused = false
                val adView = topAdBar.adView
                if (adView != null) {
                  adView.onResume()
                }
              }
            }
            val adBar = tab.bottomAdBar
            if (adBar != null) {
              val paused = adBar.paused
              if (paused == null || paused) {
                adBar.paused = false
                val adView = adBar.adView
                if (adView != null) {
                  adView.onResume()
                }
              }
            }
            tab.resumeAllowed = false
            // The web view's onResume runs only when the tab is marked paused, so repeated resumes
            // call it once.
            if (tab.paused) {
              tab.paused = false
              tab.webView.onResume()
            }
          }
          // Scroll progress is reported as visible only when the page's host is visible, even
          // though the page is resuming.
          page.reportScrollProgress(page.isHostVisible())
        }
      } else {
        val holder = page.tabHolder
        if (holder.webView != null) {
          val curTab = page.getActiveTab() as WebViewTab
          if (curTab.visible) {
            // Any open custom view is hidden through the chrome client before the ads and the tab
            // pause.
            if (curTab.customView != null) {
              curTab.chromeClient.onHideCustomView()
            }
            val topAdBar = curTab.topAdBar
            if (topAdBar != null) {
              val paused = topAdBar.paused
              // Here null counts as not paused, so the first pause always pauses the ad view. An
              // ad view already paused is skipped.
              if (paused == null || !paused) {
                topAdBar.paused = true
                val adView = topAdBar.adView
                if (adView != null) {
                  adView.onPause()
                }
              }
            }
            val adBar = curTab.bottomAdBar
            if (adBar != null) {
              val paused = adBar.paused
              if (paused == null || !paused) {
                adBar.paused = true
                val adView = adBar.adView
                if (adView != null) {
                  adView.onPause()
                }
              }
            }
            curTab.pause()
          }
          // While paused, the page always reports that it is not visible for scroll progress.
          page.reportScrollProgress(false)
        }
      }
    }
  }

  /**
   * Throws unless hosted by MainActivity, which supplies the tab manager. The AppStateNotifier
   * listener added here is removed first thing in onDestroy.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val activity = activity
    if (activity !is MainActivity) {
      throw RuntimeException("Can be used only in main activity")
    }
    tabManager = activity.tabManager
    val args = arguments
    if (args != null) {
      // The key matches the one createArguments writes.
      urlInfo = ParcelableCompat.getParcelable(args, "a_url_info", BaseBrowserPageFragment.UrlInfo::class.java)
    }
    AppStateNotifier.instance.addListener(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val existingView = this.contentView
    // Reuse path: the kept layout gets a fresh frame. onDestroyView detached it from its old
    // parent, because Android refuses to add a view that already has a parent.
    if (existingView != null) {
      val frame = FrameLayout(existingView.getContext())
      frame.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
      frame.addView(existingView)
      return frame
    }
    val info = this.urlInfo ?: return null
    val view = inflater.inflate(LayoutIds.feed_news_browser_page_layout, container, false)
    // The subscriber is registered once per fragment, not once per view, so recreating the view
    // does not double-register it.
    if (this.pageEventSubscriber == null) {
      val subscriber = PageEventSubscriber()
      this.pageEventSubscriber = subscriber
      EventDispatcher2.register(subscriber)
    }
    // The cast cannot fail here, because onCreate already rejected any other activity.
    this.loadingController = LoadingViewController(
      this.activity as MainActivity,
      view.findViewById<LoadingView>(ViewIds.feed_news_loading_view)!!
    )
    // The layout must contain both the loading view and the browser page ids, otherwise the
    // non-null assertions throw.
    val newsPage = view.findViewById<FeedNewsBrowserPage>(ViewIds.feed_news_browser_page)!!
    browserPage = newsPage
    if (info.openInBackground) {
      val holder = newsPage.actionBarHolder
      if (holder != null) {
        // Pages opened in the background hide the action button.
        holder.actionButton.setVisibility(View.GONE)
      }
    }
    this.contentView = view
    val frame = FrameLayout(view.getContext())
    frame.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    frame.addView(view)
    return frame
  }

  /**
   * Teardown order: event sources are cut first so no handler runs on half-released state, then
   * the tab, then the browser page, then the loading controller, and super last.
   */
  override fun onDestroy() {
    AppStateNotifier.instance.listeners.removeObserver(this)
    val subscriber = pageEventSubscriber
    if (subscriber != null) {
      EventDispatcher2.unregister(subscriber)
      pageEventSubscriber = null
    }
    val page = this.page
    if (page != null) {
      // For FeedArticlePagerFragment the page is only dropped. Its tab is neither deactivated nor
      // destroyed here.
      if (this !is FeedArticlePagerFragment) {
        val manager = requireTabManager()
        // A page already marked destroyed is skipped whole, so tab cleanup runs at most once per
        // page.
        if (!page.destroyed) {
          // The page is deactivated before detaching, while the manager still holds it.
          if (page.active) {
            page.setActive(false)
          }
          manager.detachTab(page)
          // Set early so setPageActive, setPageResumed and a repeat of this block ignore the page
          // from here on.
          page.destroyed = true
          // Posted main-thread work for the page is cancelled, so nothing runs after the tab is
          // torn down.
          val pendingTask = page.pendingLoad
          if (pendingTask != null) {
            ThreadUtils.cancelOnMainThread(pendingTask)
            page.pendingLoad = null
          }
          val pendingAction = page.pendingCallback
          if (pendingAction != null) {
            ThreadUtils.cancelOnMainThread(pendingAction)
            page.pendingCallback = null
          }
          // The error page's listener is cleared before its content is disposed, so disposal
          // cannot call back into the page.
          val errorPage = page.errorPage
          if (errorPage != null) {
            errorPage.listener = null
            errorPage.content.dispose()
            page.errorPage = null
          }
          page.reportScrollProgress(false)
          // The tab's web view is destroyed without saving its history: the page is going away.
          val tabView = page.tabHolder.webView
          if (tabView != null) {
            (tabView as WebViewTab).destroy()
            page.tabHolder.webView = null
          }
          // A web view prepared but not yet swapped in is destroyed too, then
          // destroyPendingWebView runs with the field already null.
          val pendingTab = page.pendingWebView
          if (pendingTab != null) {
            (pendingTab as WebViewTab).destroy()
            page.pendingWebView = null
          }
          page.destroyPendingWebView()
          page.browser = null
          // A reader-mode request still open when the page goes away is reported as a failed UI
          // element with reason "removed".
          if (page.readerModeRequested) {
            page.readerModeRequested = false
            val errorType = NewsUiElement.JS_TOGGLE_READER_MODE_FAIL
            App.appState().getNewsFeedBackend().reportUiElement(errorType, "removed", false)
          }
          // The tab leaves the manager's list before TabRemovedEvent is posted, so listeners see
          // the updated list.
          manager.tabList.remove(page)
          EventDispatcher2.post(TabRemovedEvent(page))
        }
      }
      this.page = null
    }
    if (contentView != null) {
      contentView = null
    }
    // Releases everything the browser page registered: the action-bar subscriber and animator, the
    // image request, the posted show, hide and update tasks, the settings and layout listeners,
    // the ad container and the comment toolbar.
    val newsPage = browserPage
    if (newsPage != null) {
      newsPage.currentPage = null
      val holder = newsPage.actionBarHolder
      val holderSubscriber = holder.eventSubscriber
      if (holderSubscriber != null) {
        EventDispatcher2.unregister(holderSubscriber)
        holder.eventSubscriber = null
      }
      val animator = holder.animator
      if (animator != null) {
        animator.cancel()
        holder.animator = null
      }
      ImageLoader3.cancel(holder.imageRequest)
      ThreadUtils.cancelOnMainThread(holder.hideTask)
      holder.shown = false
      ThreadUtils.cancelOnMainThread(holder.showTask)
      ThreadUtils.cancelOnMainThread(holder.updateTask)
      holder.progressBar.setVisible(false)
      SettingsManager.getInstance().observers.remove(newsPage.settingsObserver)
      LayoutListeners.remove(newsPage.layoutListener)
      // The registry entry for this page's ad container has its coroutine scope cancelled and its
      // dark-mode observer disposed, and its views are emptied. remove then runs even when there
      // was no entry.
      val registry = App.getAdContainerRegistry()
      val adContainer = newsPage.adContainer
      val containers = registry.containers
      val entry = containers.get(adContainer)
      if (entry != null) {
        val scope = entry.scope
        if (scope != null) {
          scope.cancel(null)
        }
        entry.scope = null
        val observer = entry.darkModeObserver
        if (observer != null) {
          observer.dispose()
        }
        entry.darkModeObserver = null
        entry.placeholder.setVisibility(View.GONE)
        entry.contentFrame.removeAllViews()
      }
      containers.remove(adContainer)
      // The comment toolbar drops its storage-permission listener and bus subscriber, and is
      // detached from its tab.
      val toolBar = newsPage.commentToolBar
      if (toolBar != null) {
        App.featureFlags().removePermissionListener("android.permission.READ_EXTERNAL_STORAGE", toolBar.permissionListener)
        val toolBarSubscriber = toolBar.eventSubscriber
        if (toolBarSubscriber != null) {
          EventDispatcher2.unregister(toolBarSubscriber)
          toolBar.eventSubscriber = null
        }
        toolBar.setTab(null)
      }
      browserPage = null
    }
    val controller = loadingController
    if (controller != null) {
      controller.pendingLoad = null
      controller.contentCache.clear()
      this.loadingController = null
    }
    super.onDestroy()
  }

  /**
   * Only detaches the kept layout from its frame. The layout itself survives for reuse by
   * onCreateView.
   */
  override fun onDestroyView() {
    ViewUtils.removeFromParent(this.contentView)
    val insetsHelperLocal = insetsHelper
    if (insetsHelperLocal != null) {
      insetsHelperLocal.release()
      insetsHelper = null
    }
    super.onDestroyView()
  }

  /**
   * Pause runs before super and resume runs after super, so the tab is paused while the fragment
   * is still resumed, and resumed only once the fragment is.
   */
  override fun onPause() {
    setPageResumed(false)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    setPageResumed(true)
  }

  /**
   * Same ordering for the active flag: activate after start, deactivate before stop.
   */
  override fun onStart() {
    super.onStart()
    setPageActive(true)
  }

  override fun onStop() {
    setPageActive(false)
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    actionBar = view.findViewById<View>(ViewIds.feed_news_action_bar)
    val topImage = view.findViewById<ImageView?>(ViewIds.campaign_top_image)
    campaignTopImage = topImage
    if (topImage != null) {
      // Shifts the image up by the status bar height; for example, a 24-pixel status bar gives a
      // translation of -24.
      topImage.setTranslationY(-ViewUtils.getStatusBarHeight().toFloat())
      val isDarkTheme = DarkModeUtils.isDarkMode(view.getContext())
      val image = campaignTopImage
      if (image != null) {
        CampaignImages.bind(image, CampaignImages.visibilityCallback(image), isDarkTheme)
      }
    }
    // A theme change rebinds the campaign image in the variant for the new theme.
    insetsHelper = DarkModeUtils.Observer.observe(view, Runnable {
      val image = campaignTopImage
      if (image != null) {
        CampaignImages.bind(image, CampaignImages.visibilityCallback(image),
          DarkModeUtils.isDarkMode(image.getContext()))
      }
    })
  }

  override fun onAppStateChanged(event: AppStateNotifier.State, rateNow: Boolean) {
    if (page != null) {
      val isPagerFragment = this is FeedArticlePagerFragment
    }
  }

  /**
   * An inner class, so each handler reads the fragment's current page, controller and browser page
   * at event time. After onDestroy nulls them, the handlers do nothing.
   */
  inner class PageEventSubscriber {
    @Subscribe
    fun onTopMarginChanged(event: TopMarginChangedEvent) {
      if (event.tab === page) {
        val controller = loadingController
        if (controller != null) {
          val topMargin = event.topMargin
          if (controller.topMargin != topMargin) {
            controller.topMargin = topMargin
            val loadingView = controller.loadingView
            val frameParams = loadingView.getLayoutParams() as FrameLayout.LayoutParams
            frameParams.topMargin = topMargin
            loadingView.setLayoutParams(frameParams)
            val pending = controller.pendingLoad
            if (pending != null && pending.tabRef?.get() != null) {
              ThreadUtils.postToMainThread(ControllerActions(controller, 5))
            }
          }
        }
      }
    }

    @Subscribe
    fun onLoadingStateChanged(event: LoadingStateChangedEvent) {
      val tab = event.tab
      if (tab !== page) {
        return
      }
      val controller = loadingController
      if (controller != null) {
        if (event.state != TabManager.LoadingState.None && tab != null && !TextUtils.isEmpty(tab.getUrl())) {
          val loadingView = controller.loadingView
          val content = loadingView.getContent()
          if (content != null && !content.waitsForCompletion()) {
            controller.pendingLoad = null
            if (loadingView.showing) {
              loadingView.showing = false
              loadingView.informer.hide(true)
            }
          }
        }
      }
    }

    @Subscribe
    fun onPageStarted(event: PageStartedEvent) {
      if (event.tab !== page) {
        return
      }
      val controller = loadingController
      if (controller != null) {
        controller.pendingLoad = null
        val loadingView = controller.loadingView
        if (loadingView.showing) {
          loadingView.showing = false
          loadingView.informer.hide(false)
        }
      }
    }

    @Subscribe
    fun onNavigationReset(event: NavigationResetEvent) {
      val curPage = page
      if (curPage != null && this@BaseBrowserPageFragment !is FeedArticlePagerFragment) {
        val pendingTab = curPage.pendingWebView
        if (pendingTab != null) {
          curPage.pendingWebView = null
          curPage.replaceWebView(pendingTab)
        }
        val tabHolder = curPage.tabHolder
        val contentTab = tabHolder.webView
        if (contentTab != null) {
          val webViewTab = contentTab as WebViewTab
          val savedState = webViewTab.savedState
          if (savedState != null) {
            savedState.entries.clear()
          }
          val navigationHistory = webViewTab.navigationHistory
          val currentIndex = navigationHistory.currentIndex
          // Keep only the current entry of the navigation history
          if (currentIndex >= 0 && (currentIndex != 0 || navigationHistory.entries.size() != 1)) {
            val entry = navigationHistory.entries.get(navigationHistory.currentIndex)
            navigationHistory.entries.clear()
            navigationHistory.entries.append(0, entry)
            navigationHistory.currentIndex = 0
          }
          // The WebView's own back-forward list is cleared too, so it agrees with the trimmed
          // navigation history.
          webViewTab.webView.clearHistory()
        } else {
          // Without a web view the saved history is dropped as a whole.
          tabHolder.history = null
        }
        // Listeners are notified, and page states are rebuilt from the reset history.
        curPage.notifyStateChanged()
        curPage.rebuildPageStates(curPage.getHistory(false))
      }
    }

    @Subscribe
    fun onTopBarVisibilityChanged(event: FullscreenChangedEvent) {
      if (event.tab === page) {
        val controller = loadingController
        if (controller != null) {
          val topMargin = if (event.fullscreen) 0 else controller.topMargin
          val loadingView = controller.loadingView
          val frameParams = loadingView.getLayoutParams() as FrameLayout.LayoutParams
          frameParams.topMargin = topMargin
          loadingView.setLayoutParams(frameParams)
        }
      }
    }

    @Subscribe
    fun onUrlChanged(event: SettingChangedEvent) {
      val curPage = page
      if (curPage != null && this@BaseBrowserPageFragment !is FeedArticlePagerFragment) {
        val settingsUrl = event.key
        val contentTab = curPage.tabHolder.webView
        if (contentTab != null) {
          (contentTab as WebViewTab).onSettingChanged(settingsUrl)
        }
      }
    }

    @Subscribe
    fun onPageFinished(event: PageFinishedEvent) {
      val tab = event.tab
      if (tab !== page) {
        return
      }
      // The extra null check matters: when both page and the event tab are null, the identity test
      // above passes.
      if (tab != null) {
        val controller = loadingController
        if (controller != null) {
          controller.pendingLoad = null
          val loadingView = controller.loadingView
          if (loadingView.showing) {
            loadingView.showing = false
            loadingView.informer.hide(false)
          }
        }
      }
    }

    @Subscribe
    fun onLoadComplete(event: LoadCompleteEvent) {
      val tab = event.tab
      if (tab !== page) {
        return
      }
      val controller = loadingController
      if (controller != null) {
        val loadingView = controller.loadingView
        val content = loadingView.getContent()
        if (content != null && content.waitsForCompletion()) {
          controller.pendingLoad = null
          if (loadingView.showing) {
            loadingView.showing = false
            loadingView.informer.hide(true)
          }
        }
      }
      val newsPage = browserPage
      if (newsPage != null) {
        if (tab.isActive()) {
          val currentPage = newsPage.currentPage
          if (currentPage != null && currentPage == tab) {
            newsPage.loadArticleComments()
            val havePage = !tab.isLoading()
            // The third argument is true only when loading has stopped and the tab is not an error
            // page. For example, a finished error page binds with (tab, true, false).
            newsPage.bindArticle(tab, havePage, if (havePage && !tab.isErrorPage()) true else false)
          }
        }
      }
    }

    @Subscribe
    fun onLoadFailed(event: LoadFailedEvent) {
      val tab = event.tab
      if (tab !== page) {
        return
      }
      val controller = loadingController
      if (controller != null) {
        controller.pendingLoad = null
        val loadingView = controller.loadingView
        if (loadingView.showing) {
          loadingView.showing = false
          loadingView.informer.hide(false)
        }
      }
      val newsPage = browserPage
      if (newsPage != null) {
        val currentPage = newsPage.currentPage
        if (currentPage != null && currentPage == tab) {
          newsPage.loadArticleComments()
          val havePage = !tab.isLoading()
          newsPage.bindArticle(tab, havePage, if (havePage && !tab.isErrorPage()) true else false)
        }
      }
    }

    @Subscribe
    fun onFeedArticleLoading(stateChangedEvent: TabLoadUrlEvent) {
      val tab = stateChangedEvent.tab
      if (tab !== page) {
        return
      }
      val controller = loadingController
      val from = stateChangedEvent.article
      val reason = stateChangedEvent.origin
      val referrer = stateChangedEvent.url
      // No overlay when the tab is already on a UI news URL, when the overlay is already showing,
      // or when the loading policy is off. The same holds when the target is a UI news URL or does
      // not parse.
      if (controller != null && !NewsUrlUtils.isUiNewsUrl(tab.getUrl())) {
        val loadingView = controller.loadingView
        if (!loadingView.showing && controller.activity.loadingPolicy.isEnabled() &&
          !NewsUrlUtils.isUiNewsUrl(referrer) && UrlUtils.parse(referrer) != null) {
          val kinds = LoadingContentKind.values()
          val candidates = ArrayList<LoadingContentKind>(kinds.size)
          // Candidates are gathered from the last enum constant to the first, keeping only kinds
          // that apply to the origin, so higher ordinals are tried first.
          for (index in kinds.indices.reversed()) {
            val kind = kinds[index]
            if (kind.appliesTo(reason)) {
              candidates.add(kind)
            }
          }
          // First candidate whose condition holds for the loaded url
          var matchingPair: LoadingContentKind? = null
          for (kind in candidates) {
            // Ordinal 0 always matches and acts as the fallback. For example, with all three kinds
            // applying and a facebook.com URL equal to the article's instaUrl, kind 2 fails and
            // kind 1 is chosen.
            val matches = when (kind.ordinal) {
              0 -> true
              1 -> !TextUtils.isEmpty(referrer) && UrlUtils.hostMatches(referrer, "facebook.com")
              2 -> from != null && !NewsUrlUtils.isSameUrl(from.instaUrl, referrer ?: "")
              else -> false
            }
            if (matches) {
              matchingPair = kind
              break
            }
          }
          if (matchingPair != null) {
            // Each kind's content is created once per controller and then reused from the cache.
            val cache = controller.contentCache
            var pageContent = cache[matchingPair]
            if (pageContent == null) {
              pageContent = matchingPair.createContent()
              cache.put(matchingPair, pageContent)
            }
            loadingView.setContent(pageContent)
            val history = tab.getHistory()
            val entries = history.entries
            val atHistoryStart: Boolean
            // Counts as the start of history when the history is empty, or when its single entry
            // is this same URL. Two or more entries never count.
            if (entries.size() != 0) {
              if (entries.size() == 1) {
                val url = history.getEntry(0).getUrl()
                atHistoryStart = NewsUrlUtils.isSameUrl(referrer ?: "", url ?: "")
              } else {
                atHistoryStart = false
              }
            } else {
              atHistoryStart = true
            }
            var sourceChanged = false
            if (reason != null) {
              val ordinal = reason.ordinal
              if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                val originalUrl = stateChangedEvent.previousUrl
                if (!TextUtils.isEmpty(originalUrl)) {
                  val host = UrlUtils.getHost(originalUrl)
                  val normalizedHost = if (host == null) null
                    else (if (host.startsWith("www.")) host.substring(4) else host).lowercase(Locale.US)
                  val sameHost: Boolean
                  if (normalizedHost == null) {
                    sameHost = false
                  } else {
                    val referrerHost = UrlUtils.getHost(referrer)
                    sameHost = normalizedHost == (if (referrerHost == null) null
                      else (if (referrerHost.startsWith("www.")) referrerHost.substring(4) else referrerHost).lowercase(Locale.US))
                  }
                  if (!sameHost) {
                    sourceChanged = true
                  }
                }
              }
            }
            if (atHistoryStart || sourceChanged) {
              // Loading the article's own instaUrl only records a pending load, holding the tab
              // through a weak reference so the controller does not keep it alive. Any other URL
              // shows the informer right away, with the tab title or the URL.
              if (from != null && from.instaUrl == referrer) {
                val runner = LoadingViewController.PendingLoad()
                runner.tabRef = WeakReference(tab)
                runner.url = referrer
                runner.reason = reason
                controller.pendingLoad = runner
              } else {
                val title = tab.getDisplayTitle()
                val informerText = if (TextUtils.isEmpty(title)) referrer else title
                val informerView = controller.loadingView
                informerView.informer.setText(informerText, reason)
                controller.pendingLoad = null
                if (!informerView.showing) {
                  informerView.showing = true
                  informerView.informer.show(true)
                }
              }
            }
          }
        }
      }
      // The page is bound to the tab on every matching event, including when the loading view was
      // skipped or no kind matched.
      val newsPage = browserPage
      if (newsPage != null) {
        // The URL passed falls back from the event URL to the tab URL, and then to an empty
        // string.
        newsPage.bindTab(tab, referrer ?: tab.getUrl() ?: "", tab.getType(), from)
      }
    }

    @Subscribe
    fun onTitleUpdated(event: TabTitleChangedEvent) {
      val tab = event.tab
      if (tab !== page) {
        return
      }
      val newsPage = browserPage
      if (newsPage != null) {
        val currentPage = newsPage.currentPage
        if (currentPage != null && currentPage == tab) {
          val holder = newsPage.actionBarHolder
          val title = tab.getTitle()
          holder.titleView.setText(title)
        }
      }
    }
  }

  /**
   * Carries the page request in fragment arguments. uuid is taken from the URL's "uuid" query
   * parameter when the object is built and is parceled as is, not computed again.
   */
  class UrlInfo : Parcelable {
    @JvmField
    val url: String
    @JvmField
    val title: String?
    @JvmField
    val referrer: String?
    @JvmField
    val pageType: Browser.PageType
    @JvmField
    val source: Browser.UrlOrigin
    @JvmField
    val articleData: ArticleData?
    @JvmField
    val backDestInfo: BackDestInfo?
    @JvmField
    val tag: String?
    @JvmField
    val openInBackground: Boolean

    @JvmField
    val uuid: String?

    constructor(
      url: String,
      title: String?,
      referrer: String?,
      pageType: Browser.PageType,
      source: Browser.UrlOrigin,
      articleData: ArticleData?,
      backDestInfo: BackDestInfo?,
      tag: String?,
      openInBackground: Boolean
    ) {
      this.url = url
      this.title = title
      this.referrer = referrer
      this.pageType = pageType
      this.source = source
      this.articleData = articleData
      this.backDestInfo = backDestInfo
      this.tag = tag
      this.openInBackground = openInBackground
      val uri = Uri.parse(url)
      uuid = if (uri != null) NewsUrlUtils.getUriQueryParam(uri, "uuid") else null
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. pageType and source
     * travel as enum names, so valueOf throws for a name the enum does not have.
     */
    constructor(parcel: Parcel) {
      this.url = parcel.readString()!!
      this.title = parcel.readString()
      this.referrer = parcel.readString()
      this.pageType = Browser.PageType.valueOf(parcel.readString()!!)
      this.source = Browser.UrlOrigin.valueOf(parcel.readString()!!)
      this.articleData = ParcelableCompat.readParcelable(parcel, ArticleData::class.java.getClassLoader(), ArticleData::class.java)
      this.backDestInfo = ParcelableCompat.readParcelable(parcel, BackDestInfo::class.java.getClassLoader(),
        BackDestInfo::class.java)
      this.tag = parcel.readString()
      this.openInBackground = parcel.readBoolean()
      this.uuid = parcel.readString()
    }

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Keep this order in step with the Parcel constructor. Enums are written by name, not ordinal,
     * so their order can change without breaking stored data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(url)
      dest.writeString(title)
      dest.writeString(referrer)
      dest.writeString(pageType.name)
      dest.writeString(source.name)
      dest.writeParcelable(articleData, flags)
      dest.writeParcelable(backDestInfo, flags)
      dest.writeString(tag)
      dest.writeBoolean(openInBackground)
      dest.writeString(uuid)
    }

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<BaseBrowserPageFragment.UrlInfo> = object : Parcelable.Creator<BaseBrowserPageFragment.UrlInfo> {
        override fun createFromParcel(parcel: Parcel): BaseBrowserPageFragment.UrlInfo {
          return BaseBrowserPageFragment.UrlInfo(parcel)
        }

        override fun newArray(size: Int): Array<BaseBrowserPageFragment.UrlInfo?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  companion object {

    /**
     * Returns null for a null or empty URL, so callers must handle missing arguments. A null
     * pageType becomes Default, a null source becomes ArticleDetail, and the result is stored
     * under the key onCreate reads.
     */
    @JvmStatic
    fun createArguments(
      url: String,
      title: String?,
      referrer: String?,
      pageType: Browser.PageType?,
      source: Browser.UrlOrigin?,
      articleData: ArticleData?,
      backDestInfo: BackDestInfo?,
      tag: String?,
      openInBackground: Boolean
    ): Bundle? {
      if (TextUtils.isEmpty(url)) {
        return null
      }
      val saveArgs = pageType ?: Browser.PageType.Default
      val sourceArg = source ?: Browser.UrlOrigin.ArticleDetail
      val args = Bundle()
      args.putParcelable(
        "a_url_info", BaseBrowserPageFragment.UrlInfo(
          url,
          title,
          referrer,
          saveArgs,
          sourceArg,
          articleData,
          backDestInfo,
          tag,
          openInBackground
        )
      )
      return args
    }
  }
}

/*
 * Prepares and times the loading of one game page in a web view. loadGame records the game,
 * switches off any previously active accelerated package, then on the IO dispatcher looks up a
 * cached package for the game, makes it active if it fits, and posts accReady. accData holds the
 * active package: uploadData saves it after a good load, and cleanCache disables it after a
 * failure. startLoadTimer arms ConnectPoller, which reports elapsed load time through handler.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenririx.accelerator.cdnCache.AccConfig
import com.fenririx.accelerator.cdnCache.CdnZipData
import com.fenririx.play.game.GameJavascriptInterface
import com.fenririx.play.home.GameItem
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Objects
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadTimerViewModel : androidx.lifecycle.ViewModel(), GameJavascriptInterface.GameJsCallback {
  private val logTag = "CDN_ACC"
  private val reportEnabled = true

  private val cdnManager by lazy { GameDetailLoader() }
  private val threadPool = RankPopupLoader(2)

  val accReady = MutableLiveData<Boolean>()
  val loadingFlag = MutableLiveData<Boolean>()
  val connectingFlag = MutableLiveData<Boolean>()
  val gameItemLive = MutableLiveData<GameItem>()
  val progressLive = MutableLiveData<Int>()
  val finishedFlag = MutableLiveData<Boolean>()
  /** Set when the page is to be loaded again, as after the accelerated copy failed. */
  val reloadFlag = MutableLiveData<Boolean>()
  @JvmField var gameId: String? = null
  @JvmField var source: String? = null
  var gameItems: List<GameItem>? = null
  @JvmField var accData: WebViewConfig? = null
  private var loadStartTime = 0L
  private var handlerThread: HandlerThread? = null
  private var handler: Handler? = null
  private var loadTask: ConnectPoller? = null
  /**
   * Incremented by every loadGame call. A background lookup applies its package only if the count
   * is unchanged, so an older call that finishes late cannot overwrite a newer call's accData.
   */
  private var loadGeneration = 0
  @JvmField var gameTitle: String? = null
  /**
   * The decoded error page. It is kept once filled; while it is empty, each accelerated load tries
   * the asset again.
   */
  private var errorPageHtml: String = ""

  override fun onCleared() {
    accData?.let {
      CdnAccClient.setAccActive(it, false)
    }
    loadTask?.let { handler?.removeCallbacks(it) }
    handlerThread?.quit()
  }

  fun loadGame(
    zipData: CdnZipData?,
    gameId: String?,
    source: String?,
    fromCache: Boolean,
    item: GameItem?
  ) {
    this.gameId = gameId
    this.source = source
    this.gameTitle = item?.originUrl
    val generation = ++loadGeneration

    if (fromCache && !TextUtils.isEmpty(gameId)) {
      // 内部已有 loaded 标记，多次调用会自动去重
      cdnManager.requestGameInfo(gameId!!, MediaEventsPublisher(this))
    }

    // The previous package is switched off before the lookup, so it is not left active when no new
    // package is found.
    accData?.let {
      CdnAccClient.setAccActive(it, false)
      accData = null
    }

    viewModelScope.launch(Dispatchers.IO) {
      val enableAcc = AccConfig.accConfigData?.enableAcc ?: false
      if (enableAcc) {
        CdnZipCache.getInstance().findZipData(gameId ?: "")?.let { data ->
          if (data.state != 1) {
            // A package whose state is 1 is skipped. When the caller passed zipData, the md5
            // values must also match; with no zipData, any other cached package passes.
            if (zipData == null || TextUtils.equals(zipData.md5, data.md5)) {
              data.lastAccessTime = System.currentTimeMillis()
              // The generation check and the accData write run together on the main thread, so
              // they cannot interleave with another loadGame call.
              val isCurrent = withContext(Dispatchers.Main) {
                (generation == loadGeneration).also { current ->
                  if (current) {
                    accData = data
                    CdnAccClient.setAccActive(data, true)
                  }
                }
              }
              if (!isCurrent) return@let
              item?.enableAcc = true
              if (TextUtils.isEmpty(errorPageHtml)) {
                var inputStream: InputStream? = null
                try {
                  val assetStream = AppContextHolder2.get().assets.open("pageLoadError")
                  inputStream = assetStream
                  val buffer = ByteArray(1024)
                  val outputStream = ByteArrayOutputStream()

                  while (true) {
                    val len = assetStream.read(buffer)
                    if (len <= 0) {
                      break
                    }
                    outputStream.write(buffer, 0, len)
                  }

                  // The asset holds Base64 text, which is decoded into UTF-8 HTML. Any read or
                  // decode error leaves errorPageHtml empty.
                  val errorPageHtmlBase64 = outputStream.toString()
                  errorPageHtml = String(
                    Base64.decode(errorPageHtmlBase64, 2),
                    StandardCharsets.UTF_8
                  )
                } catch (e: Exception) {
                } finally {
                  IoUtils.closeQuietly(inputStream)
                }
              }
            }
          }
        }
        Objects.toString(accData)
      }
      // Posted whether or not acceleration is on or a package was found, so observers learn that
      // the lookup has ended.
      accReady.postValue(true)
    }
  }

  /**
   * Loads the games offered when the player leaves this one (the "more games" dialog reads
   * gameItems); the game being played is left out. A failed load keeps the earlier list.
   */
  fun checkRecommendingGames() {
    GameListRequest().execute(null, object : DataLoader.LoaderListener<Any> {
      override fun onSuccess(dataList: List<Any>?) {
        // Entries that are not GameItem, and the current game, are dropped. A null list sets
        // gameItems to null.
        gameItems = dataList?.filterIsInstance<GameItem>()?.filter { it.docid != gameId }
      }

      override fun onError(e: LoadError) {
        android.util.Log.w(logTag, "recommended games not loaded", e)
      }
    })
  }

  /** After a good load, stores the used package's access time; the LiveData gets true once it is saved (false with no package). */
  fun uploadData(): androidx.lifecycle.LiveData<Boolean> {
    val result = MutableLiveData<Boolean>()
    // Read once so the IO save uses this package even if cleanCache clears accData in the
    // meantime.
    val data = accData
    if (data == null) {
      result.value = false
    } else {
      viewModelScope.launch(Dispatchers.IO) {
        CdnZipCache.getInstance().save(data)
        result.postValue(true)
      }
    }
    return result
  }

  /** After a failed load, the used package is switched off and marked invalid, so later loads skip it. */
  fun cleanCache() {
    val data = accData ?: return
    // Cleared first so a later uploadData returns false instead of saving the invalid package.
    accData = null
    CdnAccClient.setAccActive(data, false)
    data.state = WebViewConfig.STATE_INVALID
    viewModelScope.launch(Dispatchers.IO) { CdnZipCache.getInstance().save(data) }
  }

  fun matchesGame(text: String?): Boolean {
    // A substring test: with gameTitle "abc", the text "xabcx" matches. Null or empty on either
    // side never matches.
    if (gameTitle.isNullOrEmpty() || text.isNullOrEmpty()) return false
    return text.contains(gameTitle!!)
  }

  fun startLoadTimer() {
    progressLive.value = -1
    loadStartTime = System.currentTimeMillis()
    connectingFlag.value = false

    loadTask?.let { task ->
      task.loadId = UUID.randomUUID().toString().replace("-", "")
      task.status = "connect"
      handler?.postDelayed(task, 1000)
    }
  }

  private fun reportTime(time: Long, loadId: String?, status: String) {
    if (!reportEnabled) return
    val params = linkedMapOf<String, String>()
    params["load_id"] = loadId ?: ""
    params["time"] = time.toString()
    params["game_id"] = gameId ?: ""
    params["statue"] = status
    params["source"] = source ?: ""
    AnalyticsLogger.logTrackEvent("webview_load", params, true)
  }

  inner class ConnectPoller : Runnable {
    var loadId = ""
    var status = ""
    override fun run() {
      val currentTime = System.currentTimeMillis()
      val loadTime = currentTime - this@LoadTimerViewModel.loadStartTime
      this@LoadTimerViewModel.reportTime(loadTime, this.loadId, this.status)
      val isTimeout = this@LoadTimerViewModel.connectingFlag.value == false
      // Reposts itself every 1000 ms while status is "connect" or "onProgress", so a load started
      // at 0 reports at about 1000, 2000 and 3000 ms. Any other status ends the loop after one
      // last report.
      if (TextUtils.equals(this.status, "connect") || TextUtils.equals(
          this.status,
          "onProgress"
        )
      ) {
        this@LoadTimerViewModel.handler?.postDelayed(this, 1000)
      }
    }
  }
}

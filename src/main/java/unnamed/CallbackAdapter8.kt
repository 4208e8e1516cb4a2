/*
 * One adapter object answers several unrelated callback interfaces, and each method casts the
 * stored target to the type that callback works on. The action code matters only in onSuccess and
 * onError(ApiResult), where 0 means the target is the forbidden-login popup; the other methods
 * ignore it. A few callbacks do nothing or report inactive: onCancel, onError(LoadError) and
 * isActive.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.opera.android.apexfootball.model.Team
import com.opera.android.news.social.AuthenticationForbiddenPopup

class CallbackAdapter8(
    @JvmField val target: Any?,
    @JvmField val action: Int,
) : ClipFeedController.RequestCallback, TeamSubscriptionView.Listener, FeedAdapter.ApiCallback<SocialUser>, ListenerSet.Event<Player.Listener>, IndexCallback,
    AppLovinSdk.SdkInitializationListener, Callback4<Any?>, AdCallback {

    /**
     * Keeps the context as target with action 7, and onSdkInitialized later casts it back to
     * Context.
     */
    constructor(sdk: AppLovinSdk, context: Context) : this(context, 7)

    override fun onIndex(i: Int) {
        IndicatorView.select(i, (target as IndicatorView).indicators)
    }

    override fun onCancel() {
    }

    override fun onStart() {
        (target as ActionButtonView).setClickable(false)
    }

    override fun onResult(o: Any?) {
        val bitmap = o as Bitmap
        val imagePreview = target as ImagePreview
        // A bitmap that arrives after the preview was destroyed or has failed is dropped, and the
        // view stays unchanged.
        if (!imagePreview.destroyed && !imagePreview.failed) {
            val imageView = imagePreview.imageView
            imageView.setImageBitmap(bitmap)
            imageView.setVisibility(View.VISIBLE)
            imageView.setClickable(false)
            // After a successful load, both fields point at the same bitmap.
            imagePreview.currentBitmap = bitmap
            imagePreview.displayedBitmap = bitmap
        }
    }

    fun commitContent(inputContentCompat: InputContentCompat, i: Int, bundle: Bundle?): Boolean {
        var extras = bundle
        val sdkInt = Build.VERSION.SDK_INT
        // Bit 1 of the flags asks for read permission on API 25 and later. For example, i = 1 on
        // API 30 takes this path, while i = 0 or API 24 skips it.
        if (sdkInt >= 25 && (i and 1) != 0) {
            try {
                inputContentCompat.mImpl.requestPermission()
            } catch (e: Exception) {
                return false
            }
            val infoObject = inputContentCompat.mImpl.getInfoObject() as Parcelable
            extras = if (extras == null) {
                Bundle()
            } else {
                // The caller's bundle is copied, so the added entry does not change it.
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", infoObject)
        }
        val impl = inputContentCompat.mImpl
        val clipData = ClipData(inputContentCompat.mImpl.getDescription(), ClipData.Item(impl.getContentUri()))
        // Source 2; the builder picks the platform or the legacy form by SDK level.
        val builder = ContentInfoCompat.Builder(clipData, 2)
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(extras)
        // performReceiveContent returns whatever content the view did not consume, so true means
        // the view took all of it.
        return ViewCompat.performReceiveContent(target as View, builder.build()) == null
    }

    override fun onSubscriptionChanged(team: Team, subscriptionInfo: TeamSubscriptionInfo) {
        (target as ResultData).viewModel.setSubscription(SubscriptionOrigin.MEV, team, subscriptionInfo)
    }

    /**
     * Forwards the metadata held as target to each player listener the ListenerSet dispatches to.
     */
    override fun invoke(o: Player.Listener) {
        o.onMetadata(target as Metadata)
    }

    override fun onError(error: LoadError) {
    }

    override fun isActive(): Boolean {
        return false
    }

    override fun onSdkInitialized(appLovinSdkConfiguration: AppLovinSdkConfiguration) {
        MaxAdProvider.syncMute(target as Context)
        // The gate opens only after the runtime settings are applied.
        MaxAdProvider.initGate.markReady()
    }

    override fun onSuccess(o: SocialUser?) {
        when (action) {
            0 -> {
                (target as AuthenticationForbiddenPopup).dismiss()
            }
            else -> {
                // For other actions the target is a function that receives the user, which may be
                // null.
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Unit).invoke(o)
            }
        }
    }

    /**
     * Action 0 (the forbidden popup's login) closes the popup when the login fails as well.
     */
    override fun onError(error: ApiResult) {
        // Other actions ignore the error.
        if (action == 0) {
            (target as AuthenticationForbiddenPopup).dismiss()
        }
    }
}

package unnamed

import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.media3.common.Metadata
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.opera.android.apexfootball.model.Team
import com.opera.android.news.social.AuthenticationForbiddenPopup

/**
 * One adapter implements many callback interfaces. Each method casts target to its own type, so
 * only the method matching the object given at construction can run.
 */
class CallbackAdapter8(
    @JvmField val target: Any?,
    @JvmField val action: Int,
) : ClipFeedController.RequestCallback, TeamSubscriptionView.Listener, LoadingState.Listener,
    SuccessContinuation<Any?, Any?>, OnSuccessListener<Any?>, IndexCallback,
    AppLovinSdk.SdkInitializationListener, ResultCallback, Callback4, AdCallback {

    /**
     * sdk is unused. Only the context is kept, with action 7.
     */
    constructor(sdk: AppLovinSdk, context: Context) : this(context, 7)

    override fun onIndex(i: Int) {
        IndicatorView.select(i, (target as IndicatorView).indicators)
    }

    override fun apply(o: Any?): Any? {
        return com.applovin.impl.sdk.ad.b.M(target as com.applovin.impl.sdk.ad.b, o as com.applovin.impl.y4)
    }

    /**
     * Cancel is a no-op.
     */
    override fun onCancel() {
    }

    override fun onStart() {
        (target as ActionButtonView).setClickable(false)
    }

    override fun onResult(o: Any?) {
        val bitmap = o as Bitmap
        val imagePreview = target as ImagePreview
        // A bitmap that arrives after the preview is destroyed or has failed is dropped.
        if (!imagePreview.destroyed && !imagePreview.failed) {
            val imageView = imagePreview.imageView
            imageView.setImageBitmap(bitmap)
            imageView.setVisibility(0)
            imageView.setClickable(false)
            imagePreview.currentBitmap = bitmap
            imagePreview.displayedBitmap = bitmap
        }
    }

    fun commitContent(inputContentCompat: InputContentCompat, i: Int, bundle: Bundle?): Boolean {
        var extras = bundle
        val sdkInt = Build.VERSION.SDK_INT
        // On API 25 and above with flag bit 1 set, permission is requested first. If that throws,
        // the method returns false and nothing is delivered.
        if (sdkInt >= 25 && (i and 1) != 0) {
            try {
                inputContentCompat.impl.requestPermission()
            } catch (e: Exception) {
                return false
            }
            val infoObject = inputContentCompat.impl.getInfoObject() as Parcelable
            // Extras are copied into a new Bundle, so the caller's bundle is not modified.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", infoObject)
        }
        val impl = inputContentCompat.impl
        val clipData = ClipData(inputContentCompat.impl.getDescription(), ClipData.Item(impl.getContentUri()))
        val builder: ContentPayload.Builder
        if (sdkInt >= 31) {
            // Both builders get source 2.
            builder = ContentPayload.Api31Builder(clipData, 2)
        } else {
            val legacyBuilder = ContentPayload.LegacyBuilder()
            builder = legacyBuilder
            legacyBuilder.clip = clipData
            legacyBuilder.source = 2
        }
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(extras)
        // Returns true only when performReceiveContent returns null.
        return ReceiveContentHelper.performReceiveContent(target as ContentEditText, builder.build()) == null
    }

    override fun onSubscriptionChanged(team: Team, subscriptionInfo: SubscriptionInfo) {
        (target as ResultData).viewModel.toggleSubscription(SubscriptionSource.MEV, team, subscriptionInfo)
    }

    override fun invoke(o: Any?) {
        (o as PlayerEvents.Listener).onMetadata(target as Metadata)
    }

    override fun onError(error: LoadError) {
    }

    override fun isActive(): Boolean {
        // Always reports inactive.
        return false
    }

    override fun onSdkInitialized(appLovinSdkConfiguration: AppLovinSdkConfiguration) {
        MaxAdProvider.initialize(target as Context)
        // The gate opens only after initialize has returned.
        MaxAdProvider.initGate.open()
    }

    override fun onSuccess(o: Any?) {
        // Action 0 closes the popup. Every other action treats target as a one-argument function
        // and passes it the result.
        when (action) {
            0 -> {
                (target as AuthenticationForbiddenPopup).close()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Unit).invoke(o)
            }
        }
    }

    override fun then(o: Any?): Task<Any?> {
        val remoteConfigClient = target as RemoteConfigClient
        val activatedTask = remoteConfigClient.activatedCache.get()
        val fetchedTask = remoteConfigClient.fetchedCache.get()
        // whenAllComplete waits for both cache tasks to finish, whether they succeed or fail. The
        // continuation then runs on the client's executor.
        val allTask = Tasks.whenAllComplete(activatedTask, fetchedTask)
        val continuation = ActivateContinuation(remoteConfigClient, activatedTask, fetchedTask)
        @Suppress("UNCHECKED_CAST")
        return allTask.continueWithTask(remoteConfigClient.executor, continuation) as Task<Any?>
    }
}

/*
 * Routes each callback it implements to the single wrapped host, which is cast to whatever type
 * that callback needs. A callback invoked on an instance whose host is of another type throws
 * ClassCastException, so each instance serves only the callbacks that match what it wraps. No
 * state is kept besides host, and each call reads the host afresh.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.opera.android.App
import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.model.Team
import com.opera.android.apexfootball.search.FootballSearchTeamsFragment
import com.opera.android.news.social.comment.CommentPostLayout
import com.opera.android.settings.SwitchButton
import com.opera.android.utilities.JpegUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.launch

/**
 * Listener that hands each callback to the wrapped host; the host's type depends on the callback in use.
 * A tab pager also holds one as its behaviour host (VideoTabsFragment builds one with itself as host;
 * TabPagerFragment reads [host] back).
 */
class ActionRelay(@JvmField val host: Any) : gb4, o5.a, CommentPostLayout.CommentPostListener, SwitchButton.Listener,
    FileSelectionCallback, ObservableOnSubscribe<Any?>, TeamPickListener, OnSuccessListener<Any?>, SwipeRefreshLayout.OnRefreshListener, OnCompleteListener<Any?>, dg8 {
    /**
     * The host's b_3 flag is read anew on each call, so its current value is returned.
     */
    override fun c(): Boolean {
        return (host as yv5).b_3
    }

    /** A picture taken for the file browser (`bz3` is FileBrowserFragment, `t0` its image size dialog). */
    override fun d(type: Int, bytes: ByteArray) {
        val fragment = host as FileBrowserFragment
        try {
            // If JpegUtils.readInfo cannot parse the bytes it throws IOException; then no dialog
            // opens and a short toast is shown instead.
            fragment.showImageSizeDialog(null, null, bytes, JpegUtils.readInfo(bytes), type)
        } catch (e: IOException) {
            Toast.makeText(App.appContext, StringIds.image_processing_failed, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFileSelected(source: OperaFile?, uri: Uri) {
        val fragment = host as yd1
        val entry = fragment.m
        // The uri is stored, and gz3.b(true) called, only when the fragment's m entry exists; d0
        // runs in both cases.
        if (entry != null) {
            gz3.b(true)
            entry.a = uri.toString()
        }
        fragment.d0()
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val loader = host as cce
        // Both checks must pass before loading. The emitter's onComplete runs on every path, even when
        // nothing was emitted.
        if (g00.f(loader.a_4, 16) && g00.f(28, 16)) {
            loader.c()
            loader.c()
            val assetName: String? = null
            var stream: InputStream? = null
            var json: String? = null
            if (TextUtils.isEmpty(assetName)) {
                loader.c()
            } else {
                try {
                    stream = App.appContext!!.assets.open(assetName!!)
                } catch (e: IOException) {
                    loader.c()
                }
                json = loader.f(stream)
            }
            // The result of loader.b is cast to a nullable List, so a null result is allowed but a
            // non-list value throws here.
            val list = loader.b(json) as List<*>?
            if (list != null && !list.isEmpty()) {
                emitter.onNext(list)
            }
        }
        emitter.onComplete()
    }

    override fun h(team: Team) {
        val fragment = host as FootballSearchTeamsFragment
        (fragment.g.value as MatchActionsViewModel).setSubscription(SubscriptionOrigin.MEV, team, TeamSubscriptionInfo(true, fragment.e0().c))
        // Popping the back stack closes the picker after a single pick.
        NavHostFragment.findNavController(fragment).popBackStack()
    }

    override fun m(matchId: Match, flag: Boolean) {
        ((host as iu3).g.value as MatchActionsViewModel).onFavoriteToggled(SubscriptionOrigin.MEV, matchId, flag)
    }

    override fun onSwitchChanged(button: SwitchButton) {
        (host as ck3).h0(true)
    }

    override fun onComplete(task: Task<Any?>) {
        (host as ScheduledFuture<*>).cancel(false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (host as (Any?) -> Any?).invoke(result)
    }

    override fun onRefresh() {
        val fragment = host as com.opera.android.apexfootball.scores.b
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // The block built by gxa is launched in the view lifecycle scope, so it is cancelled when
        // the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = gxa(fragment, null))
    }

    override fun onPostComment(parent: ListItem2<*>?, target: CommentData.Origin?, text: String?,
                               media: MediaInfo?, isReply: Boolean) {
        val owner = host as BaseCommentFragment
        // The request is forwarded only while getContext() is non-null and is otherwise dropped.
        if (owner.context != null) {
            owner.postComment(parent, target, text, media, isReply)
        }
    }
}

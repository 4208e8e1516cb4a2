package unnamed

import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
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
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ScheduledFuture

/**
 * Listener that hands each callback to the wrapped host; the host's type depends on the callback in use.
 */
class ActionRelay(val host: Any) : gb4, o5.a, CommentPostLayout.c, SwitchButton.c, ybc, ce1.g, sn1,
    OnSuccessListener<Any?>, SwipeRefreshLayout.f, OnCompleteListener<Any?>, dg8, yy4 {
    /**
     * Each override casts host to the type its own callback expects, so calling a callback on a
     * relay built for a different host throws ClassCastException.
     */
    override fun c(): Boolean {
        return (host as yv5).b_3
    }

    override fun d(type: Int, bytes: ByteArray?) {
        val fragment = host as bz3
        try {
            // An IOException from reading the bytes or from t0 shows a short toast instead of
            // propagating.
            fragment.t0(null, null, bytes, JpegUtils.b(bytes), type)
        } catch (e: IOException) {
            Toast.makeText(App.b, j0a.image_processing_failed, 0).show()
        }
    }

    override fun e(source: oo8, uri: Uri) {
        val fragment = host as yd1
        val entry = fragment.m
        // With no pending entry, the uri is dropped and only d0 runs.
        if (entry != null) {
            gz3.b(true)
            entry.a = uri.toString()
        }
        fragment.d0()
    }

    override fun f(emitter: pf8.a) {
        val loader = host as cce
        // Both checks must pass before loading. The emitter's c() runs on every path, even when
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
                    stream = l65.a().assets.open(assetName)
                } catch (e: IOException) {
                    loader.c()
                }
                json = loader.f(stream)
            }
            val list = loader.b(json) as List<*>?
            if (list != null && !list.isEmpty()) {
                emitter.d(list)
            }
        }
        emitter.c()
    }

    override fun h(team: Team) {
        val fragment = host as FootballSearchTeamsFragment
        (fragment.g.value as lr4).j(y50.MEV, team, jpc(true, fragment.e0().c))
        vgd.k(fragment).m()
    }

    override fun m(matchId: Match, flag: Boolean) {
        ((host as iu3).g.value as lr4).i(y50.MEV, matchId, flag)
    }

    override fun o(button: SwitchButton) {
        (host as ck3).h0(true)
    }

    /**
     * With cancel(false), a run already in progress finishes, and only later runs are stopped.
     */
    override fun onComplete(task: Task<Any?>) {
        (host as ScheduledFuture<*>).cancel(false)
    }

    override fun onSuccess(result: Any?) {
        (host as hd5).invoke(result)
    }

    override fun a() {
        val fragment = host as com.opera.android.apexfootball.scores.b
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        k59.i(eac.e(viewLifecycleOwner), null, null, gxa(fragment, null), 3)
    }

    override fun b(tag: yv3<*>, playbackRequest: o02.b, s: String?, dialogCallback: db7?, shouldDownForCurrentCopyright: Boolean) {
        val owner = host as t02
        // The request is forwarded only while H() is non-null and is otherwise dropped.
        if (owner.H() != null) {
            owner.D0(tag, playbackRequest, s, dialogCallback, shouldDownForCurrentCopyright)
        }
    }

    override fun apply(o: Any?): Any? {
        return com.applovin.impl.sdk.ad.b.N(host as com.applovin.impl.sdk.ad.b, o as com.applovin.impl.y4?)
    }
}

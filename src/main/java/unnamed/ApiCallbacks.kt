package unnamed

import android.net.Uri
import android.view.View
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import com.google.android.gms.internal.ads.zzdq
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * Each override here serves a different, unrelated caller.
 */
class ApiCallbacks : Continuation<Any?, Any?>, Transformer2<Any?, Any>, SocialTextFormatter.LinkListener {

    companion object {

        @JvmStatic
        fun attachTo(drawCommands: Canvas, shape: Path) {
            drawCommands.clipPath(shape, ClipOp.Intersect)
        }

        @JvmStatic
        fun buildMessage(i: Int, i2: Int, startString: String, midString: String, endString: String): String {
            val sb = StringBuilder(startString)
            sb.append(i)
            sb.append(midString)
            sb.append(i2)
            sb.append(endString)
            return sb.toString()
        }

        @JvmStatic
        fun logWithCode(code: Int, messagePrefix: String, message: String) {
            // The code is appended after the prefix, so prefix "err" and code 4 give "err4".
            zzdq.zzf(message, "$messagePrefix$code")
        }
    }

    override fun apply(m: Any?): Any {
        return (m as TimedItems).startTime
    }

    /**
     * Returns 403 whatever the task outcome.
     */
    override fun then(task: Task<Any?>): Any {
        return 403
    }

    override fun onLinkClicked(v: View, link: String) {
        val uri: Uri = Uri.parse(link)

        DeepLinkHandler.handleUri(uri)
    }
}

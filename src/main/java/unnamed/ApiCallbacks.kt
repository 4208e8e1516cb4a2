/*
 * Collects several unrelated single-method callbacks in one class, so a single instance can serve
 * a task continuation, a JSON parser, a transformer, a link listener and a feature-manager
 * callback. The callbacks share no state. The companion adds static helpers for clipping, building
 * messages and logging with a code.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager
import com.facebook.internal.FeatureManager
import com.google.android.gms.internal.ads.zzdq
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import org.json.JSONException
import org.json.JSONObject

class ApiCallbacks : Continuation<Any?, Any?>, JsonParser3<Category>, Transformer2<Any?, Any>,
    SocialTextFormatter.LinkListener, FeatureManager.Callback {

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
            zzdq.zzf(message, "$messagePrefix$code")
        }
    }

    override fun apply(m: Any?): Any {
        return (m as TimedItems).startTime
    }

    /**
     * Ignores the task's outcome and returns 403 as the continuation's result.
     */
    override fun then(task: Task<Any?>): Any {
        return 403
    }

    override fun parse(json: JSONObject): Category {
        // A missing or empty categoryCode rejects the whole object. optString gives an empty
        // string, not null, for an absent name. The url is null only when the thumbnail object is
        // missing.
        val categoryCode: String? = json.optString("categoryCode")
        if (TextUtils.isEmpty(categoryCode)) {
            throw JSONException("category code should not be null")
        } else {
            val name: String? = json.optString("name")
            val thumbnail = json.optJSONObject("thumbnail")
            val url: String? = thumbnail?.optString("url")
            thumbnail?.optString("format")
            thumbnail?.optInt("width")
            thumbnail?.optInt("height")
            val category = Category()
            category.code = categoryCode
            category.name = name
            category.url = url
            return category
        }
    }

    override fun onLinkClicked(v: View, link: String) {
        val uri: Uri = Uri.parse(link)

        DeepLinkHandler.handleUri(uri)
    }

    override fun onCompleted(ad: Boolean) {
        // Settings are fetched only when the flag is true: the Facebook SDK asks the Graph API's
        // "/cloudbridge_settings<app id>" and keeps the answer (AppEventsCAPIManager.enable).
        if (ad) {
            AppEventsCAPIManager.enable()
        }
    }
}

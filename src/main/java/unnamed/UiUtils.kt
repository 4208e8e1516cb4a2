/*
 * Gathers view, focus, Compose-state and HTML helpers in one object, which also serves as a
 * Retrofit converter that parses a response body into a Long and as a file-move checker. The HTML
 * helper first records comment ranges. It then tries a fixed sequence of insertion points and
 * falls back to prepending the script. The focus helpers pair a direction mapping with a method
 * that picks which view in a group takes focus.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.remember
import java.io.File
import okhttp3.ResponseBody

@ClassMarker
object UiUtils : retrofit2.Converter<Any?, Any?>, FileMoveChecker {

    /**
     * The window location of the top-left corner plus the view's size gives the rect; e.g.
     * location (10, 20) and size 100x50 give (10, 20, 110, 70). The location is read into a shared
     * array from ByteUtils rather than a new one.
     */
    @JvmStatic
    fun View.getRectInWindow(): FloatRect {
        val ints = ByteUtils.scratchPair

        getLocationInWindow(ints)

        val left = ints[0].toFloat()
        val top = ints[1].toFloat()

        val right = left + width.toFloat()
        val bottom = top + height.toFloat()

        return FloatRect(left, top, right, bottom)
    }

    @JvmStatic
    fun getCachedSnapshotList(): SnapshotList<ObservedItem> {
        val map = SnapshotCaches.listCache

        var list = map.get()

        // The first call stores an empty list in the cache; later calls return whatever the cache
        // then holds.
        if (list == null) {
            list = SnapshotList(emptyArray())
            map.set(list)
        }

        return list
    }

    @JvmStatic
    fun Int.isSameKey(key: Int): Boolean {
        return this == key
    }

    @JvmStatic
    fun HasLifecycle.getLifecycleCoroutineScope(): LifecycleBoundContext {
        return this.lifecycle.getOrCreateScope()
    }

    /**
     * Both ids are inserted as given, with no encoding, after a fixed console prefix.
     */
    @JvmStatic
    fun buildFirebasePerformanceUrl(
        projectId: String,
        applicationId: String,
    ): String = buildString {
        append("https://console.firebase.google.com")
        append("/project/")
        append(projectId)
        append("/performance/app/android:")
        append(applicationId)
    }

    @JvmStatic
    fun injectScriptIntoHtml(
        script: String,
        html: String,
    ): String {
        val scriptStart = "<script type=\"text/javascript\">"
        val scriptEnd = "</script>"

        val js = scriptStart + script + scriptEnd

        Validation.checkNotEmpty(html, "HTML is null or empty")

        val startCommentPattern = "<!--"
        val endCommentPattern = "-->"
        // Each entry holds the index of a comment opener and the index where its closer begins, or
        // the html length when unclosed. For example, a<!--x-->b gives [1, 6] and the scan resumes
        // at 9, while <!--x gives [0, 5].
        val commentsStack = ArrayList<IntArray>()

        var start = 0
        val htmlLength = html.length

        while (start < htmlLength) {
            val commentStart = html.indexOf(
                string = startCommentPattern,
                startIndex = start
            )

            if (commentStart < 0) {
                break
            }

            // The search starts at the opener itself, so in <!--> the opener's dashes are taken as
            // the closer.
            val commentEnd = html.indexOf(
                string = endCommentPattern,
                startIndex = commentStart
            )

            if (commentEnd < 0) {
                commentsStack += intArrayOf(commentStart, htmlLength)
                break
            }

            commentsStack += intArrayOf(commentStart, commentEnd)

            start = commentEnd + endCommentPattern.length
        }

        val comments = commentsStack.toTypedArray()

        // Sized for script plus html plus a small margin; the same buffer is handed to every
        // attempt below.
        val buffer = StringBuilder(js.length + html.length + 16)

        // Attempts run in the order head open, head close, body open, body close, html open, html
        // close, then any tag. The first one that returns true supplies the buffer contents, and
        // when all fail the script is simply prepended.
        return when {
            HtmlPatterns.insertAfterMatch(
                html,
                buffer = buffer,
                insertionPattern = HtmlPatterns.headOpen,
                js = js,
                comments = comments,
            ) -> {
                buffer.toString()
            }
            HtmlPatterns.insertBeforeMatch(
                html,
                buffer = buffer,
                insertionPattern = HtmlPatterns.headClose,
                js = js,
                comments = comments,
            ) -> {
                buffer.toString()
            }
            HtmlPatterns.insertAfterMatch(
                html,
                buffer = buffer,
                insertionPattern = HtmlPatterns.bodyOpen,
                js = js,
                comments = comments,
            ) -> {
                buffer.toString()
            }
            HtmlPatterns.insertBeforeMatch(
                html,
                buffer = buffer,
                insertionPattern = HtmlPatterns.bodyClose,
                js = js,
                comments = comments,
            ) -> {
                buffer.toString()
            }
            HtmlPatterns.insertAfterMatch(
                html,
                buffer = buffer,
                insertionPattern = HtmlPatterns.htmlOpen,
                js = js,
                comments = comments,
            ) -> {
                buffer.toString()
            }
            HtmlPatterns.insertBeforeMatch(
                html,
                buffer = buffer,
                insertionPattern = HtmlPatterns.htmlClose,
                js = js,
                comments = comments,
            ) -> {
                buffer.toString()
            }
            HtmlPatterns.insertBeforeMatch(
                html,
                buffer = buffer,
                insertionPattern = HtmlPatterns.anyTag,
                js = js,
                comments = comments,
            ) -> {
                buffer.toString()
            }
            else -> {
                js + html
            }
        }
    }

    @Composable
    @JvmStatic
    fun <T> rememberState(value: T): MutableState<T> {
        // The state is created once per call site with the first value. Every recomposition writes
        // the current value back, and the structural-equality policy keeps an equal value from
        // counting as a change.
        val state = remember {
            createParcelableState(
                value = value,
                policy = structuralEqualityPolicy()
            )
        }

        state.value = value

        return state
    }

    @JvmStatic
    fun <T> createParcelableState(
        value: T,
        policy: SnapshotMutationPolicy<T>,
    ): MutableState<T> {
        return mutableStateOf(value, policy)
    }

    /** The same state, typed as its caller keeps it (on Android, compose-runtime's ParcelableSnapshotMutableState). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <S> mutableState(value: Any?, policy: SnapshotMutationPolicy<Any?>): S = mutableStateOf(value, policy) as S

    /**
     * Every branch except the already-focused one dereferences direction, so a null direction
     * throws NullPointerException there.
     */
    @JvmStatic
    fun View.requestFocusInDirection(
        direction: Int?,
        previouslyFocusedRect: Rect?,
    ): Boolean {
        if (this !is ViewGroup) {
            return requestFocus(direction!!, previouslyFocusedRect)
        }

        if (isFocused) {
            return true
        }

        // A focusable group whose subtree holds no focus takes focus itself instead of searching
        // its children.
        if (isFocusable && !hasFocus()) {
            return requestFocus(direction!!, previouslyFocusedRect)
        }

        // A Compose host view (the compose owner view) takes focus itself instead of searching its children.
        if (this is androidx.compose.ui.platform.ViewRootForTest) {
            return requestFocus(direction!!, previouslyFocusedRect)
        }

        // With a previous rect the search starts from that rect; if nothing is found, the group
        // itself requests focus.
        if (previouslyFocusedRect != null) {
            val findNextFocusFromRect = FocusFinder.getInstance().findNextFocusFromRect(
                this,
                previouslyFocusedRect,
                direction!!
            )

            return if (findNextFocusFromRect != null) {
                findNextFocusFromRect.requestFocus(direction!!, previouslyFocusedRect)
            } else {
                requestFocus(direction!!, previouslyFocusedRect)
            }
        }

        // Otherwise the search starts from the focused descendant, or from no view when nothing in
        // this group has focus.
        val sourceFocus = if (hasFocus()) findFocus() else null

        val nextFocus = FocusFinder.getInstance().findNextFocus(
            this,
            sourceFocus,
            direction!!,
        )

        return if (nextFocus != null) {
            nextFocus.requestFocus(direction!!)
        } else {
            requestFocus(direction!!)
        }
    }

    @JvmStatic
    fun View.setOnBackPressedDispatcherOwner(onBackPressedDispatcherOwner: OnBackPressedOwner) {
        // Stored as a tag on this view under that id, replacing any owner set there earlier.
        setTag(
            ViewIds3.view_tree_on_back_pressed_dispatcher_owner,
            onBackPressedDispatcherOwner,
        )
    }

    /** The activity a context belongs to, found through its wrappers, or null when there is none. */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /**
     * Always throws, as does throwIllegalState; neither returns.
     */
    @JvmStatic
    fun throwIllegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun throwIllegalState(message: String) {
        throw IllegalStateException(message)
    }

    /**
     * Inverse of unmapFocusDirection over the six directions, and any other value gives null; e.g.
     * IntHolder2(5) gives FOCUS_UP, and FOCUS_UP maps back to IntHolder2(5).
     */
    @JvmStatic
    fun IntHolder2.mapFocusDirection(): Int? {
        return when {
            this == IntHolder2(5) -> View.FOCUS_UP
            this == IntHolder2(6) -> View.FOCUS_DOWN
            this == IntHolder2(3) -> View.FOCUS_LEFT
            this == IntHolder2(4) -> View.FOCUS_RIGHT
            this == IntHolder2(1) -> View.FOCUS_FORWARD
            this == IntHolder2(2) -> View.FOCUS_BACKWARD
            else -> null
        }
    }

    @JvmStatic
    fun Int.unmapFocusDirection(): IntHolder2? {
        return when (this) {
            View.FOCUS_DOWN -> IntHolder2(6)
            View.FOCUS_BACKWARD -> IntHolder2(2)
            View.FOCUS_FORWARD -> IntHolder2(1)
            View.FOCUS_LEFT -> IntHolder2(3)
            View.FOCUS_RIGHT -> IntHolder2(4)
            View.FOCUS_UP -> IntHolder2(5)
            else -> null
        }
    }

    /**
     * Reports a move for any arguments, nulls included.
     */
    override fun isMoved(
        result: Any?,
        from: File?,
        to: File?,
    ): Boolean {
        return true
    }

    /**
     * Reads the whole body as text and parses it as a Long, so 42 gives 42L. Empty or non-numeric
     * text, or an argument that is not a ResponseBody, throws.
     */
    override fun convert(body: Any?): Any? {
        body as ResponseBody

        return body.string().toLong()
    }


}

/*
 * Collects lowercase text hints from Android views and tests whether any hint contains one of a
 * list of keys. The hints are class name, tag, content description and resource entry name, plus
 * TextView texts from a subtree or from a view's siblings. Each entry point first asks CrashGuard
 * whether it is disabled and returns false or null if so. Any Throwable goes to
 * CrashGuard.handleThrowable instead of propagating. collectChildTexts calls collectTexts on each
 * sibling, and collectTexts recurses into child views.
 */
package unnamed

import android.content.res.Resources
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.util.Locale
import com.facebook.appevents.codeless.internal.ViewHierarchy

object ViewHierarchyHelper {
    
    @JvmStatic
    internal fun containsAnyKey(
        indicators: ArrayList<String>,
        keys: ArrayList<String>
    ): Boolean {
        if (CrashGuard.isDisabled(ViewHierarchyHelper::class.java)) return false
        try {
            for (indicator in indicators) {
                // This check uses the object itself rather than its class; when it reports
                // disabled, only that indicator is skipped.
                if (CrashGuard.isDisabled(this)) continue
                try {
                    for (key in keys) {
                        // Matching is case-sensitive, e.g. "login_button" contains "login" but not
                        // "Login", while the hints from collectViewIndicators are lowercase.
                        if (indicator.contains(key, false)) {
                            return true
                        }
                    }
                } catch (e: Throwable) {
                    // An error while scanning one indicator is reported, and the loop moves on to
                    // the next indicator.
                    CrashGuard.handleThrowable(this, e)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(ViewHierarchyHelper::class.java, e)
            return false
        }
        return false
    }

    @JvmStatic
    internal fun collectViewIndicators(view: View): ArrayList<String>? {
        if (CrashGuard.isDisabled(ViewHierarchyHelper::class.java)) return null
        try {
            val indicators = ArrayList<String>()

            // canonicalName is null for anonymous and local classes, so the binary name is used
            // instead.
            indicators.add(view.javaClass.canonicalName ?: view.javaClass.name)

            val tag = view.tag
            if (tag != null) {
                indicators.add(tag.toString())
            }
            val contentDescription = view.contentDescription
            if (contentDescription != null) {
                indicators.add(contentDescription.toString())
            }
            // A missing resource name is swallowed, so the tag, description and class name
            // gathered so far are still returned.
            try {
                if (view.id != View.NO_ID) {
                    val resourceName = view.resources.getResourceName(view.id)
                    // "package:type/entry" -> keep the entry name
                    val parts = Regex("/").split(resourceName).toTypedArray()
                    // A name with more or fewer than one '/' adds nothing.
                    if (parts.size == 2) {
                        indicators.add(parts[1])
                    }
                }
            } catch (e: Resources.NotFoundException) {
            }
            val result = ArrayList<String>()
            for (indicator in indicators) {
                // Empty hints and hints over 100 characters are dropped; a hint of exactly 100
                // characters is kept.
                if (indicator.isNotEmpty() && indicator.count() <= 100) {
                    result.add(indicator.lowercase(Locale.getDefault()))
                }
            }
            return result
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(ViewHierarchyHelper::class.java, e)
            return null
        }
    }


    internal fun collectTexts(view: View): ArrayList<String>? {
        if (CrashGuard.isDisabled(this)) return null
        try {
            val texts = ArrayList<String>()
            
            // Checked before TextView because EditText is a TextView subclass; typed input is
            // never collected, and nothing is returned beneath it.
            if (view is EditText) {
                return texts
            }
            if (view is TextView) {
                val text = view.text.toString()
                // The limit here is strictly under 100 characters, unlike collectViewIndicators.
                if (text.isNotEmpty() && text.count() < 100) {
                    texts.add(text.lowercase(Locale.getDefault()))
                }
            } else {
                
                for (child in ViewHierarchy.getChildrenOfView(view)) {
                    // If any child call returns null, !! throws, and the catch below turns the
                    // whole walk into null.
                    texts.addAll(collectTexts(child)!!)
                }
            }
            return texts
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
            return null
        }
    }

    @JvmStatic
    internal fun collectChildTexts(view: View): ArrayList<String>? {
        if (CrashGuard.isDisabled(ViewHierarchyHelper::class.java)) return null
        try {
            val texts = ArrayList<String>()
            // A view with no parent yields an empty list rather than null.
            val viewRoot = ViewHierarchy.getParentOfView(view) ?: return texts
            
            for (child in ViewHierarchy.getChildrenOfView(viewRoot)) {
                // Only the view's siblings are searched; the view itself is left out.
                if (view != child) {
                    texts.addAll(collectTexts(child)!!)
                }
            }
            return texts
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(ViewHierarchyHelper::class.java, e)
            return null
        }
    }
}

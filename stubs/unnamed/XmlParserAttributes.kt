// Stand-in for AndroidX core's TypedArrayUtils.hasAttribute, as the XmlPullParser extension that the copy of Compose's AndroidVectorParser calls.
package unnamed

import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/**
 * Whether the current tag of the parser has the attribute of the Android namespace.
 */
fun XmlPullParser.hasAttribute(name: String): Boolean = TypedArrayUtils.hasAttribute(this, name)

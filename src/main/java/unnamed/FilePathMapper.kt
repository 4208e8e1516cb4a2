package unnamed

import kotlin.jvm.functions.Function2
import okio.Path.Companion.toPath

/**
 * Round-trips the path text through toPath with the normalize flag before wrapping it.
 */
object FilePathMapper : ArityLambda(2), Function2<FilePath, PathAttributes, FileReference> {
    override fun invoke(path: FilePath, options: PathAttributes): FileReference {
        val s = path.toString().toPath(true).toString()
        return FileReference(s)
    }
}

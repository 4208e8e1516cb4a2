package unnamed

import kotlin.jvm.functions.Function2

/**
 * Round-trips the path text through FilePath.get with the true flag before wrapping it.
 */
object FilePathMapper : ArityLambda(2), Function2<FilePath, PathAttributes, FileReference> {
    override fun invoke(path: FilePath, options: PathAttributes): FileReference {
        val s = FilePath.Companion.get(path.bytes.utf8(), true).bytes.utf8()
        return FileReference(s)
    }
}

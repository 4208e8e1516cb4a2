package unnamed

import android.net.Uri

/** Told of the file picked in the file browser, with its address. */
fun interface FileSelectionListener {
    fun onFileSelected(item: FileItem, uri: Uri)
}

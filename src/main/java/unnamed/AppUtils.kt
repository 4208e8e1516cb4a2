/*
 * Bundles unrelated helpers behind one class and its companion object. As an instance it
 * implements three callback interfaces: dex installation calls go to DexLoader and
 * PathListPatcher, the task continuation turns a failed task into a failed task carrying an
 * ErrorBase, and the two listener callbacks do nothing. The companion holds stateless helpers for
 * contexts, dates, Facebook share bundles, recursive file deletion, bit packing and zip
 * extraction, marked @JvmStatic or @JvmField so Java callers reach them without going through
 * Companion. The file helpers call each other: deletePath goes through deleteFile, which recurses
 * via clearDirectory, and unzip ends by removing folders with deleteFile.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.internal.firebase_auth_api.zzag
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class AppUtils : DexInstaller, Continuation<Any?, Any?>, LoadListener {

    override fun install(
        classLoader: ClassLoader,
        source: File,
        file: File,
        flag: Boolean
    ): Boolean {
        // Hands all four arguments to DexLoader.load together with fresh helper instances and the
        // "zip" string, and returns its result unchanged.
        return DexLoader.load(classLoader, source, file, flag, CoroutineLauncher2(),
            "zip", CommonUtils())
    }

    override fun installSecondary(classLoader: ClassLoader, apexPackageInfo: HashSet<*>) {
        // Forwards to PathListPatcher.patch with a new ElementFactory; nothing is returned or
        // checked here.
        PathListPatcher.patch(classLoader, apexPackageInfo, ElementFactory(9))
    }

    override fun onFinished() {
    }

    /**
     * Success yields an already-completed task with a null result, so the chained task finishes
     * without a value. On failure the exception message, or an empty string when there is no
     * exception, is passed through zzag.zzb into an ErrorBase tagged INTERNAL_ERROR and returned
     * as a failed task.
     */
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            return Tasks.forResult<Any?>(null)
        }
        val exception = task.exception
        val message = if (exception != null) exception.message else ""
        return Tasks.forException<Any?>(ErrorBase("INTERNAL_ERROR", zzag.zzb(message)))
    }

    override fun onEvent(name: String, flag: Boolean) {
        // nothing to do
    }

    companion object {
        @JvmField
        val DEFAULT_ERROR: ErrorCode = ErrorCode(1008)

        @JvmStatic
        fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

        /**
         * Only an Activity can count as alive: any other Context, such as an application context,
         * reports true, as does an Activity that is finishing or already destroyed.
         */
        @JvmStatic
        val Context.isContextDead: Boolean
            get() {
                val activity = this as? Activity
                return activity == null || activity.isFinishing || activity.isDestroyed
            }

        /**
         * Builds a VIEW intent for the trimmed URL and starts it from this context. Any Throwable,
         * for example when no app can handle the intent, is logged with the raw URL and not
         * rethrown.
         */
        @JvmStatic
        fun Context.openUrl(url: String) {
            try {
                url.isBlank()
                val urlEvents = url.trim()
                // Urls without a scheme are opened as https
                val urlEventsFull = if (!urlEvents.contains("://")) {
                    "https://$urlEvents"
                } else {
                    urlEvents
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlEventsFull))
                // The browser application-id extra carries this app's package name, which lets
                // browsers that honour it reuse one window for links from this app.
                intent.putExtra("com.android.browser.application_id", packageName)
                startActivity(intent)
            } catch (e: Throwable) {
                AppLogger.DEFAULT.error("Error when opening URL<$url>", e)
            }

        }

        /**
         * Compares year, month and day of month as read by calendars in the default time zone, so
         * the time of day is ignored: 23:59 and 00:01 of the same date match, while 00:01 of the
         * next day does not. A null first date always gives false.
         */
        @JvmStatic
        fun isSameDay(date1: Date?, date2: Date): Boolean {
            if (date1 == null) return false

            val cal1 = Calendar.getInstance()
            cal1.time = date1
            val cal2 = Calendar.getInstance()
            cal2.time = date2

            return Arrays.equals(
                arrayOf(
                    cal1.get(Calendar.YEAR),
                    cal1.get(Calendar.MONTH),
                    cal1.get(Calendar.DAY_OF_MONTH)
                ),
                arrayOf(
                    cal2.get(Calendar.YEAR),
                    cal2.get(Calendar.MONTH),
                    cal2.get(Calendar.DAY_OF_MONTH)
                )
            )

        }

        /**
         * Link content gets only the common bundle; photo content gets the common bundle plus the
         * PHOTOS list resolved for callId, an empty list when ShareUtils returns null; video
         * content and any other content type give null.
         */
        @JvmStatic
        fun buildShareBundle(callId: UUID, shareContent: ShareContent<*, *>): Bundle? {
            var bundle: Bundle? = null
            if (shareContent is ShareLinkContent) {
                bundle = buildCommonBundle(shareContent)
            } else if (shareContent is SharePhotoContent) {
                val photoUrls: List<String> = ShareUtils.getPhotoUrls(shareContent, callId) ?: emptyList()
                bundle = buildCommonBundle(shareContent)
                bundle.putStringArrayList("com.facebook.platform.extra.PHOTOS", ArrayList(photoUrls))
            } else if (shareContent is ShareVideoContent) {
                bundle = null
            }
            return bundle
        }

        /**
         * Fills LINK, PLACE and REF through k0 and always sets DATA_FAILURES_FATAL to false.
         * FRIENDS is added only when c() returns a non-empty collection, so a null or empty one
         * leaves the key absent instead of storing an empty list.
         */
        @JvmStatic
        fun buildCommonBundle(content: ShareContent<*, *>): Bundle {
            val bundle = Bundle()
            com.facebook.internal.k0.I(bundle, "com.facebook.platform.extra.LINK", content.a())
            com.facebook.internal.k0.H(
                bundle,
                "com.facebook.platform.extra.PLACE",
                content.f()
            )
            com.facebook.internal.k0.H(bundle, "com.facebook.platform.extra.REF", content.g())
            bundle.putBoolean(
                "com.facebook.platform.extra.DATA_FAILURES_FATAL",
                false
            )
            val collection: Collection<String?>? = content.c()
            if (!collection.isNullOrEmpty()) {
                bundle.putStringArrayList(
                    "com.facebook.platform.extra.FRIENDS",
                    ArrayList(collection)
                )
            }
            return bundle
        }

        /**
         * Deletes everything below directory but keeps directory itself. Subdirectories are
         * emptied recursively before their own delete, because File.delete cannot remove a
         * non-empty directory. listFiles returns null for a non-directory or on an I/O error, and
         * then nothing happens.
         */
        @JvmStatic
        fun clearDirectory(directory: File) {
            directory.listFiles()?.forEach {
                if (it.isDirectory) {
                    clearDirectory(it)
                    it.delete()
                } else {
                    deleteFile(it)
                }
            }
        }

        /**
         * Handles files and directories alike: a directory is emptied through clearDirectory
         * first, which calls back here for each plain file. A missing path returns at once, and
         * delete failures are not reported.
         */
        @JvmStatic
        fun deleteFile(file: File) {
            if (file.exists().not()) {
                return
            }
            if (file.isDirectory) {
                clearDirectory(file)
            }
            file.delete()
        }

        /**
         * A null or empty path is ignored; any other path goes to deleteFile.
         */
        @JvmStatic
        fun deletePath(path: String?) {
            if (TextUtils.isEmpty(path)) {
                return
            }
            val file = File(path)
            deleteFile(file)
        }

        /**
         * Splits input into its upper and lower 32-bit halves and repacks them with packInts, so
         * the result equals input: 0x1_0000_0002 gives halves 1 and 2 and packs back to
         * 0x1_0000_0002.
         */
        @JvmStatic
        fun hashLong(input: Long): Long {
            return packInts(
                (input shr 32).toInt(),
                (input and -0x1).toInt()
            )
        }

        /**
         * pack Int value to Long type
         */
        @JvmStatic
        fun packInts(hight: Int, low: Int): Long {
            // Masking low with 0xFFFFFFFF stops its sign from spreading into the upper half:
            // packInts(1, -1) gives 0x1_FFFFFFFF, whereas an unmasked -1 would OR in all ones and
            // give -1.
            return ((hight.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL))
        }

        /**
         * Anonymous classes have an empty simple name, so their full binary name, such as Outer$1,
         * is used instead. The identity hash is printed as lowercase hex padded to at least seven
         * digits, so 0xabc becomes "0000abc".
         */
        @JvmStatic
        fun toIdentityString(`object`: Any): String{
            val s = if (`object`.javaClass.isAnonymousClass) `object`.javaClass.name else `object`.javaClass.simpleName
            val string = String.format("%07x", System.identityHashCode(`object`))

            return "$s@$string"
        }

        /**
         * Moves only string values: the value is read with getString, so a non-string value under
         * keyFrom arrives at keyTo as null. When keyFrom is absent nothing changes and any
         * existing keyTo value stays.
         */
        @JvmStatic
        fun moveBundleKey(bundle: Bundle, keyFrom: String, keyTo: String) {
            if (!bundle.containsKey(keyFrom)) {
                return
            }
            bundle.putString(keyTo, bundle.getString(keyFrom))
            bundle.remove(keyFrom)
        }

        /**
         * Extracts every entry of the archive at zipFile into folderPath, skipping any entry whose
         * canonical target lies outside folderPath. Directory entries are built by appending the
         * entry name to folderPath as a plain string, so folderPath is expected to end with a
         * separator. The ZipFile is closed even when extraction throws, and an exception from one
         * entry stops the whole extraction.
         */
        @JvmStatic
        fun unzip(zipFile: String, folderPath: String) {
            val zipFile = ZipFile(zipFile)
            val baseDir = File(folderPath).canonicalFile
            val entries = zipFile.entries()
            val buffer =
                ByteArray(1024 * 2)
            try {
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement() as ZipEntry
                if (entry.isDirectory) {
                    val dirPath = StringBuilder(folderPath).append(entry.name.trim()).toString()
                    if (!isInsideDirectory(baseDir, File(dirPath))) {
                        continue
                    }
                    (File(dirPath)).mkdir()
                } else {
                    // Backslashes become forward slashes before splitting, so a\b\c.txt and
                    // a/b/c.txt both give segments a, b and c.txt. Trailing empty segments are
                    // dropped, and every segment but the last becomes a directory under
                    // folderPath.
                    val name = entry.name.replace("\\", "/")
                    val filePaths: Array<String> = name.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var fileDir = File(folderPath)
                    val file: File = if (filePaths.size > 1) {
                        for (i in 0 until filePaths.size - 1) {
                            val `val` = filePaths[i]
                            fileDir = File(fileDir, `val`)
                        }
                        // Parent directories are checked before mkdirs, so an entry such as
                        // ../x/y.txt creates nothing outside folderPath; the final file is checked
                        // again below.
                        if (!isInsideDirectory(baseDir, fileDir)) {
                            continue
                        }
                        if (!fileDir.exists()) {
                            fileDir.mkdirs()
                        }
                        val `val` = filePaths[filePaths.size - 1]
                        File(fileDir, `val`)
                    } else {
                        File(fileDir, name)
                    }
                    // Single-segment names reach this point without any earlier check.
                    if (!isInsideDirectory(baseDir, file)) {
                        continue
                    }
                    val bos =
                        BufferedOutputStream(
                            FileOutputStream(file)
                        )
                    val bis = BufferedInputStream(zipFile.getInputStream(entry))
                    // A failed copy removes the partial file and is rethrown; both streams are still closed.
                    try {
                        var len: Int
                        while (bis.read(buffer).also { len = it } != -1) {
                            bos.write(buffer, 0, len)
                        }
                        bos.flush()
                    } catch (e: Exception) {
                        StreamUtils.closeQuietly(bos)
                        file.delete()
                        throw e
                    } finally {
                        StreamUtils.closeQuietly(bis)
                        StreamUtils.closeQuietly(bos)
                    }
                }
            }
            } finally {
                zipFile.close()
            }
            // Remove the macOS metadata folders that archivers add
            val tempPath = File(folderPath)
            if (tempPath.exists()) {
                tempPath.listFiles()
                    ?.filter {
                        val fileName = it.name
                        it.isDirectory && fileName.contains("MACOS", true)
                    }
                    ?.forEach { deleteFile(it) }
            }
        }

        /**
         * Compares canonical paths, which resolves .. and symbolic links. Appending the separator
         * keeps a sibling that shares the prefix out: with base /data/out, /data/out2/a is
         * rejected while /data/out/a and /data/out itself pass.
         */
        private fun isInsideDirectory(baseDir: File, target: File): Boolean {
            val basePath = baseDir.canonicalPath
            val targetPath = target.canonicalPath
            return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
        }

        @JvmStatic
        fun Context.createThemedDialog(): ThemedContextWrapper {
            return ThemedContextWrapper(this, R.style.BaseTheme)
        }
    }
}

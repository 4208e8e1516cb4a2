/*
 * Downloads a URL into a file on the AsyncTask background thread. On the main thread it passes the
 * file to a callback when the copy succeeded. doInBackground casts its parameters to strings and
 * calls download, which copies the body in 8192-byte chunks. Each entry point first consults
 * CrashGuard.check and sends any Throwable to CrashGuard.report, returning null instead of
 * propagating.
 */
package unnamed

import android.os.AsyncTask
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection

class FileDownloadTask(val uriStr: String, val destFile: File, val onSuccess: Callback2) : AsyncTask<Any?, Any?, Any?>() {
    interface Callback2 {
        fun onFileReady(file: File)
    }

    // Downloads the resource at uriStr into destFile; returns whether it succeeded
    fun download(vararg args: String): Boolean? {
        if (CrashGuard.check(this)) return null
        try {
            return try {
                val url = URL(uriStr)
                // This connection only supplies the content length; the body is read from a
                // separate stream opened by openStream.
                val urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                val contentLength = urlConnection.getContentLength()
                val `is` = DataInputStream(FirebasePerfUrlConnection.openStream(url))
                try {
                    val fos = DataOutputStream(FileOutputStream(destFile))
                    try {
                        val buffer = ByteArray(8192)
                        var remaining = contentLength.toLong()
                        // A negative length, which getContentLength returns when it is unknown,
                        // reads until end of stream. Otherwise exactly that many bytes are read,
                        // e.g. 10000 as 8192 then 1808.
                        while (contentLength < 0 || remaining > 0) {
                            val toRead = if (contentLength < 0) buffer.size else minOf(buffer.size.toLong(), remaining).toInt()
                            val read = `is`.read(buffer, 0, toRead)
                            if (read == -1) {
                                if (contentLength < 0) break
                                // The stream ended before the announced length; the EOFException
                                // is caught below and makes the result false.
                                throw EOFException()
                            }
                            fos.write(buffer, 0, read)
                            remaining -= read
                        }
                        fos.flush()
                    } finally {
                        // A failed copy still closes the file, leaving whatever bytes were already
                        // written.
                        fos.close()
                    }
                } finally {
                    `is`.close()
                }
                true
            } catch (e: Exception) {
                // Exceptions give false, while other Throwables reach the outer catch and give
                // null.
                false
            }
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
            return null
        }
    }

    override fun doInBackground(vararg params: Any?): Any? {
        if (CrashGuard.check(this)) return null
        try {
            // AsyncTask hands the parameters over as an Object array, so each is cast on its own.
            return download(*Array(params.size) { params[it] as String })
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
            return null
        }
    }

    override fun onPostExecute(result: Any?) {
        if (CrashGuard.check(this)) return
        try {
            // A null result from a skipped or failed background run makes this cast throw, and the
            // outer catch reports it.
            val success = result as Boolean
            if (CrashGuard.check(this)) return
            if (success) {
                try {
                    // Callback failures are reported here so they stay separate from failures of
                    // the result handling.
                    onSuccess.onFileReady(destFile)
                } catch (t: Throwable) {
                    CrashGuard.report(this, t)
                }
            }
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
        }
    }
}

/*
 * Runs one HTTP request over a wrapped URLConnection on a background task. While the connection
 * field is set, callers configure headers, cookies and a request body through the StreamSink
 * methods. DownloadTask then connects, uploads any body, and streams the response into the file
 * writer or an in-memory buffer before building a ResponseData. Upload and download progress is
 * throttled by ProgressOutputStream and handed to the request on the task's progress thread.
 * Failures are classified by reportError, which stores the error and cancels the task; onCancelled
 * then reports either the stored error or the completed response to the callback. The connection
 * field is shared by all of these: the setters ignore calls when it is null, and the background
 * run clears it when it finishes.
 */
package com.opera.android.http;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.opera.android.App;
import com.opera.android.utilities.BackgroundTask;
import com.opera.android.utilities.StringUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.ConnectException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.chromium.net.NetworkException;

import unnamed.ErrorReporter;
import unnamed.FileWriter;
import unnamed.HeaderMapRequest;
import unnamed.HttpResponse;
import unnamed.IoUtils;
import unnamed.StreamSink;
import unnamed.ThreadUtils;
import unnamed.WrappedUrlConnection;

public class ObspDownload2 implements StreamSink {
    /**
     * Used by setUserAgent to encode its text into a fixed-length request body.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");
    @Nullable
    public WrappedUrlConnection connection;
    /**
     * Decides whether each ProgressOutputStream publishes updates; reset() turns it on.
     */
    public boolean progressEnabled;
    @Nullable
    public String errorMessage;
    @Nullable
    public HttpClient.Request.Error errorType;
    @NonNull
    public final HttpClient.Request request;
    @Nullable
    public FileWriter outputSink;
    @Nullable
    public InputStream requestBody;
    @Nullable
    public ResponseData response;
    /**
     * True only when the failure happened on an HTTPS connection that allows retry while the
     * shared httpsFailed flag was set.
     */
    public boolean secure;
    @Nullable
    public final String userAgent;
    @NonNull
    public final DownloadTask task;

    /**
     * Reported by applyCookies when the request URL can't be parsed as a URI; applyHeaders adds
     * the offending URL under the Bad_Url key.
     */
    public static final class BadUrlException extends HeaderMapRequest {
        @NonNull
        public final String url;

        public BadUrlException(@NonNull String url) {
            super("Unable to convert URL to URI");
            this.url = url;
        }

        @Override
        public final void applyHeaders(@NonNull Map<String, String> map) {
            map.put("Bad_Url", this.url);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class DownloadTask extends BackgroundTask {
        @NonNull
        public final RequestQueue.Callback callback;

        public DownloadTask(@NonNull RequestQueue.Callback callback) {
            this.callback = callback;
        }

        @Override
        public final Object doInBackground(Object[] params) {
            ObspDownload2 download = ObspDownload2.this;
            // Nothing to do when the connection was already released or the task was cancelled
            // before it started.
            if (download.connection == null || download.isCancelled()) {
                return null;
            }
            OutputStream outputStream = null;
            InputStream inputStream = null;
            // Exits on cancel close only what they opened themselves
            boolean closeStreams = true;
            try {
                SystemClock.elapsedRealtime();
                download.connection.connect();
                SystemClock.elapsedRealtime();
                if (download.isCancelled()) {
                    closeStreams = false;
                    return null;
                }
                if (download.requestBody != null) {
                    SystemClock.elapsedRealtime();
                    outputStream = download.connection.getOutputStream();
                    SystemClock.elapsedRealtime();
                    BufferedOutputStream bufferedStream;
                    // An already buffered stream is reused so the body isn't buffered twice.
                    if (outputStream instanceof BufferedOutputStream) {
                        bufferedStream = (BufferedOutputStream) outputStream;
                    } else {
                        bufferedStream = new BufferedOutputStream(outputStream);
                    }
                    boolean reportProgress = download.progressEnabled;
                    InputStream body = download.requestBody;
                    // The upload total is known only for byte array bodies, whose available()
                    // gives the full length; for example, writeBytes with 12 bytes gives a total
                    // of 12, while a chunked sequence body from readFrom gives -1.
                    ProgressOutputStream progressStream = download.new ProgressOutputStream(bufferedStream, reportProgress, true, body instanceof ByteArrayInputStream ? body.available() : -1);
                    outputStream = progressStream;
                    progressStream.reportStart();
                    // onProgress throws an IOException once the task is cancelled, which aborts
                    // this copy and lands in the IOException catch, where reportError ignores it.
                    IoUtils.copy(IoUtils.buffer(download.requestBody), progressStream);
                    progressStream.reportStart();
                    // Pushes the buffered tail to the connection before the response is requested.
                    progressStream.flush();
                    SystemClock.elapsedRealtime();
                    if (download.isCancelled()) {
                        IoUtils.closeQuietly(progressStream);
                        closeStreams = false;
                        return null;
                    }
                }
                SystemClock.elapsedRealtime();
                try {
                    inputStream = download.connection.getInputStream();
                } catch (IOException e) {
                    // Error responses carry their body on the error stream
                    inputStream = download.connection.getErrorStream2();
                    // With no error stream either, the original exception is rethrown so
                    // reportError can classify it.
                    if (inputStream == null) {
                        throw e;
                    }
                }
                SystemClock.elapsedRealtime();
                inputStream = IoUtils.buffer(inputStream);
                if (!download.isCancelled()) {
                    WrappedUrlConnection current = download.connection;
                    current.connect();
                    // Taken from the underlying connection; -1 when the server sent no length.
                    int contentLength = current.connection.getContentLength();
                    OutputStream sink;
                    ByteArrayOutputStream bufferStream;
                    if (download.outputSink != null) {
                        sink = new BufferedOutputStream(download.outputSink);
                        bufferStream = null;
                    } else {
                        // The buffer starts at the announced length, or at 16384 bytes when it is
                        // unknown, and grows as needed; for example, a Content-Length of 5000
                        // gives a 5000-byte initial buffer.
                        bufferStream = new ByteArrayOutputStream(contentLength < 0 ? 16384 : contentLength);
                        sink = bufferStream;
                    }
                    ProgressOutputStream progressStream = download.new ProgressOutputStream(sink, download.progressEnabled, false, contentLength);
                    progressStream.reportStart();
                    IoUtils.copy(inputStream, progressStream);
                    progressStream.reportStart();
                    progressStream.flush();
                    SystemClock.elapsedRealtime();
                    // The status is read only after the whole body has been copied.
                    int responseCode = download.connection.getResponseCode2();
                    // The base isRetryableStatus always returns false, so every status is kept
                    // here; a subclass returning true leaves response null.
                    if (!download.isRetryableStatus(responseCode)) {
                        WrappedUrlConnection finished = download.connection;
                        finished.connect();
                        Map<String, List<String>> headerFields = finished.connection.getHeaderFields();
                        // When the body went to outputSink, an empty array is stored and getBody
                        // then returns null.
                        byte[] body = bufferStream != null ? bufferStream.toByteArray() : new byte[0];
                        download.response = new ResponseData(responseCode, headerFields, body);
                    }
                }
            } catch (IOException e) {
                download.reportError(e);
            } catch (RuntimeException e) {
                download.reportError(e);
            } catch (OutOfMemoryError e) {
                // reportError takes an Exception, so the error is wrapped; it is then classified
                // as COMMUNICATION_ERROR.
                download.reportError(new RuntimeException(e));
            } finally {
                if (closeStreams) {
                    IoUtils.closeQuietly(outputStream);
                    IoUtils.closeQuietly(inputStream);
                }
                // Disconnect runs on every exit of the try block; clearing the field afterwards
                // makes onPostExecute and the setters see the request as finished.
                download.connection.disconnect2();
                download.connection = null;
            }
            return null;
        }

        @Override
        public final void onCancelled(Object result) {
            ObspDownload2 download = ObspDownload2.this;
            ResponseData responseData = download.response;
            RequestQueue.Callback callback = this.callback;
            if (responseData != null) {
                callback.errorType = null;
                callback.complete();
                return;
            }
            HttpClient.Request.Error type = download.errorType;
            if (type == null) {
                type = HttpClient.Request.Error.CONNECT_FAILED;
            }
            boolean secureError = download.secure;
            callback.errorType = type;
            callback.secureError = secureError;
            callback.complete();
        }

        @Override
        public final void onPostExecute(Object result) {
            ObspDownload2 download = ObspDownload2.this;
            WrappedUrlConnection wrappedUrlConnection = download.connection;
            if (wrappedUrlConnection != null) {
                download.connection = null;
                App.backgroundExecutor.execute(wrappedUrlConnection::disconnect2);
            }
            this.callback.complete();
        }

        /**
         * Lets ProgressOutputStream reach the task's publishProgress.
         */
        public final void publish(HttpClient.Request.Progress[] progress) {
            publishProgress((Object[]) progress);
        }

        @Override
        public final void onProgressUpdate(Object[] values) {
            // Each publish sends a single Progress, so only the first element is used.
            HttpClient.Request.Progress[] updates = (HttpClient.Request.Progress[]) values;
            HttpClient.Request request = ObspDownload2.this.request;
            HttpClient.Request.Progress progress = updates[0];
            // Updates arriving after the request finished are dropped; uploads report only bytes
            // sent, downloads also report the total, which may be -1.
            if (!request.finished) {
                if (progress.isUpload) {
                    request.onUploadProgress(progress.bytes);
                } else {
                    request.onDownloadProgress(progress.bytes, progress.total);
                }
            }
        }
    }

    /**
     * slot is passed as the upload flag of each Progress: true for the request body stream and
     * false for the response stream.
     */
    public final class ProgressOutputStream extends unnamed.ProgressOutputStream {
        public long lastProgressTime;
        public final boolean reportProgress;
        public final boolean slot;
        public final int totalLength;

        public ProgressOutputStream(@NonNull OutputStream outputStream, boolean reportProgress, boolean slot, int totalLength) {
            super(outputStream);
            this.reportProgress = reportProgress;
            this.slot = slot;
            this.totalLength = totalLength;
        }

        @Override
        public final void onProgress(long count) throws IOException {
            // Throwing here stops an ongoing copy as soon as the task is cancelled.
            if (ObspDownload2.this.isCancelled()) {
                throw new IOException("HttpDownload already cancelled");
            } else if (this.reportProgress) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // Progress is published at most every 200 ms
                if (uptimeMillis >= this.lastProgressTime + 200L) {
                    ObspDownload2.this.task.publish(new HttpClient.Request.Progress[] {new HttpClient.Request.Progress(this.slot, (int) count, this.totalLength)});
                    this.lastProgressTime = uptimeMillis;
                }
            }
        }

        /**
         * Publishes the current bytesWritten without throttling and restarts the 200 ms window; it
         * is called before and after each copy so the starting and final counts reach the request.
         */
        public final void reportStart() {
            if (this.reportProgress) {
                ObspDownload2.this.task.publish(new HttpClient.Request.Progress[] {new HttpClient.Request.Progress(this.slot, (int) this.bytesWritten, this.totalLength)});
                this.lastProgressTime = SystemClock.uptimeMillis();
            }
        }
    }

    /**
     * Header names are lowercased with Locale.US so getHeader lookups ignore case; the null key
     * that HttpURLConnection uses for the status line is dropped.
     */
    public static final class ResponseData implements HttpResponse {
        @NonNull
        public final byte[] body;
        @NonNull
        public final HashMap<String, List<String>> headers;
        public final int statusCode;

        public ResponseData(int statusCode, @Nullable Map<String, List<String>> map, @NonNull byte[] body) {
            this.statusCode = statusCode;
            HashMap<String, List<String>> headers = new HashMap<>();
            if (map != null) {
                for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                    String key = entry.getKey();
                    if (key != null) {
                        // Names that differ only in case collapse into one entry, and the one
                        // iterated last wins.
                        headers.put(key.toLowerCase(Locale.US), entry.getValue());
                    }
                }
            }
            this.headers = headers;
            this.body = body;
        }

        @Override
        @NonNull
        public final Map<String, List<String>> getHeaders() {
            return this.headers;
        }

        @Override
        @Nullable
        public final byte[] getBody() {
            byte[] bytes = this.body;
            // An empty body is reported as null rather than as an empty array.
            return bytes.length == 0 ? null : bytes;
        }

        @Override
        public final long getContentLength() {
            return (long) this.body.length;
        }

        @Override
        @Nullable
        public final ByteArrayInputStream getBodyStream() throws IOException {
            byte[] bytes = this.body;
            return bytes.length == 0 ? null : new ByteArrayInputStream(bytes);
        }

        @Override
        public final int getStatusCode() {
            return this.statusCode;
        }

        @Override
        @Nullable
        public final String getHeader(@NonNull String name) {
            List list = (List) this.headers.get(name.toLowerCase(Locale.US));
            // Only the first value of a repeated header is returned.
            return list != null ? (String) list.get(0) : null;
        }
    }

    /**
     * Must run while the connection is set, because setHeader does nothing otherwise. Cookies from
     * the request's manager are added only when no process-wide CookieHandler exists, since
     * HttpURLConnection applies the default handler on its own.
     */
    public void applyCookies() {
        if (this.userAgent != null) {
            setHeader("user-agent", this.userAgent);
        }
        HttpClient.Request request = this.request;
        CookieManager cookieManager = request.getCookieManager();
        if (cookieManager != null && !hasCookieHandler()) {
            String url = request.url;
            URI uri = null;
            try {
                uri = new URI(url);
            } catch (URISyntaxException e) {
                // An unparsable URL is reported, and the request goes out without cookies.
                ErrorReporter.report(new BadUrlException(url), 10.0F);
            }
            if (uri != null) {
                try {
                    // An empty map of request headers is passed, so the manager picks cookies by
                    // URI alone.
                    for (Map.Entry<String, List<String>> entry : cookieManager.get(uri, Collections.<String, List<String>>emptyMap()).entrySet()) {
                        // All values of each cookie header are sent in one header.
                        if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                            // For example, values a=1 and b=2 become the single value "a=1; b=2".
                            setHeader(entry.getKey(), TextUtils.join("; ", entry.getValue()));
                        }
                    }
                } catch (IOException e) {
                    // The request is sent without cookies when they can't be read
                }
            }
        }
    }

    public boolean hasCookieHandler() {
        return CookieHandler.getDefault() != null;
    }

    /**
     * Does nothing once the task is cancelled, so failures caused by a cancellation aren't
     * reported as errors.
     */
    public final void reportError(@NonNull Exception exception) {
        if (!isCancelled()) {
            HttpClient.Request.Error type = null;
            boolean secureFailure = this.connection != null && this.connection.allowRetry && (this.connection.connection instanceof HttpsURLConnection) && WrappedUrlConnection.httpsFailed.get();
            if (exception instanceof NetworkException) {
                // Only the listed codes map to a specific type; any other code falls through to
                // COMMUNICATION_ERROR.
                switch (((NetworkException) exception).getErrorCode()) {
                    case 1:
                    case 7:
                    case 9:
                        type = HttpClient.Request.Error.CONNECT_FAILED;
                        break;
                    case 4:
                    case 6:
                        type = HttpClient.Request.Error.TIMEOUT;
                        break;
                }
            } else if (exception instanceof SocketTimeoutException) {
                type = HttpClient.Request.Error.TIMEOUT;
            } else if ((exception instanceof ConnectException) || (exception instanceof NoRouteToHostException) || (exception instanceof UnknownHostException)) {
                type = HttpClient.Request.Error.CONNECT_FAILED;
            }
            if (type == null) {
                type = HttpClient.Request.Error.COMMUNICATION_ERROR;
            }
            String message = exception.getMessage();
            this.errorType = type;
            this.errorMessage = message;
            this.secure = secureFailure;
            // The cancel is posted to the main thread and doesn't interrupt the worker;
            // doInBackground notices it through isCancelled and the progress streams.
            ThreadUtils.runOnMainThread(() -> task.cancel(false));
        }
    }

    public final boolean isCancelled() {
        return this.task.isCancelled();
    }

    public boolean isRetryableStatus(int statusCode) {
        // Subclasses may override this to drop the response for particular statuses.
        return false;
    }

    @Override
    public void flush() {
    }

    public WrappedUrlConnection openConnection(@NonNull URL url) throws IOException {
        // Wraps the opened connection with Firebase performance instrumentation.
        return new WrappedUrlConnection((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection()), false);
    }

    @Override
    public final void reset() {
        this.progressEnabled = true;
    }

    @Override
    @Nullable
    public final String getSessionId() {
        if (this.connection == null) {
            return null;
        }
        try {
            // getRequestProperties throws IllegalStateException once the connection is connected,
            // which is caught below and yields null.
            List<String> list = this.connection.connection.getRequestProperties().get("User-Id");
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        } catch (IllegalStateException e) {
            // Request properties can't be read once connected
        }
        return null;
    }

    @Override
    public final boolean isReady() {
        if (this.connection == null) {
            return false;
        }
        // Ready only while a connection is set and that connection allows retry.
        return this.connection.allowRetry;
    }

    @Override
    public final void readFrom(@NonNull SequenceInputStream sequenceInputStream) throws UnsupportedOperationException {
        if (this.connection != null) {
            this.connection.connection.setDoOutput(true);
            if (this.connection.connection instanceof HttpURLConnection) {
                ((HttpURLConnection) this.connection.connection).setChunkedStreamingMode(0);
            }
            // Replaces any body set earlier by writeBytes or setUserAgent.
            this.requestBody = sequenceInputStream;
        }
    }

    @Override
    public final void setConfig(@NonNull FileWriter fileWriter) throws UnsupportedOperationException {
        this.outputSink = fileWriter;
    }

    @Override
    public final void setHeader(@NonNull String name, @NonNull String value) {
        if (this.connection != null) {
            this.connection.connection.setRequestProperty(name, value);
        }
    }

    @Override
    public final void setUserAgent(@NonNull String text) {
        // The text is encoded as UTF-8 and handed to writeBytes as the request body.
        writeBytes(text.getBytes(UTF8));
    }

    @Override
    public final void writeBytes(@NonNull byte[] bytes) {
        if (this.connection != null) {
            this.connection.connection.setDoOutput(true);
            WrappedUrlConnection current = this.connection;
            int length = bytes.length;
            if (current.connection instanceof HttpURLConnection) {
                ((HttpURLConnection) current.connection).setFixedLengthStreamingMode(length);
            }
            this.requestBody = new ByteArrayInputStream(bytes);
        }
    }

    /**
     * The connection isn't opened here; the task is created right away so isCancelled and progress
     * publishing work from the start.
     */
    public ObspDownload2(@NonNull HttpClient.Request request, @Nullable String userAgent, @NonNull RequestQueue.Callback callback) {
        StringUtils.join(null, getClass().getSimpleName());
        this.request = request;
        this.userAgent = userAgent;
        this.task = new DownloadTask(callback);
    }
}

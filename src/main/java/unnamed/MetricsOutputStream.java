/*
 * Wraps an OutputStream for request metrics. Each call is forwarded to the delegate, and after
 * each successful write the running count of bytes written is pushed to RequestMetrics. close
 * stores the timer's b() value as the request end time. Any IOException from the delegate is
 * recorded through MetricsErrors or MetricsLogger and then rethrown unchanged.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.OutputStream;

public final class MetricsOutputStream extends OutputStream {
    /**
     * -1 means nothing has been written yet. The writes use Math.max(bytesWritten, 0), so the
     * first write counts from 0; for example, write(int) on a fresh stream gives max(-1, 0) + 1 =
     * 1.
     */
    public long bytesWritten = -1;
    public final OutputStream delegate;
    public final RequestMetrics metrics;
    public final Timer timer;

    public MetricsOutputStream(OutputStream outputStream, RequestMetrics requestMetrics, Timer timer) {
        this.delegate = outputStream;
        this.metrics = requestMetrics;
        this.timer = timer;
    }

    @Override
    public final void close() throws IOException {
        long written = this.bytesWritten;
        RequestMetrics requestMetrics = this.metrics;
        // A stream closed without any write reports no byte count.
        if (written != -1) {
            requestMetrics.setBytesSent(written);
        }
        Timer timer = this.timer;
        // The end time is stored before the delegate is closed, so it is recorded even when close
        // throws.
        long endTime = timer.b();
        requestMetrics.metric.setRequestEndTime(endTime);
        try {
            this.delegate.close();
        } catch (IOException e) {
            MetricsErrors.recordFailure(timer, requestMetrics, requestMetrics);
            throw e;
        }
    }

    @Override
    public final void flush() throws IOException {
        try {
            this.delegate.flush();
        } catch (IOException e) {
            // A failed flush sets the response end time and logs the error, unlike the write and
            // close paths, which go through MetricsErrors.
            long endTime = this.timer.b();
            RequestMetrics requestMetrics = this.metrics;
            requestMetrics.setResponseEndTime(endTime);
            MetricsLogger.logError(requestMetrics);
            throw e;
        }
    }

    @Override
    public final void write(int value) throws IOException {
        RequestMetrics requestMetrics = this.metrics;
        try {
            this.delegate.write(value);
            long written = Math.max(this.bytesWritten, 0L) + 1;
            // The count is updated only after the delegate write returns, so a failed write adds
            // nothing.
            this.bytesWritten = written;
            requestMetrics.setBytesSent(written);
        } catch (IOException e) {
            MetricsErrors.recordFailure(this.timer, requestMetrics, requestMetrics);
            throw e;
        }
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        RequestMetrics requestMetrics = this.metrics;
        try {
            this.delegate.write(buffer);
            long written = Math.max(this.bytesWritten, 0L) + ((long) buffer.length);
            this.bytesWritten = written;
            requestMetrics.setBytesSent(written);
        } catch (IOException e) {
            MetricsErrors.recordFailure(this.timer, requestMetrics, requestMetrics);
            throw e;
        }
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        RequestMetrics requestMetrics = this.metrics;
        try {
            this.delegate.write(buffer, offset, length);
            // The length is added, not the offset.
            long written = Math.max(this.bytesWritten, 0L) + ((long) length);
            this.bytesWritten = written;
            requestMetrics.setBytesSent(written);
        } catch (IOException e) {
            MetricsErrors.recordFailure(this.timer, requestMetrics, requestMetrics);
            throw e;
        }
    }
}

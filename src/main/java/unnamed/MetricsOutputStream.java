package unnamed;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes writes through to the delegate and reports bytes sent and timings to RequestMetrics.
 * Every IOException is recorded and then rethrown.
 */
public final class MetricsOutputStream extends OutputStream {
    /**
     * Starting count; close skips setBytesSent while it is still -1.
     */
    public long bytesWritten = -1;
    public final OutputStream delegate;
    public final RequestMetrics metrics;
    public final Timer timer;

    public MetricsOutputStream(OutputStream outputStream, RequestMetrics requestMetrics, Timer timer2) {
        this.delegate = outputStream;
        this.metrics = requestMetrics;
        this.timer = timer2;
    }

    @Override
    public final void close() throws IOException {
        long j = this.bytesWritten;
        RequestMetrics requestMetrics = this.metrics;
        if (j != -1) {
            requestMetrics.setBytesSent(j);
        }
        Timer timer2 = this.timer;
        // The end time is taken before the delegate closes, so closing time is not included.
        long b = timer2.b();
        requestMetrics.metric.setRequestEndTime(b);
        try {
            this.delegate.close();
        } catch (IOException e) {
            MetricsErrors.recordFailure(timer2, requestMetrics, requestMetrics);
            throw e;
        }
    }

    @Override
    public final void flush() throws IOException {
        try {
            this.delegate.flush();
        } catch (IOException e) {
            long b = this.timer.b();
            RequestMetrics requestMetrics = this.metrics;
            requestMetrics.setResponseEndTime(b);
            MetricsLogger.logError(requestMetrics);
            throw e;
        }
    }

    @Override
    public final void write(int i) throws IOException {
        RequestMetrics requestMetrics = this.metrics;
        try {
            this.delegate.write(i);
            // The count only grows after the delegate write succeeds, so a failed write leaves it
            // unchanged.
            long j = Math.max(this.bytesWritten, 0L) + 1;
            this.bytesWritten = j;
            requestMetrics.setBytesSent(j);
        } catch (IOException e) {
            MetricsErrors.recordFailure(this.timer, requestMetrics, requestMetrics);
            throw e;
        }
    }

    @Override
    public final void write(byte[] bArr) throws IOException {
        RequestMetrics requestMetrics = this.metrics;
        try {
            this.delegate.write(bArr);
            long j = Math.max(this.bytesWritten, 0L) + ((long) bArr.length);
            this.bytesWritten = j;
            requestMetrics.setBytesSent(j);
        } catch (IOException e) {
            MetricsErrors.recordFailure(this.timer, requestMetrics, requestMetrics);
            throw e;
        }
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        RequestMetrics requestMetrics = this.metrics;
        try {
            this.delegate.write(bArr, i, i2);
            // The length i2 is added, not the offset.
            long j = Math.max(this.bytesWritten, 0L) + ((long) i2);
            this.bytesWritten = j;
            requestMetrics.setBytesSent(j);
        } catch (IOException e) {
            MetricsErrors.recordFailure(this.timer, requestMetrics, requestMetrics);
            throw e;
        }
    }
}

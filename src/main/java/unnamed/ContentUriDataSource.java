/*
 * Reads bytes from a content Uri, or any other Uri the resolver can open, for Media3 playback.
 * open resolves the Uri to an asset file descriptor, positions a stream on it at the requested
 * offset and works out how many bytes may be read. read serves that budget and counts it down, and
 * close releases the stream and the descriptor. uri, assetFileDescriptor, inputStream,
 * bytesRemaining and opened are the state these calls share, so open must come before read and
 * close resets it for the next open.
 */
package unnamed;

import androidx.media3.datasource.BaseDataSource;

import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.DataSpec;
import androidx.media3.common.util.Util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentUriDataSource extends BaseDataSource {
    /**
     * Taken once from the constructor's context and used by every open.
     */
    public final ContentResolver resolver;

    /**
     * Set at the start of open and cleared first thing in close; getUri returns it.
     */
    @Nullable
    public Uri uri;

    @Nullable
    public AssetFileDescriptor assetFileDescriptor;

    @Nullable
    public FileInputStream inputStream;
    /**
     * Bytes still allowed to be read; -1 means the count is unknown, and read then stops only at
     * end of stream.
     */
    public long bytesRemaining;
    /**
     * True only between a successful open and the next close, so transferEnded fires once for each
     * transferStarted.
     */
    public boolean opened;

    /**
     * Carries an IOException cause, or null, plus a reason code: 2008 for every position-range
     * failure here, 2005 for FileNotFoundException and 2000 for other I/O failures.
     */
    public static final class ContentDataSourceException extends DataSourceException {
        public ContentDataSourceException(Exception exception, int reason) {
            super(exception, reason);
        }
    }

    public ContentUriDataSource(Context context) {
        // Passing false tells BaseDataSource this is not a network source.
        super(false);
        this.resolver = context.getContentResolver();
    }

    @Override
    public final long open(DataSpec dataSpec) throws ContentDataSourceException {
        try {
            // normalizeScheme lowercases the scheme, so the "content" comparison below matches
            // whatever case the Uri used.
            Uri uri = dataSpec.uri.normalizeScheme();
            this.uri = uri;
            transferInitializing(dataSpec);
            boolean isContentScheme = "content".equals(uri.getScheme());
            ContentResolver contentResolver = this.resolver;
            if (isContentScheme) {
                Bundle bundle = new Bundle();
                // Content Uris are opened as typed descriptors with this extra, which asks the
                // provider for the media in its original format; other schemes use a plain
                // read-mode open.
                bundle.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                this.assetFileDescriptor = contentResolver.openTypedAssetFileDescriptor(uri, "*/*", bundle);
            } else {
                this.assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            }
            AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
            if (assetFileDescriptor == null) {
                throw new ContentDataSourceException(new IOException("Could not open file descriptor for: " + uri), 2000);
            }
            // -1 here means the descriptor does not know its length.
            long length = assetFileDescriptor.getLength();
            FileInputStream fileInputStream = new FileInputStream(assetFileDescriptor.getFileDescriptor());
            this.inputStream = fileInputStream;
            long position = dataSpec.position;
            // A position past a known length fails before any skipping.
            if (length != -1 && position > length) {
                throw new ContentDataSourceException(null, 2008);
            }
            long startOffset = assetFileDescriptor.getStartOffset();
            // The descriptor may cover a region that begins at startOffset in its file, so the
            // stream skips the offset plus the position and the offset is then taken back off.
            // Example: offset 100 and position 50 give skip(150), which returns 150, so 50 is
            // reached; a short skip returning 120 gives 20 and fails below.
            long positionReached = fileInputStream.skip(startOffset + position) - startOffset;
            if (positionReached != position) {
                throw new ContentDataSourceException(null, 2008);
            }
            if (length == -1) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                // A channel size of 0 leaves the count unknown (-1); otherwise it is the size less
                // the channel's current position, e.g. size 1000 at position 150 gives 850.
                if (size == 0) {
                    this.bytesRemaining = -1L;
                } else {
                    this.bytesRemaining = size - channel.position();
                    if (this.bytesRemaining < 0) {
                        throw new ContentDataSourceException(null, 2008);
                    }
                }
            } else {
                // Known length less the position reached, e.g. 500 - 50 = 450.
                this.bytesRemaining = length - positionReached;
                if (this.bytesRemaining < 0) {
                    throw new ContentDataSourceException(null, 2008);
                }
            }
            long requestedLength = dataSpec.length;
            if (requestedLength != -1) {
                long remaining = this.bytesRemaining;
                // A requested length caps the count, e.g. min(450, 100) = 100, and replaces an
                // unknown count outright.
                this.bytesRemaining = remaining == -1 ? requestedLength : Math.min(remaining, requestedLength);
            }
            this.opened = true;
            transferStarted(dataSpec);
            // Returns the requested length when one was given, otherwise the computed count, which
            // may be -1.
            return requestedLength == -1 ? this.bytesRemaining : requestedLength;
        } catch (ContentDataSourceException e) {
            throw e;
        } catch (IOException e) {
            throw new ContentDataSourceException(e, e instanceof FileNotFoundException ? 2005 : 2000);
        }
    }

    @Override
    public final void close() throws ContentDataSourceException {
        // Cleared before anything is closed, so getUri returns null even if closing fails.
        this.uri = null;
        try {
            try {
                FileInputStream fileInputStream = this.inputStream;
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                throw new ContentDataSourceException(e, 2000);
            }
        } finally {
            // The finally block and the inner catch make sure the descriptor close, the field
            // resets and transferEnded all run, whether or not closing the stream threw.
            this.inputStream = null;
            try {
                try {
                    AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
                    if (assetFileDescriptor != null) {
                        assetFileDescriptor.close();
                    }
                    this.assetFileDescriptor = null;
                    if (this.opened) {
                        this.opened = false;
                        transferEnded();
                    }
                } catch (IOException e) {
                    throw new ContentDataSourceException(e, 2000);
                }
            } catch (Throwable throwable) {
                // Repeats the reset when closing the descriptor threw, then rethrows that failure.
                this.assetFileDescriptor = null;
                if (this.opened) {
                    this.opened = false;
                    transferEnded();
                }
                throw throwable;
            }
        }
    }

    @Override
    @Nullable
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws ContentDataSourceException {
        // A zero-length request returns 0 without touching the stream.
        if (length == 0) {
            return 0;
        }
        // A used-up budget means end of data.
        if (this.bytesRemaining == 0) {
            return -1;
        }
        try {
            long remaining = this.bytesRemaining;
            // Reads never run past the budget, e.g. with 10 bytes left a 4096-byte request reads
            // at most 10.
            if (remaining != -1) {
                length = (int) Math.min(remaining, length);
            }
            FileInputStream fileInputStream = this.inputStream;
            int sdkInt = Util.SDK_INT;
            int bytesRead = fileInputStream.read(buffer, offset, length);
            // End of stream is passed on as -1 and not counted.
            if (bytesRead == -1) {
                return -1;
            }
            long remainingBefore = this.bytesRemaining;
            // The budget is counted down only when it is known.
            if (remainingBefore != -1) {
                this.bytesRemaining = remainingBefore - bytesRead;
            }
            // Reports the bytes to BaseDataSource's transfer listeners.
            bytesTransferred(bytesRead);
            return bytesRead;
        } catch (IOException e) {
            throw new ContentDataSourceException(e, 2000);
        }
    }
}

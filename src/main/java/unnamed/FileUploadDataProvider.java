/*
 * Feeds a file to a Cronet upload. A FileChannel is opened lazily from the provider on first use.
 * Its size gives the upload length, reads fill the buffer that Cronet passes in, and rewind moves
 * back to position zero. All methods share the one volatile channel field.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class FileUploadDataProvider extends UploadDataProvider {
	public final FileChannelProvider source;
	public final Object lock = new Object();
	public volatile FileChannel channel;

	public FileUploadDataProvider(FileChannelProvider source) {
		this.source = source;
	}

	@Override
	public void close() throws IOException {
		// Closing before any channel was opened does nothing.
		FileChannel localChannel = channel;
		if (localChannel != null) {
			localChannel.close();
		}
	}

	@Override
	public long getLength() throws IOException {
		return openChannel().size();
	}

	@Override
	public void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
		if (byteBuffer.hasRemaining() == false) {
			throw new IllegalStateException("Cronet passed a buffer with no bytes remaining");
		}

		FileChannel localChannel = openChannel();
		int read = 0;
		// A read of zero bytes is retried, so the loop ends only once at least one byte has
		// arrived or end of file (-1) is reached.
		while (read == 0) {
			int n = localChannel.read(byteBuffer);
			if (n == -1) {
				break;
			}
			read += n;
		}
		// Passes false for the final-chunk flag on every read, including one that reached end of
		// file.
		uploadDataSink.onReadSucceeded(false);
	}

	@Override
	public void rewind(UploadDataSink uploadDataSink) throws IOException {
		FileChannel localChannel = openChannel();
		localChannel.position(0L);
		uploadDataSink.onRewindSucceeded();
	}

	public FileChannel openChannel() throws IOException {
		// Double-checked locking: the volatile field plus the lock make sure only one channel is
		// opened, even when several threads call this at once.
		if (channel == null) {
			synchronized (lock) {
				if (channel == null) {
					channel = source.openChannel();
				}
			}
		}

		return channel;
	}
}

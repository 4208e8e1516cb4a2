/*
 * Reads an image's orientation and type, and decodes it into a Bitmap, from one of three sources:
 * a file descriptor, a buffered stream or a ByteBuffer. Each implementation goes back to the start
 * of its source before every read, so one reader can be asked for orientation, type and bitmap in
 * any order. The file-descriptor and buffer readers try each header parser in list order and
 * return the first answer that is not -1 or UNKNOWN. finishReading does work only in the stream
 * reader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/** Utility interface to wrap and read based on the input type (e.g. InputStream or ByteBuffer). */
public interface ImageReader {
    @Nullable
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    void finishReading();

    int readOrientation() throws IOException;

    ImageHeaderParser.ImageType readImageType() throws IOException;

    /**
     * Reads from a ParcelFileDescriptor wrapped in Glide's ParcelFileDescriptorRewinder;
     * rewindAndGet is called before each read and again after each parser's try.
     */
    final class FileDescriptorReader implements ImageReader {
        public final BufferPool arrayPool;
        public final ArrayList parsers;
        public final ParcelFileDescriptorRewinder rewinder;

        public FileDescriptorReader(ParcelFileDescriptor parcelFileDescriptor, ArrayList list,
                                    BufferPool arrayPool) {
            // The pool and the parser list are checked for null up front; the descriptor is
            // wrapped as given.
            GeneralUtils.checkNotNullWithMessage(arrayPool, "Argument must not be null");
            this.arrayPool = arrayPool;
            GeneralUtils.checkNotNullWithMessage(list, "Argument must not be null");
            this.parsers = list;
            this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        @Nullable
        public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            ParcelFileDescriptorRewinder rewinder = this.rewinder;
            // Decodes straight from the rewound descriptor; BitmapFactory returns null when it
            // cannot decode the data.
            return BitmapFactory.decodeFileDescriptor(
                    rewinder.rewindAndGet().getFileDescriptor(), null, options);
        }

        @Override
        public final void finishReading() {
        }

        @Override
        public final int readOrientation() throws IOException {
            // Each parser gets its own stream over the rewound descriptor. After each try the
            // stream is released and the descriptor rewound, also when the parser throws, so the
            // next parser and later reads start at the beginning.
            ParcelFileDescriptorRewinder rewinder = this.rewinder;
            BufferPool arrayPool = this.arrayPool;
            ArrayList parsers = this.parsers;
            int size = parsers.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser imageHeaderParser = (ImageHeaderParser) parsers.get(i);
                BufferedImageStream stream = null;
                int orientation;
                try {
                    stream = new BufferedImageStream(
                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    orientation = imageHeaderParser.getOrientation(stream, arrayPool);
                } catch (Throwable th) {
                    if (stream != null) {
                        stream.release();
                    }
                    rewinder.rewindAndGet();
                    throw th;
                }
                stream.release();
                rewinder.rewindAndGet();
                // -1 is the no-answer value, so the next parser is tried; -1 comes back when none
                // answers, and at once for an empty parser list.
                if (orientation != -1) {
                    return orientation;
                }
            }
            return -1;
        }

        @Override
        public final ImageHeaderParser.ImageType readImageType() throws IOException {
            // Same pattern as readOrientation, with UNKNOWN as the no-answer value.
            ParcelFileDescriptorRewinder parcelFileDescriptorRewinder = this.rewinder;
            BufferPool pool = this.arrayPool;
            ArrayList list = this.parsers;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
                BufferedImageStream stream = null;
                ImageHeaderParser.ImageType type;
                try {
                    stream = new BufferedImageStream(
                            new FileInputStream(
                                    parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                            pool);
                    type = imageHeaderParser.getType(stream);
                } catch (Throwable th) {
                    if (stream != null) {
                        stream.release();
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                stream.release();
                parcelFileDescriptorRewinder.rewindAndGet();
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    /**
     * Reads from the BufferedImageStream held in streamRewinder.a; each read first calls reset()
     * on it to go back to the start.
     */
    final class StreamReader implements ImageReader {
        public final BufferPool arrayPool;
        public final ArrayList parsers;
        public final com.bumptech.glide.load.data.c streamRewinder;

        public StreamReader(SourceStream sourceStream, ArrayList arrayList, BufferPool arrayPool) {
            GeneralUtils.checkNotNullWithMessage(arrayPool, "Argument must not be null");
            this.arrayPool = arrayPool;
            GeneralUtils.checkNotNullWithMessage(arrayList, "Argument must not be null");
            this.parsers = arrayList;
            this.streamRewinder =
                    new com.bumptech.glide.load.data.c(sourceStream, arrayPool);
        }

        @Override
        @Nullable
        public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            BufferedImageStream stream = streamRewinder.a;
            stream.reset();
            return BitmapFactory.decodeStream(stream, null, options);
        }

        @Override
        public final void finishReading() {
            BufferedImageStream stream = streamRewinder.a;
            synchronized (stream) {
                // Sets the stream's readLimit to its whole buffer length while holding the
                // stream's lock.
                stream.readLimit = stream.buffer.length;
            }
        }

        @Override
        public final int readOrientation() throws IOException {
            BufferedImageStream stream = streamRewinder.a;
            stream.reset();
            return ImageHeaderParserUtils.getOrientation(parsers, stream, arrayPool);
        }

        @Override
        public final ImageHeaderParser.ImageType readImageType() throws IOException {
            BufferedImageStream stream = streamRewinder.a;
            stream.reset();
            return ImageHeaderParserUtils.getType(
                    parsers, stream, arrayPool);
        }
    }

    /**
     * Reads from a ByteBuffer; each read first rewinds it through ByteBufferStreams.
     */
    final class ByteBufferReader implements ImageReader {
        public final ByteBuffer buffer;
        public final ArrayList parsers;
        public final BufferPool arrayPool;

        public ByteBufferReader(ByteBuffer byteBuffer, ArrayList arrayList, BufferPool arrayPool) {
            this.buffer = byteBuffer;
            this.parsers = arrayList;
            this.arrayPool = arrayPool;
        }

        @Override
        @Nullable
        public final Bitmap decodeBitmap(BitmapFactory.Options options) {
            ByteBuffer rewound = ByteBufferStreams.rewind(this.buffer);
            // The rewound buffer is wrapped in an input stream for BitmapFactory.
            return BitmapFactory.decodeStream(new ByteBufferStreams.BufferInputStream(rewound), null, options);
        }

        @Override
        public final void finishReading() {
        }

        @Override
        public final int readOrientation() throws IOException {
            ByteBuffer rewound = ByteBufferStreams.rewind(buffer);
            BufferPool arrayPool = this.arrayPool;
            // When rewind gives null, -1 is returned without asking any parser.
            if (rewound != null) {
                ArrayList parsers = this.parsers;
                int size = parsers.size();
                for (int i = 0; i < size; i++) {
                    ImageHeaderParser imageHeaderParser = (ImageHeaderParser) parsers.get(i);
                    // The finally block puts the position back to 0 after each parser, so a
                    // throwing parser still leaves the buffer at the start.
                    try {
                        int orientation = imageHeaderParser.getOrientation(rewound, arrayPool);
                        if (orientation != -1) {
                            return orientation;
                        }
                    } finally {
                        ((Buffer) rewound).position(0);
                    }
                }
                return -1;
            }
            return -1;
        }

        @Override
        public final ImageHeaderParser.ImageType readImageType() throws IOException {
            // Type detection goes to ImageHeaderParserUtils on the rewound buffer; no pool is
            // passed here.
            return ImageHeaderParserUtils.getType(
                    parsers, ByteBufferStreams.rewind(buffer));
        }
    }
}

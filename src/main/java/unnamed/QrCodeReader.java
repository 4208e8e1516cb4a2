package unnamed;

import android.content.Context;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.List;

/**
 * What data holds depends on the constructor: a ProviderRef, a QR decoder or a ByteBuffer. Each
 * method casts data to the type it needs, so calling one on an instance built by another
 * constructor throws ClassCastException.
 */
public final class QrCodeReader implements DigestSource {

    public final Object data;

    public QrCodeReader(ProviderRef readableContent) {
        data = readableContent;
    }

    public QrCodeReader() {
        data = new Decoder();
    }

    public QrCodeReader(ByteBuffer buffer) {
        // The slice starts at the buffer's current position and has its own position and limit, so
        // later changes here leave the caller's buffer position alone.
        data = buffer.slice();
    }

    /**
     * Finds the code in the black-and-white frame and decodes it with the QR reader of the zxing
     * library (finder patterns, grid sampling through a perspective transform, error correction,
     * retrying once as a mirrored code). Throws NotFoundError when no code is found, FormatError
     * or ChecksumError when one is found but cannot be read.
     */
    public KeyedValues decode(BinaryImage image)
            throws NotFoundError, ChecksumError, FormatError
    {
        BitMatrix bits = image.getMatrix().matrix;
        DetectorResult detected;
        DecoderResult result;
        try {
            detected = new Detector(bits).detect();
            // Decoding needs an instance built with the no-argument constructor.
            result = ((Decoder) data).decode(detected.getBits());
        } catch (NotFoundException e) {
            throw NotFoundError.INSTANCE;
        } catch (FormatException e) {
            throw FormatError.getInstance();
        } catch (ChecksumException e) {
            throw ChecksumError.getInstance();
        }

        ResultPoint[] finalPoints = detected.getPoints();
        if (result.getOther() instanceof QRCodeDecoderMetaData) {
            // A mirrored result swaps points 0 and 2.
            ((QRCodeDecoderMetaData) result.getOther()).applyMirroredCorrection(finalPoints);
        }

        KeyedValues qrResult = new KeyedValues(result.getText());
        List<byte[]> byteSegments = result.getByteSegments();
        if (byteSegments != null) {
            qrResult.put(ResultKey.BYTE_SEGMENTS, byteSegments);
        }

        String actualEncoding = result.getECLevel();
        if (actualEncoding != null) {
            qrResult.put(ResultKey.ERROR_CORRECTION_LEVEL, actualEncoding);
        }

        // Structured-append keys are added only when the code is part of a structured append.
        if (result.hasStructuredAppend()) {
            qrResult.put(ResultKey.STRUCTURED_APPEND_SEQUENCE, result.getStructuredAppendSequenceNumber());
            qrResult.put(ResultKey.STRUCTURED_APPEND_PARITY, result.getStructuredAppendParity());
        }

        return qrResult;
    }

    public Object createFactory() {
        // Needs an instance built from a ProviderRef.
        ProviderRef providerRef = (ProviderRef) data;
        Context context = ((ContextHolder) providerRef.provider).context;
        return new ContextClient(context);
    }

    @Override
    public long length() {
        ByteBuffer byteBuffer = (ByteBuffer) data;
        // Capacity of the slice, which is the number of bytes remaining when it was constructed.
        return byteBuffer.capacity();
    }

    @Override
    public void updateDigest(MessageDigest[] messageDigests, long offset, int length)
            throws IOException {
        ByteBuffer slice;
        ByteBuffer byteBuffer = (ByteBuffer) data;
        // Position and limit of the shared buffer are set and sliced under one lock, so concurrent
        // calls cannot mix their ranges.
        synchronized (byteBuffer) {
            ByteBuffer byteBuffer2 = (ByteBuffer) data;
            int i = (int) offset;
            byteBuffer2.position(i);
            ByteBuffer byteBuffer3 = (ByteBuffer) data;
            byteBuffer3.limit(i + length);
            slice = ((ByteBuffer) data).slice();
        }
        for (MessageDigest messageDigest : messageDigests) {
            // Updating from the slice advances its position to the limit, so the position is reset
            // for each digest.
            slice.position(0);
            messageDigest.update(slice);
        }
    }
}

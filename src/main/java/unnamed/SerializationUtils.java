package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class SerializationUtils {
    @Nullable
    public static <T> T deserialize(@NonNull byte[] serialized) throws IOException {
        ObjectInputStream objIn = null;
        try {
            objIn = new ObjectInputStream(new ByteArrayInputStream(serialized));
            Object obj = objIn.readObject();
            return (T) obj;
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        } catch (Exception e2) {
            if (e2 instanceof NoSuchMethodException || e2 instanceof ReflectiveOperationException) {
                throw new IOException(e2);
            }
            throw e2;
        } catch (Throwable e3) {
            throw new IOException(e3);
        } finally {
            // objIn is still null if the stream header could not be read.
            IoUtils.closeQuietly(objIn);
        }
    }
    @NonNull
    public static byte[] serialize(@NonNull Serializable object) throws IOException {
        ObjectOutputStream objOut = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            objOut = new ObjectOutputStream(bos);
            objOut.writeObject(object);
            // Flush before copying, or data still buffered in the object stream would be missing
            // from the bytes.
            objOut.flush();
            return bos.toByteArray();
        } finally {
            IoUtils.closeQuietly(objOut);
        }
    }
}

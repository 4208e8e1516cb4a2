/*
 * Writer contract that encodes values under Firebase FieldDescriptors, with one method each for
 * boolean, double, int and long plus one for objects. Every method returns a non-null writer, so
 * calls can be chained, and may throw IOException. writeObject accepts a null value.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

public interface ValueWriter {
    @NonNull
    public ValueWriter writeBoolean(@NonNull FieldDescriptor descriptor, boolean value) throws IOException;

    @NonNull
    public ValueWriter writeDouble(@NonNull FieldDescriptor descriptor, double value) throws IOException;

    @NonNull
    public ValueWriter writeInt(@NonNull FieldDescriptor descriptor, int value) throws IOException;

    @NonNull
    public ValueWriter writeLong(@NonNull FieldDescriptor descriptor, long value) throws IOException;

    @NonNull
    public ValueWriter writeObject(@NonNull FieldDescriptor descriptor, @Nullable Object value) throws IOException;
}

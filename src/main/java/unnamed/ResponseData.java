/*
 * Carries either a string payload or a byte payload, plus optional SealedResult elements.
 * accessorType records which constructor was used: 0 for the string form and 1 for the byte form.
 * getString checks that tag so an instance built from bytes cannot be read as text.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.Objects;

public final class ResponseData {
    @Nullable
    public final String string;

    public final int accessorType;

    @Nullable
    public final SealedResult[] elements;

    public ResponseData(@Nullable String string, @Nullable SealedResult[] elements) {
        this.string = string;
        this.elements = elements;
        this.accessorType = 0;
    }

    public ResponseData(@NonNull byte[] bytes, @Nullable SealedResult[] elements) {
        super();
        // A null byte array fails here; the string stays null and the tag is set to 1.
        Objects.requireNonNull(bytes);
        this.string = null;
        this.elements = elements;
        this.accessorType = 1;
    }

    @Nullable
    public final String getString() {
        int c = this.accessorType;
        // Any tag other than 0 throws. With tag 1 the message reads: Wrong data accessor type
        // detected. ArrayBuffer expected, but got String.
        if (c != 0) {
            String accessorTypeName;
            switch (c) {
                case 0:
                    accessorTypeName = "String";
                    break;
                case 1:
                    accessorTypeName = "ArrayBuffer";
                    break;
                default:
                    accessorTypeName = "Unknown";
                    break;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Wrong data accessor type detected. ");
            stringBuilder.append(accessorTypeName);
            stringBuilder.append(" expected, but got ");
            stringBuilder.append("String");
            throw new IllegalStateException(stringBuilder.toString());
        }
        return this.string;
    }
}

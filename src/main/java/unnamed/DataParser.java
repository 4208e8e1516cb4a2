package unnamed;

import androidx.annotation.NonNull;

/** Turns stored or received text (a push's data) back into the object it describes. */
public interface DataParser {
    @NonNull
    Object parse(@NonNull String data) throws DataParseException;
}

package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A personal-info field the feed server asks the user for, under the key the server names it by.
 */
public enum ProfileField {
    GENDER("gender"),
    AGE("age"),
    EDUCATION("education"),
    COMPANY("company");

    @NonNull
    public final String key;

    ProfileField(@NonNull String key) {
        this.key = key;
    }

    /** The fields named by the given keys, in their order; keys of no known field are skipped. */
    @NonNull
    public static ArrayList<ProfileField> fromKeys(@NonNull List<String> keys) {
        ArrayList<ProfileField> fields = new ArrayList<>(keys.size());
        for (String key : keys) {
            for (ProfileField field : values()) {
                if (field.key.equals(key)) {
                    fields.add(field);
                    break;
                }
            }
        }
        return fields;
    }
}

package unnamed;

import androidx.annotation.NonNull;

import java.util.EnumSet;

/** A profile field the reader answers from a list of choices (ChoicePopup); key names the field. */
public enum UserType {
    GENDER("gender"),
    EDUCATION("education"),
    OCCUPATION("occupation");

    /** The types whose choices the feed config lists (FeedConfigProvider.getChannelItems). */
    public static final EnumSet<UserType> CHOICE_TYPES = EnumSet.of(GENDER, EDUCATION, OCCUPATION);

    @NonNull
    public final String key;

    UserType(@NonNull String key) {
        this.key = key;
    }
}

package unnamed;

import androidx.annotation.Nullable;

/** A social user's public profile: id, name, portrait and how the account is verified. */
public final class UserProfile {
    @Nullable
    public String id;
    @Nullable
    public String name;
    @Nullable
    public String portrait;
    /** A media account (media_class above zero). */
    public boolean mediaAccount;
    /** The verification type (v_type); 0 for none. */
    public int verifyType;
}

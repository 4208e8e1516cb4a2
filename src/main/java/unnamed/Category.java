package unnamed;

import androidx.annotation.Nullable;

/** A news category as the category list gives it: its code, name and thumbnail address. */
public final class Category {
    @Nullable
    public String code;
    @Nullable
    public String name;
    @Nullable
    public String url;
}

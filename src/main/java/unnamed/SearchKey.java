package unnamed;

import java.util.ArrayList;

public final class SearchKey {
    public final ArrayList items;
    public final char symbol;
    public final double weight;
    public final String name;
    public final String tag;

    public SearchKey(ArrayList arrayList, char c, double d, String str, String str2) {
        this.items = arrayList;
        this.symbol = c;
        this.weight = d;
        this.name = str;
        this.tag = str2;
    }

    /**
     * The order of arguments is symbol, tag, name.
     */
    public static int computeHash(char c, String str, String str2) {
        return str2.hashCode() + UploadTaskHelper.hashCombine(c * 31, 31, str);
    }

    @Override
    public final int hashCode() {
        // Only symbol, tag and name feed the hash; items and weight never do.
        return computeHash(this.symbol, this.tag, this.name);
    }
}

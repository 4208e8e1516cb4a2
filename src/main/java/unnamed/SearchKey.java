/*
 * Key holding items, a symbol, a weight, a name and a tag. Its hash comes from symbol, tag and
 * name only, so items and weight never affect it.
 */
package unnamed;

import java.util.ArrayList;

public final class SearchKey {
    public final ArrayList items;
    public final char symbol;
    public final double weight;
    public final String name;
    public final String tag;

    public SearchKey(ArrayList items, char symbol, double weight, String name, String tag) {
        this.items = items;
        this.symbol = symbol;
        this.weight = weight;
        this.name = name;
        this.tag = tag;
    }

    public static int computeHash(char symbol, String tag, String name) {
        // The symbol is multiplied by 31 before being combined with the tag, and the name's hash
        // is added to that result.
        return name.hashCode() + UploadTaskHelper.hashCombine(symbol * 31, 31, tag);
    }

    @Override
    public final int hashCode() {
        return computeHash(this.symbol, this.tag, this.name);
    }
}

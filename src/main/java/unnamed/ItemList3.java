/*
 * Holds one mutable list of ListEntry items, which starts empty.
 */
package unnamed;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ItemList3 {

    @NotNull
    public final ArrayList<ListEntry>  items = new ArrayList<>();

}

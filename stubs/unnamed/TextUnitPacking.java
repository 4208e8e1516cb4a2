// Stand-in for Compose UI's TextUnit (its sp constructor).
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

/** Makes packed text unit values (Compose's TextUnit as its long): a whole number of sp. */
public final class TextUnitPacking {
    public static long fromInt(int value) {
        return TextUnitKt.getSp(value);
    }
}

/*
 * Compiles a letters, digits and spaces pattern at class load and holds an untyped query list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class AlphanumericValidator
{
    static {
        Pattern.compile("^[a-zA-Z0-9 ]+$");
    }

    public final ArrayList queries = new ArrayList<>();
}

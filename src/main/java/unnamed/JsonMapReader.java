/*
 * Handles one key/value entry during config parsing and sorts it by the kind of value that
 * follows. Values of kind 1 go into values, kind-2 objects are parsed into per-key nested maps,
 * and everything else is skipped. finishEntry runs after every kind.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;

public final class JsonMapReader
implements ConfigParser.EntryHandler {
    public final HashMap values;
    public final ConfigParser.Target target;
    public final HashMap nestedValues;

    public JsonMapReader(HashMap hashMap, ConfigParser.Target target, HashMap hashMap2) {
        this.values = hashMap;
        this.target = target;
        this.nestedValues = hashMap2;
    }

    @Override
    public final void handle(@NonNull SettingKey settingKey, @NonNull JsonTokenReader reader) throws IOException, JsonTokenReader.ParseException {
        ConfigParser.skipSpace(reader);
        // The kind is peeked before expect is called, so the branch is chosen from the token that
        // precedes it.
        int n = reader.peekKind();
        reader.expect(',');
        ConfigParser.Target target = this.target;
        // Kind 1 is a plain value, unless the key is IGNORED_KEY, in which case it is skipped.
        // Kind 2 is read as a nested object.
        if (n != 1) {
            if (n != 2) {
                ConfigParser.skipValue(reader);
            } else {
                HashMap hashMap = this.nestedValues;
                HashMap hashMap2 = new HashMap();
                ConfigParser.readObject(reader, new NestedEntryHandler(hashMap2, target));
                // A nested object that yields no entries is not recorded for its key.
                if (!hashMap2.isEmpty()) {
                    hashMap.put(settingKey, hashMap2);
                }
            }
        } else if (ConfigParser.IGNORED_KEY.equals(settingKey)) {
            ConfigParser.skipValue(reader);
        } else {
            ConfigParser.readInto(this.values, settingKey, reader, target);
        }
        ConfigParser.finishEntry(reader);
    }
}

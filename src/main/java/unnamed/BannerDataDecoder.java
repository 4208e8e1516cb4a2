/*
 * Decodes a SharedBuffer's binary payload into a result chosen by the buffer's state: an
 * EmptySource, a SportSource, an RssSource holding author ids, or a BannerData made of two
 * sections plus one key-value entry. Each payload is read through a DataInputStream over a byte
 * array, so numbers are big-endian and strings are a 16-bit unsigned length followed by that many
 * UTF-8 bytes. Titles go through parseTitlePair, and key-value strings go through readKeyValue,
 * which readSportSection and decodeBannerData share. Each decode path closes its stream in a
 * finally block, and I/O failures become null or a reduced result rather than an exception.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Locale;

public final class BannerDataDecoder {
    @Nullable
    public final SourceInfo decodeSportData(@NonNull SharedBuffer data) {
        // The ordinal of the state picks the decoder; an ordinal outside 1 to 4 reaches the null
        // return at the end.
        switch (TaskJsonCodec.toOrdinal(data.state)) {
            case 1:
                return new EmptySource();
            case 2: {
                SportType type = SportType.CRICKET;
                CloseableStream s = new CloseableStream(
                        new DataInputStream(new ByteArrayInputStream(data.payload)));
                try {
                    try {
                        // Read mode.
                        int mode = s.stream.readByte();
                        // savedType becomes the first entry of TaskJsonCodec.firstOrdinals(3)
                        // whose ordinal equals the mode byte; when none matches it stays 0 and is
                        // replaced by 2.
                        int savedType = 0;
                        // Try mode.
                        for (int modeEntry : TaskJsonCodec.firstOrdinals(3)) {
                            if (TaskJsonCodec.toOrdinal(modeEntry) == mode) {
                                savedType = modeEntry;
                                break;
                            }
                        }
                        if (savedType == 0) {
                            savedType = 2;
                        }
                        // Read discipline.
                        int version = s.stream.readByte() & 0xFF;
                        // Discipline 0 sets FOOTBALL and falls through to case 1, which keeps the
                        // CRICKET default, and both then read the titles. Any other byte, such as
                        // 2, throws DecodeException, which is caught below and leads to the break
                        // and a null result.
                        switch (version) {
                            case 0:
                                type = SportType.FOOTBALL;
                            case 1:
                                // Read titles.
                                Pair<String, String> pair = parseTitlePair(s);
                                return new SportSource(data.id, pair.first, pair.second, type, savedType);
                            default:
                                throw new DecodeException("Unknown sports discipline mode");
                        }
                    } catch (DecodeException e) {
                        // Do nothing
                    } catch (IOException e) {
                        // Fall back to the cricket header.
                        String cr = App.appContext.getResources()
                                .getString(StringIds.cricket_header);
                        // Any read failure, such as a payload that ends before the titles, still
                        // yields a cricket SportSource whose two titles are both the localized
                        // cricket header, with savedType 1.
                        return new SportSource(data.id, cr, cr, SportType.CRICKET, 1);
                    }
                } finally {
                    // Runs on every exit, including the returns inside the try.
                    IoUtils.close(s);
                }
                // Reached only after a DecodeException, so this case then returns null.
                break;
            }
            case 3: {
                CloseableStream s = new CloseableStream(
                        new DataInputStream(new ByteArrayInputStream(data.payload)));
                try {
                    int[] authors;
                    try {
                        // Read mode.
                        s.stream.readByte();
                        // Body.
                        int count = s.stream.readByte();
                        // The count is a signed byte, so one payload holds at most 127 author ids,
                        // each a 4-byte big-endian int.
                        authors = new int[count];
                        for (int i = 0; i < count; i++) {
                            authors[i] = s.stream.readInt();
                        }
                    } catch (IOException e) {
                        // A failure before the author list is complete gives null, unlike a
                        // failure in the titles below.
                        return null;
                    }
                    try {
                        // Status.
                        int savedType = 0;
                        int status = s.stream.readByte();
                        // Try status.
                        for (int statusEntry : TaskJsonCodec.firstOrdinals(3)) {
                            if (TaskJsonCodec.toOrdinal(statusEntry) == status) {
                                savedType = statusEntry;
                                break;
                            }
                        }
                        // As in the sport path, no matching entry leaves 0, which is replaced by
                        // 2.
                        if (savedType == 0) {
                            savedType = 2;
                        }
                        // Read titles.
                        Pair<String, String> pair = parseTitlePair(s);
                        return new RssSource(data.id, pair.first, pair.second, authors, savedType);
                    } catch (DecodeException e) {
                        // Do nothing
                    } catch (IOException e) {
                        // Keep the authors without titles.
                        return new RssSource(data.id, null, null, authors, 1);
                    }
                } finally {
                    IoUtils.close(s);
                }
                // Reached only after a DecodeException, so this case then returns null.
                break;
            }
            case 4:
                // Banner payloads have their own layout and open their own stream in
                // decodeBannerData.
                return decodeBannerData(data);
        }
        return null;
    }

    /**
     * Reads one length-prefixed UTF-8 string and turns it into a (message, title) pair. An empty
     * string gives (null, null). The text is split at '%': "Goals%Live" gives ("Goals", "Live"),
     * "A%B%C" gives ("A", "B"), "Goals%" gives ("Goals", "Goals"), and text without '%' is used
     * for both.
     */
    @NonNull
    public static Pair<String, String> parseTitlePair(@NonNull CloseableStream s)
            throws IOException, DecodeException {
        // Masking makes the length unsigned, from 0 to 65535; readFully throws an EOFException if
        // fewer bytes remain.
        int l = s.stream.readShort() & 0xFFFF;
        byte length[] = new byte[l];
        s.stream.readFully(length);
        String params = new String(length, "UTF-8");
        if (params.isEmpty()) {
            return new Pair<>(null, null);
        }
        // Placeholders like "_football_" map to localized headers.
        String title = null;
        Resources r = App.appContext.getResources();
        // The length check keeps "_" and "__" as literal text instead of stripping them to
        // nothing.
        if (!TextUtils.isEmpty(params) && params.startsWith("_") && params.endsWith(
                "_") && params.length() > 2) {
            // The stripped name replaces params before the lookup, so an unknown placeholder such
            // as "_golf_" stays stripped as "golf".
            params = params.substring(1, params.length() - 1);
            // The match ignores case in the default locale, so "_Cricket_" also becomes the
            // localized cricket header.
            switch (params.toLowerCase(Locale.getDefault())) {
                case "football":
                    title = r.getString(StringIds.football_header);
                    break;
                case "cricket":
                    title = r.getString(StringIds.cricket_header);
                    break;
            }
            if (title != null) {
                params = title;
            }
        }
        // Split at '%' into the two titles.
        int index = params.indexOf('%');
        String message = null;
        if (index != -1) {
            message = params.substring(0, index);
            title = message;
            // A trailing '%' leaves title equal to message.
            if (index + 1 < params.length()) {
                title = params.substring(++index);
                int j = title.indexOf('%');
                if (j > -1) {
                    title = title.substring(0, j);
                    // An empty second segment, as in "A%%B", also falls back to message.
                    if (TextUtils.isEmpty(title)) {
                        title = message;
                    }
                }
            }
        } else {
            message = params;
            title = params;
        }
        return new Pair<>(message, title);
    }

    /**
     * Reads one section: a skipped mode byte, a signed-byte count, then that many key-value
     * strings. Strings without ':' are dropped and the array is shrunk to the entries kept, so a
     * count of 3 with one entry lacking ':' gives a two-entry Section.
     */
    public static BannerData.Section readSportSection(@NonNull CloseableStream stream)
            throws IOException {
        // Skip mode.
        stream.stream.readByte();
        int count = stream.stream.readByte();
        AuthorizedDomainsConfig[] list = new AuthorizedDomainsConfig[count];
        // Read entries.
        int i = 0;
        while (count-- > 0) {
            AuthorizedDomainsConfig entry = readKeyValue(stream);
            // A dropped entry has still been read in full, so the stream stays aligned for the
            // next string.
            if (entry == null) {
                continue;
            }
            list[i++] = entry;
        }
        if (i < list.length) {
            AuthorizedDomainsConfig[] modified = new AuthorizedDomainsConfig[i];
            System.arraycopy(list, 0, modified, 0, i);
            list = modified;
        }
        return new BannerData.Section(list);
    }

    /**
     * Marks a payload that decodeSportData rejects, such as an unknown discipline; decodeSportData
     * catches it and returns null.
     */
    public static final class DecodeException extends Exception {
        public DecodeException(String message) {
            super(message);
        }
    }

    /**
     * Reads two sections, stored as football then cricket, and then one key-value entry, all in
     * that fixed order from one stream. Any IOException, including running out of bytes, gives
     * null, and the final entry is null when its string has no ':'.
     */
    @Nullable
    public static BannerData decodeBannerData(@NonNull SharedBuffer from) {
        CloseableStream stream = new CloseableStream(
                new DataInputStream(new ByteArrayInputStream(from.payload)));
        try {
            BannerData.Section football = readSportSection(stream);
            BannerData.Section cricket = readSportSection(stream);
            AuthorizedDomainsConfig entries = readKeyValue(stream);
            return new BannerData(football, cricket, entries);
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.close(stream);
        }
    }

    /**
     * Reads a 16-bit unsigned length and that many UTF-8 bytes, then splits at the first ':' into
     * name and value: "a:b:c" gives name "a" and value "b:c", and ":x" gives an empty name.
     * Without ':' it returns null after the bytes have been consumed.
     */
    @Nullable
    public static AuthorizedDomainsConfig readKeyValue(@NonNull CloseableStream s)
            throws IOException {
        int length = s.stream.readShort() & 0xFFFF;
        byte buffer[] = new byte[length];
        s.stream.readFully(buffer);
        String source = new String(buffer, "UTF-8");
        int index = source.indexOf(':');
        if (index == -1) {
            return null;
        }
        String n = source.substring(0, index);
        String value = source.substring(index + 1);
        return new AuthorizedDomainsConfig(n, value);
    }
}

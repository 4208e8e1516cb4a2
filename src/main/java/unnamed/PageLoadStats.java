/*
 * Dynamic-content loader that maps a page's host to a numeric id. Its content is an Index parsed
 * from a binary stream. Names containing a dot become rules matched against the host's trailing
 * labels. Other names go into a map keyed by the label just before the host's public suffix.
 * lookupId tries the rules in list order, then falls back to that map, and returns -1 when neither
 * gives an id.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.bream.DynamicContentLoader;
import com.opera.android.bream.DynamicContentManager;
import com.opera.android.utilities.StringUtils;

import j$.util.DesugarCollections;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PageLoadStats extends DynamicContentLoader {
    @NonNull
    public static final DynamicContentLoader.Factory FACTORY = new DynamicContentLoader.Factory() {
        @Override
        public final DynamicContentLoader<?> create() {
            return new PageLoadStats();
        }
    };

    /**
     * A dotted name split into labels, together with the id it maps to.
     */
    public static final class Rule {
        @NonNull
        public final ArrayList segments;
        public final int id;

        public Rule(int id, @NonNull ArrayList segments) {
            this.segments = segments;
            this.id = id;
        }
    }

    @NonNull
    public static Index parse(@NonNull InputStream inputStream) throws IOException {
        // The record count is read as an unsigned 16-bit value, so a stream holds at most 65535
        // records.
        int remaining = BinaryReader.readShort(inputStream) & 65535;
        HashMap idsByName = new HashMap();
        ArrayList rules = new ArrayList();
        while (true) {
            int i = remaining - 1;
            if (remaining > 0) {
                // 24-bit id: one byte followed by an unsigned short.
                int id = (BinaryReader.readByte(inputStream) << 16) + (BinaryReader.readShort(inputStream) & 65535) & 0xffffff;
                String name = BinaryReader.readString(inputStream);
                // 46 is the character code of '.', so dotted names become rules and plain names go
                // into the map.
                if (name.indexOf(46) != -1) {
                    ArrayList segments = StringUtils.splitLabels(name);
                    // A name whose split gives no labels is dropped.
                    if (!segments.isEmpty()) {
                        rules.add(new Rule(id, segments));
                    }
                } else {
                    // If a plain name appears twice, the id read last wins.
                    idsByName.put(name, Integer.valueOf(id));
                }
                remaining = i;
            } else {
                rules.trimToSize();
                return new Index(idsByName, rules);
            }
        }
    }

    /**
     * Returns the id for the URL's host, or -1 when the URL yields no host or nothing matches.
     */
    public final int lookupId(@NonNull String url) {
        String host = PolicyHolder.getHost2(url);
        if (TextUtils.isEmpty(host)) {
            return -1;
        }
        Index index = (Index) getContent();
        // Lowercased with Locale.US, so the result does not depend on the device locale.
        String lowerCase = host.toLowerCase(Locale.US);
        if (!index.rules.isEmpty()) {
            Iterator<Rule> it = index.rules.iterator();
            ArrayList labels = StringUtils.splitLabels(lowerCase);
            // A rule matches when its segments equal the host's trailing labels.
            while (it.hasNext()) {
                // Rules are checked in list order, and the first full match returns its id.
                Rule rule = it.next();
                ArrayList segments = rule.segments;
                int labelIndex = labels.size() - 1;
                int segmentIndex = segments.size() - 1;
                // A rule with more segments than the host has labels is skipped. Example: for
                // news.example.com, the rule example.com compares com with com, then example with
                // example, runs out of segments and returns its id. The rule other.com fails at
                // its second comparison.
                if (segmentIndex <= labelIndex) {
                    while (true) {
                        int nextLabel = labelIndex - 1;
                        if (!((String) labels.get(labelIndex)).equals(segments.get(segmentIndex))) {
                            break;
                        }
                        int nextSegment = segmentIndex - 1;
                        if (nextSegment < 0) {
                            return rule.id;
                        }
                        segmentIndex = nextSegment;
                        labelIndex = nextLabel;
                    }
                }
            }
        }
        int result = -1;
        if (!index.idsByName.isEmpty()) {
            // The public suffix is only computed when no rule matched and the map has names.
            String suffix = PublicSuffixList.getPublicSuffix(App.appContext, lowerCase);
            if (TextUtils.isEmpty(suffix)) {
                return -1;
            }
            // Look up the label directly in front of the registry suffix.
            int length = lowerCase.length() - suffix.length();
            Integer num = index.idsByName.get(lowerCase.substring(lowerCase.lastIndexOf(46, length - 2) + 1, length - 1));
            if (num != null) {
                result = num.intValue();
            }
        }
        return result;
    }

    /** Posted when a page finished loading, with its timings, for the usage statistics report. */
    public static final class Result {
        @Nullable
        public final String url;
        @Nullable
        public final LoadMode mode;
        public final long loadTime;
        /** Negative when not measured. */
        public final long firstPaintTime;
        public final long contentPaintTime;
        public final boolean fromCache;
        public final boolean failed;
        @Nullable
        public final String errorName;
        public final int size;
        /** Characters typed into the page while it loaded, or null. */
        @Nullable
        public final ArrayList<Character> inputCharacters;

        public Result(@Nullable String url, @Nullable LoadMode mode, long loadTime, long firstPaintTime,
                long contentPaintTime, boolean fromCache, boolean failed, @Nullable String errorName, int size,
                @Nullable ArrayList<Character> inputCharacters) {
            this.url = url;
            this.mode = mode;
            this.loadTime = loadTime;
            this.firstPaintTime = firstPaintTime;
            this.contentPaintTime = contentPaintTime;
            this.fromCache = fromCache;
            this.failed = failed;
            this.errorName = errorName;
            this.size = size;
            this.inputCharacters = inputCharacters;
        }
    }

    /**
     * Read-only views over the parsed map and rule list, so lookups cannot change the loaded
     * content.
     */
    public static final class Index {
        @NonNull
        public final Map<String, Integer> idsByName;
        @NonNull
        public final List<Rule> rules;

        public Index(@NonNull Map<String, Integer> map, @NonNull List<Rule> list) {
            this.idsByName = DesugarCollections.unmodifiableMap(map);
            this.rules = DesugarCollections.unmodifiableList(list);
        }
    }

    public PageLoadStats() {
        super(DynamicContentManager.ContentType.PAGE_LOAD_STATS, 17, "pls", 1);
    }

    @Override
    @NonNull
    public final Object getDefault() {
        // Empty default content; with it, every lookup finds nothing and lookupId returns -1.
        return new Index(Collections.emptyMap(), Collections.emptyList());
    }

    @Override
    @NonNull
    public final Object read(@NonNull BufferedInputStream bufferedInputStream, int i, int i2) throws IOException {
        // Both read paths parse the same format, and the two int arguments are not used.
        return parse(bufferedInputStream);
    }

    @Override
    public final Object readBytes(@NonNull byte[] bytes) throws IOException {
        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
        int length = bytes.length;
        return parse(stream);
    }
}

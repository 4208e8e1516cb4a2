/*
 * Resolves configuration values by path. A kre helper is created on first need from the context
 * and app key, and the region is derived through cse.a from the helper's "/region" and
 * "/agcgw/url" values. b normalizes the path and then tries resolvedCache, then a y76.a entry
 * registered for that path, then the helper.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class RegionAwareConfig extends t {
    public final Context context;
    public volatile kre helper;
    public final String appKey;
    public final Object lock = new Object();
    public p region = p.b;
    public final HashMap resolvedCache = new HashMap();

    public RegionAwareConfig(Context context, String str) {
        this.context = context;
        this.appKey = str;
    }

    @Override
    public final String a() {
        return "DEFAULT_INSTANCE";
    }

    @Override
    public final String b(String str) {
        if (this.helper == null) {
            initHelper();
        }
        int length = str.length();
        int i = 0;
        if (length > 0) {
            // Strips every leading slash and adds exactly one back. For example, "//x/y" and "x/y"
            // both become "/x/y", and an empty path becomes "/".
            while (i < length && str.charAt(i) == '/') {
                i++;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("/");
        sb.append(str.substring(i));
        String path = sb.toString();
        String value = (String) this.resolvedCache.get(path);
        if (value == null) {
            HashMap processors = y76.a;
            y76.a processor;
            if (processors.containsKey(path) && (processor = (y76.a) processors.get(path)) != null) {
                value = processor.a(this);
            }
            if (value == null) {
                // helper is non-null here because initHelper ran above whenever it was null.
                value = this.helper.a(path);
            }
        }
        return value;
    }

    @Override
    public final p c() {
        // Triggers initialization only while region still equals p.b and no helper exists yet.
        if (this.region == p.b && this.helper == null) {
            initHelper();
        }
        return this.region;
    }

    /**
     * Double-checked creation: the volatile helper is tested outside and again inside the lock, so
     * concurrent callers create only one kre. The region is set from the new helper before the
     * helper is stored.
     */
    public final void initHelper() {
        if (this.helper == null) {
            synchronized (this.lock) {
                if (this.helper == null) {
                    kre created = new kre(this.context, this.appKey);
                    if (this.region == p.b) {
                        this.region = cse.a(created.a("/region"), created.a("/agcgw/url"));
                    }
                    this.helper = created;
                }
                // If region still equals p.b, it is derived again from the helper that already
                // exists.
                if (this.region == p.b && this.helper != null) {
                    this.region = cse.a(this.helper.a("/region"), this.helper.a("/agcgw/url"));
                }
            }
        }
    }

    @Override
    public final Context getContext() {
        return this.context;
    }
}

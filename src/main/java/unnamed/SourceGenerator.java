/*
 * Drives one source fetch. b() first writes any pendingData into the cache from helper.h through
 * cacheData and lets the resulting cacheGenerator serve it. Otherwise it walks helper.b() from
 * index and starts the first load that qualifies, passing it an axb bound to this object. The a
 * and c callbacks forward fetch results to callback, replacing the reported data source with that
 * of the current loadData, so loadData must be set before they run. cancel stops the active
 * fetcher, if there is one.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import j$.util.Objects;

import java.io.IOException;
import java.util.Collections;

public final class SourceGenerator implements nr2, nr2.a {
    public volatile cr2 originalKey;
    public volatile Object pendingData;
    public final lu2<?> helper;
    public volatile br2 cacheGenerator;
    public volatile ml7.a<?> loadData;
    public volatile int index;
    public final mu2 callback;

    public SourceGenerator(lu2 helper, mu2 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void a(da6 key, Exception e, mr2<?> fetcher, es2 dataSource) {
        this.callback.a(key, e, fetcher, this.loadData.c.e());
    }

    @Override
    public final boolean b() {
        // The data is taken and cleared before caching so a second b() call does not write it
        // again. An IOException from cacheData is swallowed, and b() falls through to the
        // generator and load paths.
        if (this.pendingData != null) {
            Object data = this.pendingData;
            this.pendingData = null;

            try {
                if (!this.cacheData(data)) {
                    return true;
                }
            } catch (IOException ignored) {
            }
        }

        if (this.cacheGenerator != null && this.cacheGenerator.b()) {
            return true;
        } else {
            this.cacheGenerator = null;
            this.loadData = null;
            boolean started = false;

            // index moves past every entry it examines, so each entry is tried at most once. An
            // entry qualifies if helper.p accepts its data source or helper.c returns non-null for
            // loadData.c.a().
            while (!started && this.index < this.helper.b().size()) {
                this.loadData = (ml7.a<?>) this.helper.b().get(this.index++);
                if (this.loadData != null && (this.helper.p.c(this.loadData.c.e()) || (fl6) this.helper.c(this.loadData.c.a()) != null)) {
                    started = true;
                    ml7.a<?> current = this.loadData;
                    this.loadData.c.d(this.helper.o, new axb(this, current));
                }
            }

            return started;
        }
    }

    @Override
    public final void c(da6 key, Object data, mr2<?> fetcher, es2 dataSource, da6 attemptedKey) {
        // The key is passed again as the attempted key, and the incoming dataSource and
        // attemptedKey arguments are ignored.
        this.callback.c(key, data, fetcher, this.loadData.c.e(), key);
    }

    @Override
    public final void cancel() {
        ml7.a<?> current = this.loadData;
        if (current != null) {
            current.c.cancel();
        }

    }

    public final boolean cacheData(Object data) throws IOException {
        SystemClock.elapsedRealtimeNanos();
        // Set once the data has been handed to the callback, which then owns the fetcher cleanup.
        boolean handedOff = false;

        boolean started;
        try {
            com.bumptech.glide.load.data.a rewinder = this.helper.c.b().h(data);
            Object rewound = rewinder.a();
            nk3 encoder = this.helper.d(rewound);
            dr2 writer = new dr2(encoder, rewound, this.helper.i);
            cr2 key = new cr2(this.loadData.a, this.helper.n);
            w63 cache = this.helper.h.a();
            cache.c(key, writer);

            if (Log.isLoggable("SourceGenerator", 2)) {
                key.toString();
                data.toString();
                encoder.toString();
                SystemClock.elapsedRealtimeNanos();
            }

            // When the written key cannot be read back, the data goes straight to callback, and
            // returning false makes b() report success without a cache generator.
            if (cache.e(key) == null) {
                if (Log.isLoggable("SourceGenerator", 3)) {
                    Objects.toString(this.originalKey);
                    data.toString();
                }
                handedOff = true;
                this.callback.c(this.loadData.a, rewinder.a(), this.loadData.c, this.loadData.c.e(), this.loadData.a);
                return false;
            }

            this.originalKey = key;
            this.cacheGenerator = new br2(Collections.singletonList(this.loadData.a), this.helper, this);
            started = true;
        } finally {
            // The fetcher's b() runs in every case except when callback took the data, including
            // when the cache write throws.
            if (!handedOff) {
                this.loadData.c.b();
            }

        }

        return started;
    }
}

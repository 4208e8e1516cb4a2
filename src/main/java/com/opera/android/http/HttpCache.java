/*
 * Decides from a response's Expires and Cache-Control headers and its status code whether the
 * response may be cached on disk, in memory only, or not at all, and then stores the allowed
 * responses. MemoryCache is an LruCache weighted in kilobytes, and while active its removal hook
 * releases entries that are backed by disk. cacheResponse casts this to DiskCache and makes every
 * entry change inside a lock on that object's entries, so concrete subclasses must be DiskCache
 * instances. Subclasses supply lookup through get and ordered background work through post.
 */
package com.opera.android.http;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import java.net.HttpURLConnection;
import java.util.Calendar;

import unnamed.BufferedHttpResponse;
import unnamed.HttpResponse;

public abstract class HttpCache implements CacheRule {

    /** Cached responses by url, sized in KB; while active, an entry that leaves also leaves the disk. */
    public static class MemoryCache extends android.util.LruCache<String, DiskCache.MemoryEntry> {
        public boolean active = true;

        public MemoryCache(int maxSizeKb) {
            super(maxSizeKb);
        }

        @Override
        protected int sizeOf(@NonNull String url, @NonNull DiskCache.MemoryEntry entry) {
            // Rounds down to whole kilobytes with a floor of one, so a 3000-byte entry weighs 2
            // and a 500-byte entry weighs 1 rather than 0.
            return (int) Math.max(1, entry.size / 1024);
        }

        @Override
        protected void entryRemoved(boolean evicted, @NonNull String url, @NonNull DiskCache.MemoryEntry old,
                DiskCache.MemoryEntry replacement) {
            // Runs for eviction, explicit removal and replacement alike, so a put over an existing
            // url releases the old disk row too.
            if (active && old instanceof DiskCache.DiskEntry) ((DiskCache.DiskEntry) old).release();
        }
    }

    @NonNull
    public MemoryCache memoryCache;
    /** Where entries allowed on disk are stored; null keeps every entry in memory. */
    @androidx.annotation.Nullable
    public SQLiteDatabase database;

    /**
     * The memory cache is fixed at construction, while database may be assigned later and stays
     * null until it is.
     */
    protected HttpCache(@NonNull MemoryCache memoryCache) {
        this.memoryCache = memoryCache;
    }

    /** The cached response for the url, or null. */
    @androidx.annotation.Nullable
    public abstract HttpResponse get(@NonNull String url);

    /** Runs the task on the cache's own thread, after the tasks posted before it. */
    public abstract void post(@NonNull Runnable task);

    @NonNull
    public final HttpResponse cacheResponse(@NonNull String url, @NonNull HttpResponse response_) {
        HttpResponse response = response_;

        // Starts as disk-allowed, and the 200/203/300/301/410 branch below keeps this default
        // unless no-store is present.
        TagsRepository.Decision dec = TagsRepository.Decision.DISK_ALLOWED;
        Calendar exp;
        SetCookieParser.NameValuePair[] cc;

        cc = null;
        {
            String ccStr = response.getHeader("cache-control");
            // Cache-Control directives are split with the cookie pair parser, which gives name and
            // value pairs such as max-age and 3600.
            if (ccStr != null) cc = SetCookieParser.parse(ccStr);
        }

        String expStr = response.getHeader("expires");
        exp = TagsRepository.parseExpires(response, false);

        // first value of each directive, if present
        String maxAge = null;
        String sMaxAge = null;
        if (cc != null) {
            for (SetCookieParser.NameValuePair pair : cc) {
                if ("max-age".equals(pair.name)) {
                    maxAge = pair.value;
                    break;
                }
            }
            for (SetCookieParser.NameValuePair pair : cc) {
                if ("s-maxage".equals(pair.name)) {
                    sMaxAge = pair.value;
                    break;
                }
            }
        }

        // The condition is taken when the parsed expiry is null, lies before the epoch, or is
        // earlier than the current time, and the response is then returned without being cached.
        if (exp != null && exp.getTimeInMillis() >= 0 ? exp.before(
                Calendar.getInstance()) : true) {
            //NONE, no need to cache, it's already expired
            dec = TagsRepository.Decision.ALREADY_EXPIRED;
        }
        else if (cc != null && cc.length > 0 &&
                (TagsRepository.hasDirective(cc, "must-revalidate") ||
                        TagsRepository.hasDirective(cc, "proxy-revalidate") ||
                        TagsRepository.hasDirective(cc, "public") ||
                        TagsRepository.hasDirective(cc, "private") ||
                        maxAge != null ||
                        sMaxAge != null)
        ) {
            // When any caching directive or max-age/s-maxage is present, no-store limits the entry
            // to memory and otherwise disk is allowed.
            if (TagsRepository.hasDirective(cc, "no-store")) {
                //MEMORY
                dec = TagsRepository.Decision.MEMORY_ONLY;
            }
            else {
                //DISK
                dec = TagsRepository.Decision.DISK_ALLOWED;
            }
        }
        else if (expStr != null && expStr.length() > 0) {
            //same as above
            if (TagsRepository.hasDirective(cc, "no-store"))
                dec = TagsRepository.Decision.MEMORY_ONLY;
            else
                dec = TagsRepository.Decision.DISK_ALLOWED;
        }
        else {
            // With no usable directives and no Expires header, only these status codes stay
            // cacheable, and every other status is refused.
            switch (response.getStatusCode()) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
                case HttpURLConnection.HTTP_MULT_CHOICE:
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_GONE:
                    if (TagsRepository.hasDirective(cc, "no-store"))
                        dec = TagsRepository.Decision.MEMORY_ONLY;
                    break;

                default:
                    dec = TagsRepository.Decision.NOT_ALLOWED;
                    break;
            }
        }

        // Throws ClassCastException if a subclass is not a DiskCache.
        final DiskCache cc_ = (DiskCache) this;

        // Only DISK_ALLOWED and MEMORY_ONLY go on to storage, and the other decisions hand back
        // the response unchanged.
        switch (dec) {
            case DISK_ALLOWED:
            case MEMORY_ONLY:
                break;

            default:
            case NOT_ALLOWED:
            case ALREADY_EXPIRED:
                return response;
        }

        long contentLength = response.getContentLength();

        synchronized (cc_.entries) {
            // An unknown length (negative) or a body larger than the whole cache capacity in KB is
            // not stored, and any older entry for the url is dropped so it is not served in place
            // of the new response. For example, 5,000,000 bytes is 4882 KB.
            if (contentLength < 0 || contentLength / 1024 > cc_.entries.maxSize()) {
                cc_.entries.remove(url);
                return response;
            }

            // Entries are built from a BufferedHttpResponse, so callers must use the returned
            // response and not the one they passed in.
            if (!(response instanceof BufferedHttpResponse))
                response = new BufferedHttpResponse(response);

            DiskCache.MemoryEntry newEntry_ = null;
            SQLiteDatabase database = cc_.database;
            if (database != null && dec == TagsRepository.Decision.DISK_ALLOWED) {
                // The id is taken and advanced inside the lock, so concurrent calls never share an
                // id even if the insert then fails.
                int newId = cc_.nextId++;
                try {
                    newEntry_ = new DiskCache.DiskEntry(
                            database, cc_.tableName, url, newId, (BufferedHttpResponse) response);
                } catch (IllegalStateException ex) {
                    // entry is left out of the cache
                    cc_.entries.remove(url);
                }
            }
            else
                newEntry_ = new DiskCache.MemoryEntry((BufferedHttpResponse) response);

            if (newEntry_ != null) {
                // Replacing an existing entry fires MemoryCache.entryRemoved-style cleanup on the
                // old entry, if entries is such a cache.
                cc_.entries.put(url, newEntry_);
            }
        }

        return response;
    }
}

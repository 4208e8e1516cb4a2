/*
 * Holds a process-wide manager that, when built, queues a task on the entity deletion adapter's
 * default queue and that can later start an engine reporting back through a callback bound to this
 * manager. Listeners are kept for update notifications.
 */
package com.opera.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EntityDeletionAdapter;

import unnamed.FeedConfigLoader3;
import unnamed.HttpCacheManagerCallback;
import unnamed.HttpCacheManagerTask;
import unnamed.ListenerList;

public final class HttpCacheManager {

    public interface Listener {
        void onUpdate();
    }

    @Nullable
    private FeedConfigLoader3 engine;
    @NonNull
    public static final HttpCacheManager INSTANCE = new HttpCacheManager();
    @NonNull
    public final ListenerList<Listener> listeners = new ListenerList<>();

    public HttpCacheManager() {
        // Construction schedules work immediately, so creating INSTANCE during class loading
        // queues this task.
        EntityDeletionAdapter.schedule(new HttpCacheManagerTask(this, 0), EntityDeletionAdapter.DEFAULT_QUEUE);
    }

    /**
     * Stores the engine on the manager before starting it, so callbacks fired by start can already
     * see it.
     */
    public static void startEngine(HttpCacheManager manager) {
        FeedConfigLoader3 engine = new FeedConfigLoader3(new HttpCacheManagerCallback(manager), null);
        manager.engine = engine;
        engine.start();
    }

}

/*
 * A Runnable that branches on kind when run. Kind 0 renames an offlineReading category in the
 * registry's database when one is open, kind 1 finishes a page-cache task for a key, and any other
 * kind passes the list to the static b method on z1. The three-argument constructor fixes kind to
 * 1.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.opera.android.utilities.BaseAsyncTask;
import com.opera.android.utilities.SimpleAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object key;
    public final Object value;
    public DeferredTask(PageCacheManager target, AtomicReference value, String key){
        this.kind=1;
        this.target=target;
        this.value=value;
        this.key=key;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:{
                final SQLiteDatabase database = (SQLiteDatabase)((ObservableRegistry)this.target).storage.databaseHolder.get();
                if(database != null) {
                    // The new category is bound from value and the old from key, e.g. key a and
                    // value b move rows from a to b.
                    database.execSQL("update offlineReading set category=? where category=?;", new Object[] {(String)this.value, (String)this.key});
                    return;
                }
                return;
            }
            case 1:{
                PageCacheManager manager=(PageCacheManager)this.target;
                manager.getClass();
                BaseAsyncTask task = (SimpleAsyncTask)((AtomicReference)this.value).get();
                String key = (String)this.key;
                if(task!=null) {
                    HashMap pendingTasks = manager.tasks;
                    // Removes the key only if it still maps to this very task, so a newer task
                    // under the same key stays registered.
                    if(task==pendingTasks.get(key)) {
                        pendingTasks.remove(key);
                    }
                    // A cancelled task returns without onTaskFinished; an empty reference still
                    // reaches it.
                    if(task.future.isCancelled()) {
                        return;
                    }
                }
                manager.onTaskFinished(key);
                return;
            }
            default:{
                List list = (List)this.value;
                com.applovin.impl.z1.b((com.applovin.impl.z1)this.target, (com.applovin.impl.y1)this.key, list);
            }
        }
    }


    public DeferredTask(Object target, Object key, Object value, int kind) {
        this.kind=kind;
        this.target=target;
        this.key=key;
        this.value=value;
    }

}

/*
 * Runnable whose kind picks a job. Kind 0 saves the pending and the succeeded download task lists
 * under two keys; any other kind does nothing.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class TaskRunner2 implements Runnable
{
    public final int kind;
    public final Object owner;
    public final Serializable payload;
    public final Object callback;

    public TaskRunner2(Object o, Serializable serializable, Object o1, int i)
    {
        kind = i;
        owner = o;
        payload = serializable;
        callback = o1;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
        case 0:
            // owner is only cast and never used, so an owner that is not a VideoDownloadManager
            // throws ClassCastException. Pending tasks come from payload and succeeded ones from
            // callback.
            VideoDownloadManager manager = (VideoDownloadManager)owner;
            ArrayList tasks = (ArrayList)payload;
            AppServices2.saveList("download_tasks", tasks);
            AppServices2.saveList("download_success_tasks", (ArrayList)callback);
            return;
        }
    }
}

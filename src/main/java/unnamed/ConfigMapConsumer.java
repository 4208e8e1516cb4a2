/*
 * Merges the received map into the shared AdRequestExecutor.kind map, then schedules a
 * ReportRunnable that waits for both the idle and the ready condition.
 */
package unnamed;

import com.opera.android.TaskScheduler;

import java.util.Map;

public final class ConfigMapConsumer implements ValueConsumer3 {
    @Override public final void accept(Object kindConfigMap) {
        Map kinds = (Map) kindConfigMap;
        AdRequestExecutor.kind.putAll(kinds);
        TaskScheduler.schedule(new ReportRunnable(),
                TaskScheduler.NO_CONDITIONS.with(TaskScheduler.IDLE_CONDITION)
                        .with(TaskScheduler.READY_CONDITION));
    }
}

/*
 * Validates a metric event and its children before it is accepted, logging a trace on each
 * rejection. isValid first checks structure through isValidEvent. It checks counter entries
 * through isValidCounters only when the event or a direct child has counters. Both checks recurse
 * into children with a depth argument, so an event may have children but any grandchild makes the
 * whole event invalid.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.Objects;

import java.util.Iterator;
import java.util.Map;

public final class EventValidator extends EventValidatorBase {
    public static final PerfLogger log = PerfLogger.getInstance();
    public final MetricEvent event;

    public EventValidator(@NonNull MetricEvent event) {
        this.event = event;
    }

    @Override
    public final boolean isValid() {
         // Depth 0 marks the top-level event; its children are checked at depth 1.
         boolean validEvent = isValidEvent(this.event, 0);

         if (!validEvent) {
            this.event.getName();
            log.trace();
            return false;
        }

        // Counters need checking only when the event or one of its children has any
        if (this.event.getCountersCount() <= 0) {
            boolean childHasCounters = false;
            Iterator<MetricEvent> iterator = this.event.getChildren().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getCountersCount() > 0) {
                    childHasCounters = true;
                    break;
                }
            }
            if (!childHasCounters)
                return true;
        }

        if (!isValidCounters(this.event, 0)) {
            log.trace();
            return false;
        }

        return true;
    }

    public static boolean isValidEvent(@Nullable MetricEvent metricEvent, int i) {
        PerfLogger perfLogger = log;

        String trimmedName = null;

        if (metricEvent == null) {
            perfLogger.trace();
            return false;
        }
        // Depth 2 would be a grandchild of the top-level event, which is rejected.
        if (i > 1) {
            perfLogger.trace();
            return false;
        }
        String ev_name = metricEvent.getName();
        if (ev_name == null)
            trimmedName = null;
        else
            trimmedName = ev_name.trim();
         // The trimmed name must hold 1 to 100 characters; e.g. "  " trims to empty and fails,
         // while a 100-character name passes.
         boolean validName = trimmedName != null && !trimmedName.isEmpty() && trimmedName.length() <= 100;

         if (validName) {
            long timestamp = metricEvent.getTimestamp();
             boolean timestampIsValid = timestamp > 0L ? true : false;
            if (!timestampIsValid) {
                perfLogger.trace();
                return false;
            }

            // An event without a start time is rejected here, even with a valid name and
            // timestamp.
            if (metricEvent.hasStartTime()) {
                // The prefix test uses the untrimmed name, so a leading space keeps an event out
                // of this check. Matching events need an "_fr_tot" counter above zero; a missing
                // counter or 0 fails.
                if (metricEvent.getName().startsWith("_st_")) {
                    Long j = metricEvent.getCounters().get("_fr_tot");

                     if (j == null || j.compareTo(0L) <= 0) {
                        log.trace();
                        return false;
                    }

                }

                Iterator<MetricEvent> iterator = metricEvent.getChildren().iterator();
                while (iterator.hasNext()) {
                     MetricEvent childEvent = iterator.next();
                     // Each child goes through every rule here, including its own start time and
                     // attributes; the first failing child ends the loop.
                     if (isValidEvent(childEvent, i + 1)) {
                        continue;
                    }
                     return false;
                }

                for (Map.Entry<String, String> entry : metricEvent.getAttributes().entrySet()) {
                    try {
                        // validateAttribute reports a bad key or value by throwing
                        // IllegalArgumentException, which becomes a false result here.
                        EventValidatorBase.validateAttribute(entry.getKey(), entry.getValue());
                    } catch (IllegalArgumentException illegalArgumentException) {
                        illegalArgumentException.getLocalizedMessage();
                        log.trace();
                        return false;
                    }
                }

                return true;
            }

            log.trace();
             return false;
        }

        log.trace();
        return false;

    }

     public static boolean isValidCounters(@Nullable MetricEvent metricEvent, int i) {
        PerfLogger perfLogger = log;
         // A null event is rejected here without a trace, unlike in isValidEvent.
         if (metricEvent == null)
            return false;
         if (i > 1) {
            perfLogger.trace();
            return false;
        }

        for (Map.Entry<String, Long> entry : metricEvent.getCounters().entrySet()) {
            String key = entry.getKey();
            // A null, blank or over-100-character key falls through to the trace and false below;
            // a valid key with a null value returns false just after.
            if (key != null) {
                String trimmedKey = key.trim();
                if (trimmedKey.isEmpty()) {
                    perfLogger.trace();
                } else if (trimmedKey.length() <= 100) {
                    if (entry.getValue() != null)
                        continue;
                    Objects.toString(entry.getValue());
                    perfLogger.trace();
                    return false;
                } else {
                    perfLogger.trace();
                }
            }
            entry.getKey();
            perfLogger.trace();
            return false;
        }

        Iterator<MetricEvent> iterator = metricEvent.getChildren().iterator();
        while (iterator.hasNext()) {
            // Children's counters follow the same rules at depth 1; any failing child fails the
            // whole event.
            if (isValidCounters(iterator.next(), i + 1))
                continue;
            return false;
        }

        return true;
    }
}

package unnamed

import android.view.View
import android.widget.EditText

class SwitchRunnable(val kind: Int, val target: Any, val argument: Any) :
    Runnable {
    override fun run() {
        // kind picks the branch, and target and argument are cast to the types that branch
        // expects, so a mismatched pair throws ClassCastException.
        when (kind) {
            0 -> {
                val holder: ClipPostViewHolder = target as ClipPostViewHolder
                (argument as ActionTarget.ActionTargetListener).onStateChanged(
                    holder, holder.itemView, holder.post as ClipPost<*>, "inactive"
                )
            }

            1 -> {
                (target as PreferenceStore).put(argument as String, false)
            }

            2 -> {
                val view = target as View
                val tracker = argument as InputViewTracker
                // While the tracker class is flagged as crashing nothing runs; any throwable goes
                // to CrashShield instead of propagating. Views that are not EditText are ignored.
                if (!CrashShield.isObjectCrashing(InputViewTracker::class.java)) {
                    try {
                        if (view is EditText) {
                            tracker.track(view)
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(InputViewTracker::class.java, e)
                    }
                }
            }

            3 -> {
                val command = target as Runnable
                val executor = argument as SerialExecutor
                // The finally block schedules the next task even when the command throws, so the
                // serial queue keeps moving.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            else -> {
                com.applovin.impl.mediation.b.a(
                    target as com.applovin.impl.mediation.b,
                    argument as com.applovin.impl.w2
                )
            }
        }
    }

}

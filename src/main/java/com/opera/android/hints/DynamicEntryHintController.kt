/*
 * Decides whether the dynamic entry hint may be shown and ties its stored state to the entry the
 * data provider currently holds. Each emission of dataProvider.entry calls resetState. When the
 * stored entry number differs from the current one, resetState clears the clicked flag and the
 * shown counter, cancels any pending hint job and posts a hide event. shouldShowHint reads the
 * same preference keys.
 */
package com.opera.android.hints

import com.opera.android.EventDispatcher2

import com.opera.android.App
import com.opera.android.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.PrefFile
import unnamed.CancellableJob
import unnamed.DynamicEntry
import unnamed.DynamicEntryDataProvider
import unnamed.EditorFactory

class DynamicEntryHintController(
    val scope: CoroutineScope,
    val dataProvider: DynamicEntryDataProvider
) {
    val prefs: PrefFile.MmkvPreferences = App.prefsFor(PrefFile.HINTS)
    var hintJob: CancellableJob? = null

    init {
        // Collection runs in the given scope, so entry changes are tracked only while that scope
        // is active.
        dataProvider.entry.onEach { resetState() }.launchIn(scope)
    }

    fun shouldShowHint(): Boolean = with(getCurrentData()) {
        // All of these must hold. With maxHintShownTimes 3 and a stored count of 3, the hint is
        // refused until a new entry number resets the count.
        this != null && hint != null &&
            !prefs.getBoolean("dynamic_entry_clicked", false) &&
            prefs.getLong("dynamic_entry_hint_shown_times", 0L) < maxHintShownTimes
    }

    fun resetState() {
        val current = getCurrentData()
        // Nothing is written when the numbers match, or when there is no entry and none is stored
        // (-1). If the current entry is null but 5 is stored, the number is overwritten with null.
        if (
            current?.number == prefs.getLong("dynamic_entry_no", -1L) ||
            (current == null && prefs.getLong("dynamic_entry_no", -1L) == -1L)
        ) {
            return
        }

        val editor = EditorFactory.edit(prefs, prefs)
        editor.putValue("dynamic_entry_no", getCurrentData()?.number)
        editor.putValue("dynamic_entry_clicked", null)
        editor.putValue("dynamic_entry_hint_shown_times", null)
        editor.save(true)

        cancelHint()
    }

    fun getCurrentData(): DynamicEntry? = dataProvider.entry.value

    fun cancelHint() {
        hintJob?.cancel(null)
        hintJob = null
        EventDispatcher2.post(
            ButtonHint.ShowEvent(false, null, null, HintManager.HintType.DYNAMIC_ENTRY, null, null)
        )
    }
}

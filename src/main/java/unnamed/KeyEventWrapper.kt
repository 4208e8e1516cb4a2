package unnamed

import android.view.KeyEvent
import androidx.compose.runtime.Immutable

/**
 * Immutable wrapper around an Android KeyEvent whose equality, hash and string form all come from
 * the wrapped event.
 */
@Immutable
class KeyEventWrapper(val keyEvent: KeyEvent) {

    override fun equals(other: Any?): Boolean {
        return other is KeyEventWrapper &&
            this.keyEvent == other.keyEvent
    }

    override fun hashCode(): Int {
        return keyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$keyEvent)"
    }
}

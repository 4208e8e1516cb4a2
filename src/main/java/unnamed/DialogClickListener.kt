package unnamed

import android.view.View

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 5 (LoginDialogFragment2): a tap outside the dialog content cancels the login, as the
 * cancel button does.
 */
class DialogClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 5) {
            (target as LoginDialogFragment2).cancelLogin()
        }
    }
}

package unnamed

/**
 * What happens to a view-bound value (see viewBinding) when its fragment's view goes. Kind 1, the
 * only one built: a football page's web view is destroyed with it; other values are just dropped.
 */
class ClearAction(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 1 && value is FootballWebView) {
            value.browser.destroy()
        }
    }
}

/*
 * Lazily computed value whose result depends on kind. Kind 0 turns the MatchInfoFragment's
 * arguments into NativeMatchDetailsFragmentArgs, and any other kind launches OscoreTabsLaunchBlock
 * in the tabs fragment's view lifecycle scope and returns Unit.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentLazyValue(private val fragment: Fragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val args = (fragment as MatchInfoFragment).requireArguments()
                return NativeMatchDetailsFragmentArgs.fromBundle(args)
            }
            else -> {
                val tabsFragment = fragment as OscoreTabsFragment
                // Fragment.getViewLifecycleOwner throws when the fragment has no view, so this
                // branch needs the view to exist.
                val viewLifecycleOwner = tabsFragment.viewLifecycleOwner
                viewLifecycleOwner.lifecycleScope.launch(block = OscoreTabsLaunchBlock(tabsFragment, null))
                return Unit
            }
        }
    }
}

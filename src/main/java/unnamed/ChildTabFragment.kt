package unnamed

import androidx.fragment.app.Fragment

/** A page fragment shown inside a parent fragment's tabs, written from FragmentLambda, which asks it for that parent. */
abstract class ChildTabFragment : Fragment()

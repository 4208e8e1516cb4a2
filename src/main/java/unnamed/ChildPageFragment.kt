package unnamed

import androidx.fragment.app.Fragment

/** A child page fragment, written from FragmentLambda (its default kind), which asks it for its parent fragment. */
abstract class ChildPageFragment : Fragment()

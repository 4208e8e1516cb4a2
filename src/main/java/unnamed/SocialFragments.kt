package unnamed

import androidx.fragment.app.Fragment

/** Makes the social pages that other parts of the app open. */
object SocialFragments {
    /** The page of a social user (UserProfileFragment); the user card passes false for the flag, which the page doesn't read. */
    @Suppress("UNUSED_PARAMETER")
    fun createUserFragment(args: UserFragmentArgs, flag: Boolean): Fragment = UserProfileFragment(args.user, args.sourceType)
}

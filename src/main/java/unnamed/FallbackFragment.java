package unnamed;

/**
 * The terms screen that users whose boot country is excluded or restricted see until they accept the
 * terms; nothing else of onboarding shows before that.
 */
public final class FallbackFragment extends TermsFragment {
}

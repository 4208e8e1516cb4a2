package unnamed;

/**
 * The info tab of the native match details (its DebugMetadata's NativeMatchInfoTab), on its Hilt-style base
 * HiltFragment2, as its first-commit users reach it: they read its arguments and view-model factory, and hand it
 * to the tab's view holders; what the tab shows is theirs.
 */
public abstract class MatchInfoFragment extends HiltFragment2 {
	public MatchInfoFragment(int contentLayoutId) {
		super(contentLayoutId);
	}
}

package unnamed;

/**
 * The side of a fragment component that serves fragments without injected fields, such as the push
 * history tab: attaching such a fragment only checks that its component has this side.
 */
public interface GeneratedFragmentInjector {
}

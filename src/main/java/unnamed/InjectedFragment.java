package unnamed;

/**
 * A fragment whose component has nothing to fill in: its Hilt-style base only checks, on attach, that the
 * component is a {@link FragmentInjector} and the fragment this type.
 */
public interface InjectedFragment {
}

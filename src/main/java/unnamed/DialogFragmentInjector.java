package unnamed;

/** The component that injects an InjectedDialogFragment (HiltBaseDialogFragment.onAttach). */
public interface DialogFragmentInjector {
}

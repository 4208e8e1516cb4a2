package unnamed;

/** The dialog fragment that HiltBaseDialogFragment injects, once, on its first attach. */
public abstract class InjectedDialogFragment extends HiltBaseDialogFragment {
}

package unnamed;

/**
 * The dialog fragment that HiltDialogFragment injects itself as, once, on its first attach.
 */
public abstract class InjectableDialogFragment extends HiltDialogFragment {
}

package unnamed;

/**
 * Receives an InjectableFragment when the result is ready.
 */
public interface Listener {
  void onResult(InjectableFragment service);
}

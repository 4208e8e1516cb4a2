package unnamed;

/**
 * The primary service App keeps in App.primaryService.
 */
public final class PrimaryService {
}

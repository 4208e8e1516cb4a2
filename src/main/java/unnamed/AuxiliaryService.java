package unnamed;

/**
 * The auxiliary service App keeps in App.auxiliaryService.
 */
public final class AuxiliaryService {
}

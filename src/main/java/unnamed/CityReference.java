package unnamed;

/**
 * The city that a {@link CityHolder} stands for.
 */
public final class CityReference {
}

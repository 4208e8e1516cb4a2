package unnamed;

/**
 * A page tab of the native match details, on its Hilt-style base HiltFragment3, as its first-commit users reach it
 * (the base injects it).
 */
public abstract class FootballPageFragment extends HiltFragment3 {
}

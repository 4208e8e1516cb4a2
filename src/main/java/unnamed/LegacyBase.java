/*
 * Deprecated abstract base class with no members, so subclasses inherit nothing from it.
 */
package unnamed;

@Deprecated
public abstract class LegacyBase {
}

/*
 * Concrete ContentFragment that adds nothing to the base class.
 */
package unnamed;

public final class DefaultContentFragment extends ContentFragment
{
}

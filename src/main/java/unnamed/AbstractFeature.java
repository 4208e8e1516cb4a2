/*
 * Declares an abstract subtype of Feature that adds no members of its own.
 */
package unnamed;

public abstract class AbstractFeature extends Feature
{
}

/*
 * Returns the very input object it is given, unchanged.
 */
package unnamed;

public final class IdentityTransform implements TransformFunction
{
    @Override
    public TransformInput transform(TransformInput input)
    {
        return input;
    }
}

/*
 * An IndexListener whose callback ignores every index change.
 */
package unnamed;

public final class IgnoringListener implements IndexListener
{
    @Override
    public final void onIndexChanged(int index)
    {
    }
}

/*
 * A BubbleMenu hide callback that does nothing when the menu is hidden.
 */
package unnamed;

public final class NoOpCallback implements BubbleMenu.OnHideCallback
{
    /**
     * @see BubbleMenu.OnHideCallback#onHidden()
     */
    @Override
    public final void onHide() {
    }
}

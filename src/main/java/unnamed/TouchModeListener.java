/*
 * Pushes touch-mode changes from the view tree into the InputSourceState of the given
 * FrameTimeSource: entering touch mode stores a new InputSource(1), leaving it stores
 * InputSource(2).
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener
{
    public final FrameTimeSource source;

    public TouchModeListener(FrameTimeSource source)
    {
        this.source = source;
    }

    @Override
    public final void onTouchModeChanged(boolean isInTouchMode)
    {
        InputSourceState inputSourceState = source.inputSourceState;
        int inputSource = isInTouchMode ? 1 : 2;
        inputSourceState.current.setValue(new InputSource(inputSource));
    }
}

package unnamed;

import android.view.View;

/**
 * A progress indicator of four dots that can be stopped.
 */
public abstract class DotsIndicator {
    public View firstDot;
    public View secondDot;
    public View thirdDot;
    public View fourthDot;

    public abstract void stop();
}

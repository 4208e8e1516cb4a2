package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** A prompt dialog's view, with its OK and cancel buttons. */
public class PromptView extends FrameLayout {
    public PromptView(Context context) {
        super(context);
    }

    /** How a prompt is set up. */
    public static final class DialogConfig {
        /** Binds the prompt's content when it shows and lets go of it when it goes. */
        public interface Callbacks {
            void onBind(PromptView promptView);

            void onReset();

            void onUnbind(PromptView promptView);
        }
    }
}

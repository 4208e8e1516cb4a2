package unnamed;

import android.view.View;

import com.opera.shakewin.entrypoint.EntryPointButton;

import org.jetbrains.annotations.NotNull;

/**
 * One-shot: the first detach removes this listener, cancels the scope and clears the button's tag.
 */
public final class EntryPointAttachListener implements View.OnAttachStateChangeListener {
    public final EntryPointButton button;
    public final ContextScope job;
    public final EntryPointButton tagButton;

    public EntryPointAttachListener(EntryPointButton button, ContextScope job, EntryPointButton tagButton) {
        this.button = button;
        this.job = job;
        this.tagButton = tagButton;
    }

    /**
     * Attaching needs no work; only detach matters.
     */
    @Override
    public final void onViewAttachedToWindow(@NotNull View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(@NotNull View view) {
        button.removeOnAttachStateChangeListener(this);
        CoroutineScopesKt.cancel(job, null);
        tagButton.setTag(EntryPointTags.key, null);
    }
}

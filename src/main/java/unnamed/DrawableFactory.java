package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Builds the signed-out row of a social list (kind 1, the messages page): the "no messages" picture
 * above a login button.
 */
public final class DrawableFactory implements ActionTarget.ViewHolderFactory {
    public final int kind;

    public DrawableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup parent) {
        return new LoginFlagHolder(DrawableResources.ic_clips_no_message,
                inflater.inflate(LayoutIds.social_holder_login, parent, false));
    }
}

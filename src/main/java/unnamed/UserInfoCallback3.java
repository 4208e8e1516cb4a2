package unnamed;

import android.widget.Toast;

import androidx.annotation.NonNull;

public final class UserInfoCallback3 extends FeedHost.CallbackWrapper {

        public final FeedHost owner;

        public final CallbackHolder callback;
        public final String categoryId;
        public final String languageCode;

    public UserInfoCallback3(final FeedHost outer, final CallbackHolder wrapped, final CallbackHolder callback, final String categoryId, final String languageCode) {
        outer.super(wrapped);
        this.owner = outer;
        this.callback = callback;
        this.categoryId = categoryId;
        this.languageCode = languageCode;

    }

        @Override
        public final void onSuccess(@NonNull final Object o) {
            // o must be a Boolean or the cast throws.
            final Boolean b = (Boolean)o;
            final SerializedRequest session = owner.session;
            // With no session, a toast is shown and the wrapped callback's onSuccess is never
            // called.
            if (session == null) {
                Toast.makeText(callback.host.context, "User not login.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Category and language are saved before super.onSuccess runs, so the wrapped callback
            // is told only after the store write.
            session.entry.categoryId = categoryId;
            session.entry.languageCode = languageCode;
            owner.settingsStore.save(session);
            super.onSuccess(b);
        }
    }

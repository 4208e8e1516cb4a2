package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.Objects;

import java.util.List;

/**
 * Wraps a ContentCaptureSession for one view. The session is kept as Object and cast back only
 * inside the API 29 branch.
 */
public final class ContentCaptureCompat {

    /**
     * Direct pass-throughs to ContentCaptureSession, which exists only from API 29, so callers
     * must check the version first.
     */
    public static final class ContentCaptureFactory {

        public static ViewStructure newVirtualViewStructure(ContentCaptureSession session, AutofillId parentId, long virtualId) {
            return session.newVirtualViewStructure(parentId, virtualId);
        }

        public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId hostId, long virtualId) {
            return session.newAutofillId(hostId, virtualId);
        }

        public static ViewStructure newViewStructure(ContentCaptureSession session, View child) {
            return session.newViewStructure(child);
        }

        public static void notifyViewsDisappeared(ContentCaptureSession session, AutofillId parentId, long[] childIds) {
            session.notifyViewsDisappeared(parentId, childIds);
        }

        public static void notifyViewTextChanged(ContentCaptureSession session, AutofillId id, CharSequence text) {
            session.notifyViewTextChanged(id, text);
        }

        public static void notifyViewAppeared(ContentCaptureSession session, ViewStructure child) {
            session.notifyViewAppeared(child);
        }
    }

    /**
     * Returns the extras Bundle of a view structure.
     */
    public static final class ViewStructureCompat {
        public static Bundle getExtras(ViewStructure structure) {
            return structure.getExtras();
        }
    }

   
    /**
     * Reports a whole batch of appeared views in one call.
     */
    public static final class ContentCaptureBatchCompat {
        public static void notifyViewsAppeared(ContentCaptureSession session, List<ViewStructure> batch) {
            session.notifyViewsAppeared(batch);
        }
    }

    @NonNull
    public final View view;

    @NonNull
    public final Object session;

    public ContentCaptureCompat(@NonNull ContentCaptureSession session, @NonNull View view) {
        this.session = session;
        this.view = view;
    }


    @Nullable
    public final AutofillId createAutofillId(long virtualId) {
        AutofillId id = null;
        // Below API 29, null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentCaptureSession session = (ContentCaptureSession) this.session;
            androidx.core.view.autofill.AutofillIdCompat row = androidx.core.view.ViewCompat.getAutofillId(this.view);
            // Throws if the view has no autofill id wrapper.
            Objects.requireNonNull(row);
            // The virtual id is scoped under the host view's autofill id.
            id = ContentCaptureFactory.newAutofillId(session, row.toAutofillId(), virtualId);
        }

        return id;
    }

}

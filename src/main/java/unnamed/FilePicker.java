/*
 * Opens the system document picker from a Fragment and passes the chosen Uri to a
 * FileSelectionCallback. launch must run first: it takes a fresh request code and sends a
 * GET_CONTENT intent for openable content of the subclass's MIME type. onActivityResult later
 * accepts only an OK result with that same code that carries data. Both methods cast this to
 * TypedFilePicker, so only that subclass works here.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.utilities.StringUtils;

@TargetApi(21)
public abstract class FilePicker
{
    @NonNull
    public final FileSelectionCallback callback;

    /**
     * -1 means no launch is pending. launch replaces it with a fresh code and puts -1 back if no
     * activity can handle the intent.
     */
    public int requestCode = -1;

    public FilePicker(@NonNull final FileSelectionCallback callback) {
        this.callback = callback;
    }

    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Results with another request code, a code other than RESULT_OK, or no intent are
        // ignored.
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || intent == null) {
            return;
        }
        final Uri data = intent.getData();
        // A result without a data Uri is dropped with no callback. Otherwise the callback gets
        // both the file built by fromUri and the raw Uri.
        if (data != null) {
            FilePicker picker = (TypedFilePicker) this;
            OperaFile file = OperaFile.fromUri(data);
            picker.callback.onFileSelected(file, data);
        }
    }

    public final boolean launch(@NonNull final Fragment fragment) {
        try {
            this.requestCode = RequestCodes2.nextRequestCode(null);
            TypedFilePicker picker = (TypedFilePicker) this;
            final Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType(StringUtils.orDefault(picker.mimeType, "*/*"));
            fragment.startActivityForResult(intent, this.requestCode);
            return true;
        }
        catch (ActivityNotFoundException ex) {
            this.requestCode = -1;
            return false;
        }
    }

    /**
     * The concrete picker; its optional mimeType is the filter that launch reads.
     */
    public static final class TypedFilePicker extends FilePicker
    {
        @Nullable
        public final String mimeType;

        public TypedFilePicker(@Nullable final String mimeType, @NonNull final FileSelectionCallback callback) {
            super(callback);
            this.mimeType = mimeType;
        }
    }
}

/*
 * Singleton whose methods each forward one call to the ViewStructure or AutofillValue passed as
 * the first argument and return the framework's result unchanged. No state is kept, so the calls
 * may come in any order.
 */
package unnamed;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

import org.jetbrains.annotations.NotNull;

public final class AutofillHelper {

    /**
     * Shared instance; the class has no fields, so one object serves every caller.
     */
    @NotNull
    public static final AutofillHelper INSTANCE = new AutofillHelper();

    public final void setAutofillType(@NotNull ViewStructure $this$setAutofillType, int type) {
        $this$setAutofillType.setAutofillType(type);
    }

    public final boolean isDate(@NotNull AutofillValue $this$isDate) {
        return $this$isDate.isDate();
    }

    public final boolean isToggle(@NotNull AutofillValue $this$isToggle) {
        return $this$isToggle.isToggle();
    }

    /**
     * Callers should check isText first, because AutofillValue.getTextValue throws
     * IllegalStateException for a value that is not text.
     */
    @NotNull
    public final CharSequence getTextValue(@NotNull AutofillValue $this$textValue) {
        return $this$textValue.getTextValue();
    }

    public final boolean isList(@NotNull AutofillValue $this$isList) {
        return $this$isList.isList();
    }

    public final boolean isText(@NotNull AutofillValue $this$isText) {
        return $this$isText.isText();
    }

    public final AutofillId getAutofillId(@NotNull ViewStructure $this$autofillId) {
        return $this$autofillId.getAutofillId();
    }

    /**
     * Passes parent and virtualId straight to ViewStructure.setAutofillId, which makes this node a
     * virtual child of parent with that id.
     */
    public final void setAutofillId(@NotNull ViewStructure $this$setAutofillId, @NotNull AutofillId parent, int virtualId) {
        $this$setAutofillId.setAutofillId(parent, virtualId);
    }

    public final void setAutofillHints(@NotNull ViewStructure $this$setAutofillHints, @NotNull String[] autofillHints) {
        $this$setAutofillHints.setAutofillHints(autofillHints);
    }
}

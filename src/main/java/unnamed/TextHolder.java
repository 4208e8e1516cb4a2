package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

/**
 * Holds one mutable text field. Defaults has no members.
 */
public final class TextHolder
  {
    @SuppressLint("DefaultLocale")
    public @NonNull
    String text;

    public static final class Defaults
    {
   
    }

}

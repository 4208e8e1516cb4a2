/*
 * Expands {name} placeholders from same-named Macros fields via reflection, then runs the result
 * through TemplateEngine.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.entity.Macros;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MacroExpander {
  public static final Pattern MACRO_PATTERN = Pattern.compile("\\{([^}]+)\\}");

  // Replaces each {name} with the value of the Macros field of that name.
  @Nullable
  public static String expandMacros(@Nullable final String value, @NonNull final Macros macros) {
    // Null or empty input yields null rather than the input.
    if (TextUtils.isEmpty(value)) {
      return null;
    }
    String result = value;
    final Matcher matcher = MACRO_PATTERN.matcher(value);
    try {
      matcher.reset();
      String replaced = value;
      // Matches come from the original value, so substituted text is never rescanned; replace
      // swaps every copy of a token, so "{x}-{x}" with x of 7 becomes "7-7" on the first match.
      while (matcher.find()) {
        final String field = matcher.group(1);
        final Class macrosClass = macros.getClass();
        final Field declaredField = macrosClass.getDeclaredField(field);
        final Object fieldValue = declaredField.get(macros);
        replaced = replaced.replace(
            matcher.group(),
            fieldValue.toString()
        );
      }
      result = TemplateEngine.getInstance().process(replaced);
    } catch (Throwable ignored) {}
    return result;
  }

}

/*
 * Keeps the two text views of a pin introduction step row and fills them from a step: a plural
 * step label when the step number is positive, then the title string resource.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class PinIntroHolder {

  @NonNull
  public final TextView stepName;

  @NonNull
  public final TextView title;

  @NonNull
  public final Context ctx;

  public PinIntroHolder(@NonNull View view) {
    stepName = view.findViewById(ViewIds.step_name);
    title = view.findViewById(ViewIds.title);
    ctx = view.getContext();
  }

  public final void bind(@NonNull PinIntroduction.Step step) {
    Resources res = ctx.getResources();

    int stepsTotal = step.number;
    // For a number of zero or less, stepName is left with whatever text it already has.
    if (stepsTotal > 0) {
      String stepNameText = res
          .getQuantityString(PluralStrings.pin_introduction_steps, stepsTotal, stepsTotal);
      stepName.setText(stepNameText);
    }

    String titleText = res.getString(step.titleRes);
    title.setText(titleText);
  }

}

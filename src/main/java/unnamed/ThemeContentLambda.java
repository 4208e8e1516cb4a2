/*
 * Composable content that either shows or deactivates the wrapped content, depending on
 * state.active. When the low two bits of the changed argument equal 2 and the composer is
 * skipping, the whole group is skipped. Otherwise it opens a reusable group keyed on the active
 * flag, and inside a replaceable group it either invokes content or deactivates to the group's
 * end, passing whether the flag changed since the last composition.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeContentLambda extends LambdaBase implements Function2 {
   public final ThemeController.UiState state;
   public final Function2<Composer, Integer, Unit> content;

   public ThemeContentLambda(ThemeController.UiState state, Function2<? super Composer, ? super Integer, Unit> content) {
      super(2);
      this.state = state;
      this.content = (Function2<Composer, Integer, Unit>) content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         Boolean active = this.state.active.getValue();
         boolean isActive = active;
         composer.startReusableGroup(ComposerKt.reuseKey, active);
         boolean changed = composer.changed(isActive);
         composer.startReplaceableGroup(-869707859);
         if (isActive) {
            this.content.invoke(composer, 0);
         } else {
            composer.deactivateToEndGroup(changed);
         }

         composer.endReplaceableGroup();
         composer.endReusableGroup();
      }

      return Unit.INSTANCE;
   }
}

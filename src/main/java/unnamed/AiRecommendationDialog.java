/*
 * Reuses the recommendation prompt's view. Once the base setup is done, it labels the
 * recommendation button with the not-now string and the negative button with the yes string.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AiRecommendationDialog extends AiRecommendationPrompt {

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Base setup runs first, so the changes below are applied last.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(ViewIds.ai_recommendation_button)).setText(StringIds.button_not_now);
        ((TextView) view.findViewById(ViewIds.ai_recommendation_negative)).setText(StringIds.yes_button);
        // The close control is hidden.
        view.findViewById(ViewIds.ai_recommendation_dialog_close).setVisibility(View.GONE);
    }
}

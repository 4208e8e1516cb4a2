package unnamed

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext
import kotlinx.coroutines.flow.first

// Waits on the state flow, then clears the view's composition context tag if it still points
// to this context, also when the wait fails or is cancelled.
internal suspend fun unsetJob(compositionContext: Recomposer, rootView: View) {
    try {
        // Suspends until the state flow yields a state that the predicate accepts.
        compositionContext.currentState.first(RecomposerStatePredicate(2, null))
    } finally {
        if (rootView.compositionContext == compositionContext) {
            rootView.setTag(R.id.androidx_compose_ui_view_composition_context, null)
        }
    }
}

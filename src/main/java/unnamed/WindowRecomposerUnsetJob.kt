package unnamed

import android.view.View

// Waits on the state flow, then clears the view's composition context tag if it still points
// to this context, also when the wait fails or is cancelled.
internal suspend fun unsetJob(compositionContext: WindowCompositionContext, rootView: View) {
    try {
        // Suspends until the state flow yields a state that the predicate accepts.
        x74.m(compositionContext.stateFlow, RecomposerStatePredicate(2, null))
    } finally {
        if (ViewCompositionTags.findCompositionContext(rootView) == compositionContext) {
            rootView.setTag(R.id.androidx_compose_ui_view_composition_context, null)
        }
    }
}

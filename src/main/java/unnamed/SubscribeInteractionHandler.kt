/*
 * Posts MatchSubscribedEvent whenever an interaction name contains match_subscribed as a substring
 * and ignores every other interaction.
 */
package unnamed

import com.opera.android.EventDispatcher2

import com.opera.android.EventDispatcher

class SubscribeInteractionHandler : InteractionListener {
    override fun onInteraction(interactionName: String) {
        if (interactionName.contains("match_subscribed")) {
            EventDispatcher2.post(MatchSubscribedEvent)
        }
    }
}

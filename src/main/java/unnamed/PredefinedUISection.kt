/*
 * Holds a titled list of cards with a controller id; toString names it PredefinedUICardUISection.
 */
package unnamed

import com.usercentrics.sdk.models.settings.a

data class PredefinedUISection(val title: String?, val cards: List<a>, val controllerId: ControllerId?) {
    override fun toString(): String {
        return "PredefinedUICardUISection(title=$title, cards=$cards, controllerID=$controllerId)"
    }
}

/*
 * Implements five listener interfaces around one untyped owner. Each callback casts owner to the
 * single type it needs, so an instance only works for the callback that matches its owner, and any
 * other callback throws ClassCastException. onSwitchChanged does the most work: it writes the
 * auto-follow choice into the profile and posts the notification settings to the social server.
 * The other callbacks forward to the owner or post a task for it.
 */
package unnamed

import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ListenerSet
import com.opera.android.apexfootball.model.Team
import com.opera.android.settings.SwitchButton
import com.opera.android.settings.UserProfileSettingsFragment
import org.json.JSONException
import org.json.JSONObject

class ListenerDispatcher(val owner: Any) : Selector.PositionListener, ListenerSet.Event<Player.Listener>,
    RepublishSource.Callback, TeamClickListener.Callback, SwitchButton.Listener {
    fun refreshHome() {
        val t = owner as HomeFragment
        val viewModel = t.homeViewModel
        viewModel.scheduler.post(HomeUpdateTask(viewModel), false)
    }

    override fun onInfo(republishedNewsItemInfo: RepublishInfo?) {
        (owner as RepublishRequest.Receiver).deliver(republishedNewsItemInfo)
    }

    override fun onTeamClicked(team: Team) {
        FragmentScopes.launch(
            owner as ResultData,
            OpenTeamTask(team, null)
        )
    }

    /**
     * Here owner is the cue list itself, handed to every listener the ListenerSet event is run
     * for.
     */
    override fun invoke(listener: Player.Listener) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        listener.onCues(owner as List<Cue>)
    }

    override fun onSwitchChanged(switchButton: SwitchButton?) {
        val t = owner as UserProfileSettingsFragment
        // A checked switch maps to 1 and an unchecked one to 0. Both the profile and the button
        // are asserted non-null.
        t.profile!!.autoFollow = if (switchButton!!.toggle.isChecked) 1 else 0
        val settingsUpdate = t.profile!!
        val socialService = t.accountManager
        val serviceCallbackWrapper = SettingsUpdateCallback(t, settingsUpdate)
        // The request is built only when both the endpoint check and the request readiness check
        // pass. If either returns false, nothing is sent from here.
        if (FeedHost.checkEndpoint(socialService.endpoint, serviceCallbackWrapper)) {
            val socialRequest = socialService.apiFactory.create(socialService.endpoint, socialService.account)
            val callbackWrapper = socialService.CallbackWrapper(serviceCallbackWrapper)
            if (socialRequest.checkReady(callbackWrapper)) {
                val builder = socialRequest.baseUri().appendEncodedPath("social/v1/usersetting/update").appendQueryParameter("part","notification" )
                val json = JSONObject()
                // All five notification settings are sent, not only the changed auto_follow. If
                // building the JSON throws, the method returns without making a request.
                try {
                    val notification = JSONObject()
                    notification.put("new_friend", settingsUpdate.newFriend)
                    notification.put("follow", settingsUpdate.follow)
                    notification.put("comment", settingsUpdate.comment)
                    notification.put("first_comment", settingsUpdate.firstComment)
                    notification.put("auto_follow", settingsUpdate.autoFollow)
                    json.put("notification", notification)
                } catch (jSONException: JSONException) {
                    return
                }
                val json2 = socialRequest.post(builder.build(), json.toString())
                val serverUpdateListener = SocialApi.ResponseHandler(ResponseParsers.Ignore(), callbackWrapper)
                socialRequest.dispatcher.enqueue(json2, serverUpdateListener, callbackWrapper)
            }
        }

    }

    override fun onPositionSelected(position: Int) {
        SelectionController.applySelection(position, (owner as SelectionController).selectionState)
    }
}

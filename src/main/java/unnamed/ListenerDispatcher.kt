package unnamed

import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.opera.android.apexfootball.model.Team
import com.opera.android.settings.SwitchButton
import com.opera.android.settings.UserSettingsFragment
import org.json.JSONException
import org.json.JSONObject

/**
 * One instance serves several callback interfaces. Each method casts owner to the type it needs,
 * so calling a callback that does not match owner throws ClassCastException.
 */
class ListenerDispatcher(val owner: Any) :
        Selector.PositionListener, OnFailureListener, ListenerEvent,
        RepublishSource.Callback, TeamClickListener, SwitchButton.Listener {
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

    override fun invoke(listener: Any?) {
        @Suppress("UNCHECKED_CAST")
        (listener as PlayerEvents.Listener).onCues(owner as List<Nothing>)
    }

    override fun onFailure(e: Exception) {
        val t = owner as HiddenActivity
        var error: String
        if (e is ApiException) {
            val code = e.statusCode
            // Retryable status codes become CREATE_INTERRUPTED. Other codes and exceptions that
            // are not an ApiException become CREATE_UNKNOWN.
            error = if (CredentialErrorCodes.retryableCodes.contains(code))
                "CREATE_INTERRUPTED"
            else
                "CREATE_UNKNOWN"
        } else {
            error = "CREATE_UNKNOWN"
        }
        // t.a must be set here, or !! throws NullPointerException.
        t.a(t.a!!, error, "During create public key credential, fido registration failure: " + e.message)
    }

    override fun onToggled(switchButton: SwitchButton?) {
        val t = owner as UserSettingsFragment
        // The local setting changes first and stays changed even if the account is not ready,
        // sending is refused, or the JSON fails. A null switchButton throws.
        t.notificationSettings.autoFollow = if (switchButton!!.toggle.isChecked) 1 else 0
        val settingsUpdate = t.notificationSettings
        val socialService = t.socialService
        val serviceCallbackWrapper = SettingsUpdateCallback(t, settingsUpdate)
        // The request is built only when the account is ready and canSend accepts it; otherwise
        // nothing is sent.
        if (SocialService.checkAccountReady(socialService.account, serviceCallbackWrapper)) {
            val socialRequest = socialService.requestFactory.create(socialService.account, socialService.session)
            val callbackWrapper = unnamed.CallbackWrapper(serviceCallbackWrapper)
            if (socialRequest.canSend(callbackWrapper)) {
                val builder = socialRequest.baseUri().appendEncodedPath("social/v1/usersetting/update").appendQueryParameter("part","notification" )
                val json = JSONObject()
                try {
                    val notification = JSONObject()
                    notification.put("new_friend", settingsUpdate.newFriend)
                    notification.put("follow", settingsUpdate.follow)
                    notification.put("comment", settingsUpdate.comment)
                    notification.put("first_comment", settingsUpdate.firstComment)
                    notification.put("auto_follow", settingsUpdate.autoFollow)
                    json.put("notification", notification)
                } catch (jSONException: JSONException) {
                    // On a JSON failure the method returns without sending.
                    return
                }
                val json2 = socialRequest.buildPostRequest(builder.build(), json.toString())
                val serverUpdateListener = SocialApiClient.JsonCallback(ResponseParsers.Empty(), callbackWrapper)
                socialRequest.dispatcher.send(json2, serverUpdateListener, callbackWrapper)
            }
        }

    }

    override fun onPositionSelected(position: Int) {
        // Casts owner to SelectionController and applies the chosen position to its
        // selectionState.
        SelectionController.applySelection(position, (owner as SelectionController).selectionState)
    }

}

/*
 * Shows a login dialog that signs a user in through Facebook, Google, a Firebase SMS screen or
 * Twitter, and reports the outcome to the feed's user repository. onCreate sets up the Google
 * client, the Facebook callback and the main-thread handler. onCreateView and onViewCreated build
 * the screen and show only the enabled login rows. A row click, or a direct account type from the
 * arguments, starts a flow. Results return through onActivityResult or SDK listeners and end in
 * onLoginSuccess or onLoginFailed, which toast, track, and pass the user or error to the
 * repository's pending callback once. A nonzero accountType skips the chooser, and the host is
 * closed after the result.
 */
package unnamed

import com.opera.android.EventDispatcher2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookActivity
import com.facebook.internal.CallbackManagerImpl
import com.facebook.internal.FragmentWrapper
import com.facebook.login.CodeChallengeMethod
import com.facebook.login.LoginClient
import com.facebook.login.LoginConfiguration
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzadg
import com.google.android.gms.internal.firebase_auth_api.zzads
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.internal.GenericIdpActivity
import com.opera.android.App
import com.opera.android.BackHandlerRegistry
import com.opera.android.custom_views.StylingImageView
import com.opera.android.news.newsfeed.FeedConfig
import unnamed.NewsFacade
import com.opera.android.news.social.FirebaseSmsActivity
import com.opera.android.news.social.LoginActivity
import java.util.Collections
import java.util.EnumSet
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the click listener for every login row and the cancel button, and as a back handler so a
 * back press runs the cancel animation instead of closing at once.
 */
open class LoginDialogFragment2 : NewsDialogFragment(), View.OnClickListener, BackHandlerRegistry.BackHandler
{
   // These views are looked up in onCreateView and used with !! by onViewCreated and
   // setButtonsDisabled, so those methods must run only after the layout is inflated.
   var smsAccountView: View? = null
   var facebookAccountView: ViewGroup? = null
   var googleAccountView: View? = null
   var cancelButton: StylingImageView? = null

   // Set by reportLoginClick only when the launch type maps to a scenario. While it is null or
   // empty, onLoginSuccess and onLoginFailed send no success or fail event.
   @Nullable
   var analyticsTag: String? = null

   @Nullable
   var source: String? = null

   // Launch type string from the arguments. reportLoginClick matches it to a scenario, and the
   // value shake_and_win hides the SMS row.
   @Nullable
   var type: String? = null

   // Main-looper handler driven by UserMessageHandler. onDestroy removes its messages 146 and 147
   // so none are delivered after the fragment is gone.
   @Nullable
   var handler: Handler? = null

   // Routes activity results to the Facebook callback. It is set to null in onDestroy, and after
   // that onActivityResult ignores every result.
   @Nullable
   var callbackManager: CallbackManagerImpl? = null

   // Passed to the Facebook token login, and told of a successful SMS login in onActivityResult.
   @Nullable
   var loginCallback: LoginResultListener? = null

   @Nullable
   var dialogListener: DialogStateListener? = null

   @Nullable
   var googleSignInClient: GoogleSignInClient? = null

   // 0 shows the chooser. Any other value picked in onCreate hides the view, starts one login
   // directly in onViewStateRestored, and closes the host after the result.
   var accountType: Int = 0

   @Nullable
   var contentContainer: View? = null

   // Holds the endpoint, account, API factory and the single pending loginCallback that
   // onLoginSuccess and onLoginFailed complete and then clear.
   @NonNull
   val loginRepository: FeedHost = App.appState().getNewsFeedBackend().userInfoSync

   @Nullable
   val firebaseAuth: FirebaseAuth? = FirebaseAuth.getInstance()

   final override fun isFullscreen(): Boolean
   {
      return false
   }

   override fun onCreate(@Nullable savedInstanceState: Bundle?)
   {
      super.onCreate(savedInstanceState)
      val arguments = arguments

      arguments?.getString("message")
      this.source = arguments?.getString("source")
      this.type = arguments?.getString("type")
      // getInt gives 0 when the key is missing. -1 is used only when there are no arguments at
      // all.
      val accountTypeCode = arguments?.getInt("account_type") ?: -1

      // Without a host nothing else is set up, so callbackManager and handler stay null and
      // onActivityResult later ignores results.
      if (context == null || activity == null)
      {
         return
      }
      if (SystemUtils.isGoogleServicesAvailable())
      {
         // The ID token requested for the web client ID is what onActivityResult later wraps in a
         // GoogleAuthCredential.
         val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestId().requestIdToken(
            getString(LibraryStrings.default_web_client_id)
         ).requestProfile().requestEmail().build()
         googleSignInClient = GoogleSignIn.getClient(activity!!, signInOptions)
      }
      // Picks the first of the five values whose code equals the argument. No match, including -1
      // or a missing key, leaves 0, which shows the chooser.
      accountType = EnumSupport.values(5).firstOrNull { AccountTypes.code(it) == accountTypeCode } ?: 0

      callbackManager = CallbackManagerImpl()
      loginCallback = LoginResultListener(this, 4)
      handler = Handler(Looper.getMainLooper(), UserMessageHandler(this))
      val loginManager = LoginManager.getInstance()
      val manager = callbackManager
      // Cancel reports code -5 and an SDK error reports code -2, so onLoginFailed can tell a
      // cancel from a failure.
      val facebookCallback = object : FacebookCallback<LoginResult>
      {
         override fun onCancel()
         {
            onLoginFailed(LoginError(null, null, -5))
         }

         override fun onError(exception: com.facebook.FacebookException)
         {
            onLoginFailed(LoginError(exception.message, null, -2))
         }

         override fun onSuccess(loginResult: LoginResult)
         {
            // The same access token feeds both the Firebase credential and the backend login. The
            // backend login runs whether or not a Firebase instance or a host is present.
            val token = loginResult.accessToken
            val auth = firebaseAuth
            if (auth != null && activity != null)
            {
               auth.c(FacebookAuthCredential(token.token))
            }
            loginWithFacebookToken(token.token, token.expires.time, loginCallback)
         }
      }
      if (manager !is CallbackManagerImpl)
      {
         throw com.facebook.FacebookException("Unexpected CallbackManager, please use the provided Factory.")
      }
      // Registers the Facebook login callback under the login request code
      val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
      // The wrapper hands each result for this request code to the login manager, which decodes it
      // and calls facebookCallback.
      val wrappedCallback = CallbackManagerImpl.Callback { resultCode, data -> loginManager.onActivityResult(resultCode, data, facebookCallback) }
      manager.registerCallback(requestCode, wrappedCallback)
   }

   final override fun onDestroy()
   {
      if (callbackManager != null)
      {
         LoginManager.getInstance()
         val manager = callbackManager
         if (manager !is CallbackManagerImpl)
         {
            throw com.facebook.FacebookException("Unexpected CallbackManager, please use the provided Factory.")
         }
         val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
         // Unregisters the same request code that onCreate registered, so a late result is not
         // delivered to this destroyed fragment's callback.
         manager.unregisterCallback(requestCode)
         callbackManager = null
      }
      if (handler != null)
      {
         handler!!.removeMessages(146)
         handler!!.removeMessages(147)
      }
      super.onDestroy()
   }

   final override fun onCreateView(
      inflater: LayoutInflater,
      @Nullable container: ViewGroup?,
      @Nullable savedInstanceState: Bundle?
   ): View
   {
      val view: View = inflater.inflate(Layouts.login_dialog_layout, container, false)
      super.onCreateView(inflater, container, savedInstanceState)
      facebookAccountView = view.findViewById(ViewIds.login_facebook_account_view)
      smsAccountView = view.findViewById(ViewIds.login_4_sms)
      googleAccountView = view.findViewById(ViewIds.login_google_account)
      cancelButton = view.findViewById(ViewIds.cancel)
      contentContainer = view.findViewById(ViewIds.content_container)
      // A clickable container consumes taps on the content, so only taps outside it reach the root
      // listener set next.
      contentContainer!!.isClickable = true
      view.setOnClickListener(DialogClickListener(this, 5))
      // Lets subclasses style the cancel button before onViewCreated attaches its listener.
      setupCancelButton(cancelButton!!)
      dialogListener = DialogStateListener(this)
      dialog?.setOnShowListener(dialogListener)
      if (accountType != 0)
      {
         // For a direct login the chooser is never shown. The flow starts from onViewStateRestored
         // instead.
         view.visibility = View.GONE
      }
      val context: Context = view.getContext()
      val color: Int = ContextColors.getColor(context, Colors.light_medium_emphasis)
      // Wraps the text between the terms tags in a TermsClickSpan drawn in the medium-emphasis
      // color. LinkMovementMethod on the TextView is what lets that span receive taps.
      val termsText = TextFormatter.format(
         context.getString(Strings.terms_agreement_link), TextFormatter.Tag(
            "<terms>", "</terms>", TermsClickSpan(this, color)
         )
      )
      val textView = view.findViewById<TextView>(ViewIds.login_terms_agreement_link)
      if (textView != null)
      {
         textView.setText(termsText, TextView.BufferType.SPANNABLE)
         textView.setMovementMethod(LinkMovementMethod.getInstance())
      }
      // Each row title fills the same template with the provider's name.
      view.findViewById<TextView>(ViewIds.login_facebook_account_title)?.setText(
         getString(
            Strings.login_account_dialog_item_title, getString(
               Strings.notifications_facebook_heading
            )
         )
      )
      view.findViewById<TextView>(ViewIds.login_google_account_title)?.setText(
         getString(
            Strings.login_account_dialog_item_title, getString(
               Strings.google_login_text
            )
         )
      )
      view.findViewById<TextView>(ViewIds.login_phone_account_title)?.setText(
         getString(
            Strings.login_account_dialog_item_title, getString(
               Strings.settings_app_layout_phone_style_button
            )
         )
      )
      if (activity != null)
      {
         val window = activity!!.window
         // Int.MIN_VALUE is 0x80000000 as an Int. The flag is added only when that top bit is not
         // already set, and the status bar color is applied after it.
         if ((window.attributes.flags and 0x80000000.toInt()) == 0)
         {
            window.addFlags(Int.MIN_VALUE)
         }
         window.setStatusBarColor(
            ContextColors.getColor(
               activity!!, Colors.login_dialog_bg_color
            )
         )
      }
      return view
   }

   open fun setupCancelButton(@NonNull button: StylingImageView)
   {
   }

   final override fun onDestroyView()
   {
      dialogListener = null
      super.onDestroyView()
   }

   final override fun onViewCreated(@NonNull view: View, @Nullable savedInstanceState: Bundle?)
   {
      super.onViewCreated(view, savedInstanceState)
      if (context == null)
      {
         return
      }
      // This subclass hook runs before the rows are shown or hidden.
      onViewsReady()
      val enabledTypesValue = FeedConfig.StringOption.SOCIAL_ENABLED_LOGIN_TYPES.getString(FeedConfig.PREFS)
      // An empty setting enables every login type except Twitter. Otherwise the value is split on
      // commas, and each piece is kept only if it equals a LoginType key. Unknown pieces are
      // dropped and repeats collapse in the set. A value made only of unknown keys therefore hides
      // all three rows.
      val enabledTypes: Set<LoginType> = if (TextUtils.isEmpty(enabledTypesValue))
         EnumSet.allOf(
            LoginType::class.java
         ).apply { remove(LoginType.TWITTER) }
      else
         HashSet(enabledTypesValue!!.split(",").mapNotNull { key -> LoginType.values().firstOrNull { it.key == key } })

      // The Facebook row also needs the com.facebook.katana package installed, and the Google row
      // needs Google services.
      if (enabledTypes.contains(LoginType.FACEBOOK) && SystemUtils.isPackageInstalled("com.facebook.katana"))
      {
         // Each row's click passes through ThrottledClickListener before it reaches onClick.
         facebookAccountView!!.setOnClickListener(ThrottledClickListener.wrap(this))
      }
      else
      {
         facebookAccountView!!.setVisibility(View.GONE)
      }

      if (enabledTypes.contains(LoginType.GOOGLE) && SystemUtils.isGoogleServicesAvailable())
      {
         googleAccountView!!.setOnClickListener(ThrottledClickListener.wrap(this))
      }
      else
      {
         googleAccountView!!.setVisibility(View.GONE)
      }

      // The SMS row is hidden for the shake_and_win launch type even when that type is enabled.
      if (enabledTypes.contains(LoginType.FIREBASE_SMS) && !TextUtils.equals(type, "shake_and_win"))
      {
         smsAccountView!!.setOnClickListener(ThrottledClickListener.wrap(this))
      }
      else
      {
         smsAccountView!!.setVisibility(View.GONE)
      }

      cancelButton!!.setOnClickListener(ThrottledClickListener.wrap(this))
      // The show_dialog event carries the launch source and no tag, since analyticsTag is set only
      // after a row is picked.
      App.appState().getNewsFeedBackend().feedTracker.sendAccountEvent("show_dialog", source, null)
      // View.post defers PostedAction to a later main-thread pass instead of running it now.
      view.post(PostedAction(this, 6))
   }

   open fun onViewsReady()
   {
   }

   final override fun onViewStateRestored(@Nullable savedInstanceState: Bundle?)
   {
      super.onViewStateRestored(savedInstanceState)
      // A direct login starts only on first creation (savedInstanceState is null). After recreation the
      // launched flow is already running, and its result arrives through onActivityResult.
      if (savedInstanceState == null && accountType != 0)
      {
         // Ordinals 1 to 4 pick Facebook, Google, SMS and Twitter. Any other ordinal ends the
         // login at once.
         when (EnumSupport.ordinal(accountType))
         {
            1 ->
            {
               // Facebook needs a context for the permission string. Without one, nothing starts
               // and the view stays hidden.
               if (context != null)
               {
                  reportLoginClick("fb_account")
                  startFacebookLogin(context!!)
               }
            }
            2 ->
            {
               reportLoginClick("google_account")
               startGoogleLogin()
            }
            3 ->
            {
               reportLoginClick("firebase_sms")
               startSmsLogin()
            }
            4 ->
            {
               reportLoginClick("twitter_account")
               if (activity != null && context != null)
               {
                  // Starts the Twitter sign-in through Firebase's generic IdP activity
                  val instance = FirebaseAuth.getInstance()
                  Preconditions.checkNotEmpty("twitter.com")
                  Preconditions.checkNotNull(instance)
                  val signInExtras = Bundle()
                  val customParams = Bundle()
                  val firebaseApp = instance.a
                  signInExtras.putString("com.google.firebase.auth.KEY_API_KEY", firebaseApp.options.apiKey)
                  signInExtras.putString("com.google.firebase.auth.KEY_PROVIDER_ID", "twitter.com")
                  signInExtras.putBundle("com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS", customParams)
                  signInExtras.putString(
                     "com.google.firebase.auth.internal.CLIENT_VERSION",
                     zzads.zza().zzb()
                  )
                  signInExtras.putString("com.google.firebase.auth.KEY_TENANT_ID", instance.b())
                  val currentApp = instance.a
                  signInExtras.putString("com.google.firebase.auth.KEY_FIREBASE_APP_NAME", currentApp.name)
                  signInExtras.putString("com.google.firebase.auth.KEY_CUSTOM_AUTH_DOMAIN", null)
                  val auth = FirebaseAuth.getInstance()
                  val hostActivity = activity!!
                  val provider = TwitterSignInProvider()
                  Preconditions.checkNotNull(provider)
                  Preconditions.checkNotNull(hostActivity)
                  val completionSource = TaskCompletionSource<AuthResult>()
                  // inProgress blocks a second federated sign-in from starting while one is
                  // running.
                  val signInState = auth.q.b
                  val task: Task<AuthResult>
                  // On a first sign-in, the receiver listens on the local broadcast for the auth
                  // intent action and is handed completionSource, whose task the listeners below
                  // wait on. The auth state is saved, and GenericIdpActivity is started by
                  // explicit class within this package.
                  if (!signInState.inProgress)
                  {
                     val receiver = FederatedSignInReceiver(signInState, hostActivity, completionSource, auth)
                     signInState.receiver = receiver
                     LocalBroadcastManager.getInstance(hostActivity)
                        .registerReceiver(
                           receiver,
                           IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT")
                        )
                     signInState.inProgress = true
                     PendingAuthStore.save(hostActivity.applicationContext, auth)
                     val intent = Intent("com.google.firebase.auth.internal.NONGMSCORE_SIGN_IN")
                     intent.setClass(hostActivity, GenericIdpActivity::class.java)
                     intent.setPackage(hostActivity.packageName)
                     intent.putExtras(signInExtras)
                     hostActivity.startActivity(intent)
                     task = completionSource.task
                  }
                  else
                  {
                     // A sign-in already in progress fails the task at once with an exception
                     // built from status 17057. The failure listener below still runs.
                     task = Tasks.forException(zzadg.zza(Status(17057)))
                  }
                  // Both paths end on the same success and failure listeners.
                  task.addOnSuccessListener(TwitterSuccessListener(this))
                     .addOnFailureListener(SignInFailureListener(this))
               }
            }
            else -> finishLogin()
         }
      }
   }

   open fun onLoginDialogShown()
   {
   }

   fun onLoginSuccess(@NonNull user: SocialUser)
   {
      // The buttons are re-enabled only while the fragment is active.
      if (isActive())
      {
         setButtonsDisabled(false)
      }
      Toast.makeText(App.appContext, Strings.text_for_login_success, Toast.LENGTH_SHORT).show()
      val facade: NewsFacade = App.appState()
      val currentSource: String? = this.source
      val tag: String? = this.analyticsTag
      if (!TextUtils.isEmpty(tag))
      {
         facade.getNewsFeedBackend().feedTracker.sendAccountEvent("success", currentSource, tag)
      }
      val repository: FeedHost = loginRepository
      // The repository's pending callback gets the user once and is then cleared, so a later
      // completion does not call it again.
      val pending: FeedAdapter.ApiCallback<SocialUser>? = repository.loginCallback
      if (pending != null)
      {
         pending.onSuccess(user)
         repository.loginCallback = null
      }
      // Success does not finish or dismiss the host here. For a direct login, onActivityResult
      // finishes it.
      com.opera.android.EventDispatcher2.post(LoginCompletedEvent())
   }

   fun onLoginFailed(@NonNull error: LoginError)
   {
      if (isActive())
      {
         setButtonsDisabled(false)
      }
      // Code -5 is what the Facebook onCancelled path reports. A cancel shows no toast and reaches
      // the pending callback as onCancelled instead of onError.
      if (error.code != -5)
      {
         val appContext = App.appContext!!
         var toastText: CharSequence = appContext.resources.getText(Strings.text_for_login_fail)
         // With a message, the toast shows the fail text, a space, then the message. A null or
         // empty message shows the fail text alone.
         if (!TextUtils.isEmpty(error.message))
         {
            toastText = StringBuilder().append(toastText).append(" ").append(error.message).toString()
         }
         Toast.makeText(appContext, toastText, Toast.LENGTH_SHORT).show()
      }
      val repository: FeedHost = loginRepository
      // Either branch calls the pending repository callback once and then clears it.
      if (error.code == -5)
      {
         val pending: FeedAdapter.ApiCallback<SocialUser>? = repository.loginCallback
         if (pending != null)
         {
            pending.onCancelled()
            repository.loginCallback = null
         }
      }
      else
      {
         val pending: FeedAdapter.ApiCallback<SocialUser>? = repository.loginCallback
         if (pending != null)
         {
            pending.onError(error)
            repository.loginCallback = null
         }
      }
      val facade: NewsFacade = App.appState()
      val currentSource: String? = this.source
      val tag: String? = this.analyticsTag
      if (!TextUtils.isEmpty(tag))
      {
         facade.getNewsFeedBackend().feedTracker.sendAccountEvent("fail", currentSource, tag)
      }
      // A direct login has no chooser to return to, so the host is closed on failure.
      if (accountType != 0)
      {
         finishLogin()
      }
   }

   open fun reportLoginClick(@NonNull loginMethod: String)
   {
      // This local shadows the field and holds the launch type string, not the account type.
      val accountType = this.type

      // A null launch type records nothing and leaves analyticsTag unchanged.
      if (accountType != null)
      {
         // A type that matches no name among the eleven values falls back to the value 1.
         val which = EnumSupport.values(11).firstOrNull { value -> LoginTypes.toName(value) == accountType } ?: 1
         // Ordinals 3 and 5, like any ordinal not listed, return early. analyticsTag then stays
         // unset and the later success or fail events are skipped.
         val scenario = when (EnumSupport.ordinal(which))
         {
             0 -> LoginScenario.SOCIAL_LOGIN
             1 -> LoginScenario.RED_PACKET_LOGIN
             2 -> LoginScenario.ME_TAB_LOGIN
             4 -> LoginScenario.SOCIAL_LOGIN
             6 -> LoginScenario.ARTICLE_DETAIL_FAVORITE_LOGIN
             7 -> LoginScenario.ME_TAB_FAVORITE_LOGIN
             8 -> LoginScenario.LIVE_CINEMA_LOGIN
             9 -> LoginScenario.STARTUP_LOGIN_GUIDE_FRAGMENT
             10 -> LoginScenario.SHAKE_AND_WIN_H5
             else -> return
         }

         // The tag is set before the login_to_server event so that this event and the later
         // success or fail events carry the chosen method.
         this.analyticsTag = loginMethod
         App.appState().getNewsFeedBackend().feedTracker.sendAccountEvent("login_to_server", source, this.analyticsTag)
         LoginReporter.reportLoginScenario(scenario, loginMethod, false)
      }
   }

   final override fun onClick(view: View)
   {
      // Every row uses the fragment itself as its listener, so the clicked view selects the flow.
      // Each login row is reported before its flow starts.
      if (view == cancelButton)
      {
         cancelLogin()
      }
      else if (view === facebookAccountView)
      {
         reportLoginClick("fb_account")
         startFacebookLogin(view.context)
      }
      else if (view === smsAccountView)
      {
         reportLoginClick("firebase_sms")
         startSmsLogin()
      }
      else if (view === googleAccountView)
      {
         reportLoginClick("google_account")
         startGoogleLogin()
      }
   }

   fun startFacebookLogin(@NonNull context: Context)
   {
      val currentAccessToken = AccessToken.getCurrentAccessToken()
      // An existing token is reused while it has not expired. Then the backend login runs at once
      // without opening the Facebook UI.
      if (currentAccessToken == null || currentAccessToken.isExpired)
      {
         val loginManager = LoginManager.getInstance()
         // Only the email permission is requested.
         val permissions = Collections.singletonList(
            context.getString(
               LibraryStrings.permissions_email
            )
         )
         val fragmentWrapper = FragmentWrapper(this)
         val loginConfig = LoginConfiguration(permissions)
         // The code challenge, the login request, its start log and the FacebookActivity intent are
         // made by the SDK's own logIn: their classes (PKCEUtil, LoginLogger, the Request
         // constructor) are internal to it. The result comes back through onActivityResult to the
         // callback registered in onCreate.
         loginManager.logIn(fragmentWrapper, loginConfig)
      }
      else
      {
         loginWithFacebookToken(currentAccessToken.token, currentAccessToken.expires.time, loginCallback)
      }
   }

   fun startSmsLogin()
   {
      if (activity == null)
      {
         return
      }
      val intent = Intent(context, FirebaseSmsActivity::class.java)
      // The current status bar color is passed so the SMS screen can match it. Request code 154 is
      // the one onActivityResult checks for this result.
      intent.putExtra("status_bar_color", activity!!.window.statusBarColor)
      startActivityForResult(intent, 154)
   }

   fun startGoogleLogin()
   {
      // googleSignInClient is null when Google services were missing in onCreate, and then no
      // intent starts. 152 is the code onActivityResult handles as Google.
      if (isActive() && context != null && googleSignInClient != null)
      {
         if (SystemUtils.isGoogleServicesAvailable())
            startActivityForResult(googleSignInClient!!.getSignInIntent(), 152)
      }
   }

   fun finishLogin()
   {
      if (isActive())
      {
         // Inside LoginActivity the whole activity is closed; otherwise only this dialog is
         // dismissed. An inactive fragment does neither.
         if (activity is LoginActivity)
         {
            activity!!.finish()
         }
         else
         {
            dismiss()
         }
      }
   }

   open fun cancelLogin()
   {
      // Slides the content out and runs DialogAction(this, 5) when the animation ends.
      animateContent(false, DialogAction(this, 5))
   }

   fun loginWithFacebookToken(
      @NonNull token: String,
      expirationTime: Long, @Nullable listener: LoginResultListener?
   )
   {
      // Called both with a fresh SDK token and with a reused unexpired one. FacebookLoginCallback
      // wraps the given listener for this fragment.
      val callback = FacebookLoginCallback(this, listener)
      val repository = loginRepository
      // The request runs only when the social endpoint is known.
      if (FeedHost.checkEndpoint(repository.endpoint, callback))
      {
         if (TextUtils.isEmpty(token))
         {
            // An empty token fails through the same callback with code -4, and no request is sent.
            callback.onError(LoginError("facebook token is empty", null, -4))
         }
         else
         {
            // The request is built from the repository's current endpoint and account.
            // FacebookTokenLoginHandler then runs it with the token and its expiry in
            // milliseconds.
            val request = repository.apiFactory.create(repository.endpoint, repository.account)
            FacebookTokenLoginHandler(
               repository, callback, request, token, expirationTime
            ).run()
         }
      }
   }

   fun setButtonsDisabled(disabled: Boolean)
   {
      if (!isActive())
      {
         return
      }
      // The isActive check above is the only guard before these !! calls, so the three row views
      // must already exist.
      smsAccountView!!.setEnabled(!disabled)
      facebookAccountView!!.setEnabled(!disabled)
      googleAccountView!!.setEnabled(!disabled)
   }

   final override fun onActivityResult(requestCode: Int, resultCode: Int, @Nullable intent: Intent?)
   {
      super.onActivityResult(requestCode, resultCode, intent)
      val callbackManager = callbackManager
      // Results are handled only while both callbackManager and firebaseAuth exist, so nothing
      // here runs after onDestroy.
      if (callbackManager != null)
      {
         val auth = firebaseAuth
         if (auth != null)
         {
            // Every result goes to the callback manager first, which acts only on its registered
            // Facebook login code. The Google and SMS codes are checked after that.
            callbackManager.onActivityResult(requestCode, resultCode, intent)
            if (requestCode == 152)
            {
               // The task is read before the null check. A null intent fails with code -2, and
               // that task is never inspected.
               val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
               if (intent == null)
               {
                  onLoginFailed(LoginError(null, null, -2))
               }
               else
               {
                  try
                  {
                     // getResult throws ApiException for a failed sign-in, which becomes a failure
                     // carrying the exception's localized message.
                     val googleSignInAccount = task.getResult(ApiException::class.java)
                     if (googleSignInAccount == null || handler == null)
                     {
                        return
                     }
                     // The Google ID token becomes a Firebase credential, and the listeners on
                     // that call report the result.
                     val credential = GoogleAuthCredential(googleSignInAccount.getIdToken(), null)
                     auth.c(credential).addOnSuccessListener(SignInSuccessListener(this, 7))
                        .addOnFailureListener(SignInFailureListener(this))
                  }
                  catch (e1: ApiException)
                  {
                     onLoginFailed(LoginError(e1.localizedMessage, null, -2))
                  }
               }
            }
            else if (requestCode == 154)
            {
               val user = loginRepository.getLoggedInUser()
               // Success needs both RESULT_OK and a logged-in user in the repository. Either
               // one alone counts as a failure.
               if (resultCode == Activity.RESULT_OK && user != null)
               {
                  onLoginSuccess(user)
                  val listener = loginCallback
                  if (listener != null)
                  {
                     listener.onSuccess(user)
                  }
               }
               else
               {
                  onLoginFailed(LoginError(null, null, -2))
               }
            }
            // For a direct login, the host activity finishes after any result once the steps above
            // have run, including a Facebook result.
            if (accountType != 0 && activity != null)
            {
               activity!!.finish()
            }
         }
      }
   }

   final override fun onBackPressed(): Boolean
   {
      // Returning true consumes the back press, so the dialog closes only through the cancel
      // animation.
      cancelLogin()
      return true
   }

   fun animateContent(animateIn: Boolean, @Nullable onEnd: DialogAction?)
   {
      // With no container view the method returns before animating, and onEnd is not run.
      val content = contentContainer ?: return
      // The content height is the slide distance passed to ContentSlideListener, together with the
      // direction.
      val hidePosition: Int = content.height
      val animate = contentContainer!!.animate()
      animate.setUpdateListener(ContentSlideListener(this, hidePosition, animateIn))
      // The animation lasts 300 ms, and the end action runs through AnimationEndListener.
      animate.setListener(AnimationEndListener(onEnd))
      animate.setDuration(300L)
      animate.start()
   }
}

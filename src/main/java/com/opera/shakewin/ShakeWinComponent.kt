package com.opera.shakewin

import com.opera.shakewin.utils.ShakeWinApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.ShakeWinApiConfig
import unnamed.ShakeWinNetworkModule
import unnamed.ShakeWinNotificationsRepository
import unnamed.ShakeWinSession
import unnamed.ShakeWinSessionHolder
import unnamed.ShakeWinUiModule
import unnamed.ShakeWinViewModel
import unnamed.ShakesRepositoryImpl
import unnamed.ValueProvider

/** The Shake & Win object graph: one session, one notifications repository and one view model per process. */
class ShakeWinComponent(
    networkModule: ShakeWinNetworkModule,
    val apiConfig: ShakeWinApiConfig,
    val delegate: ShakeWinDelegate,
    uiModule: ShakeWinUiModule,
) {
    /** Gives the signed-in user's id, or null. */
    interface UserIdProvider {
        fun get(): String?
    }

    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val sessionHolder by lazy {
        ShakeWinSessionHolder(ShakeWinSession(scope, apiConfig, networkModule.httpClient(apiConfig), delegate))
    }
    private val notifications by lazy { ShakeWinNotificationsRepository(scope, delegate) }
    private val shakes by lazy {
        ShakesRepositoryImpl(ShakeWinApiProvider(apiConfig, sessionHolder.session.client), scope, delegate.appSignIn)
    }
    private val viewModel by lazy { uiModule.viewModel(notifications) { shakes } }

    val sessionHolderProvider = ValueProvider { sessionHolder }
    val shakeWinViewModel = ValueProvider { viewModel }
}

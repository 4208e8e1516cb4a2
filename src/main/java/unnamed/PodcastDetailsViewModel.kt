package unnamed

import com.opera.android.podcast.model.PodcastCategory

class PodcastDetailsViewModel(
    val playerController: PodcastPlayerController,
    podcastRepository: PodcastRepository,
    playlistController: PlaylistController,
    refreshCategoriesUseCase: RefreshCategoriesUseCase,
    requestCategoryInfoUseCase: PodcastSettingsLookup,
    val muteHintController: MuteHintController,
) : androidx.lifecycle.ViewModel() {

    /**
     * These flags are not observed; after changing either one, call updatePlayingState so the
     * exposed state follows.
     */
    var isVisible = false
    var isResumed = false

    val playbackSpeedFlow =
        playerController.playbackSpeedFlow

    val playingFlow =
        playerController.playingFlow

    val progressFlow =
        playerController.progressFlow

    val durationFlow =
        playerController.durationFlow

    val positionFlow =
        playerController.positionFlow

    val bufferFlow =
        playerController.bufferFlow

    /**
     * Computed once at construction, while isVisible and isResumed are still false, so this always
     * starts as false whatever the player is doing.
     */
    val playingState = FlowStates.mutable(
        playerController.player.isPlaying && isVisible && isResumed
    )

    val isPlayingFlow = CoroutineLauncher2.asReadOnly(
        playingState
    )

    val categoriesFlow = CoroutineLauncher2.shareAsState(
        flow = CombinedFlow(
            flow1 = playlistController.selectedCategoryId,
            flow2 = podcastRepository.categoriesFlow,
            transform = { categoryKey: String?, categories: List<PodcastCategory> ->
                when {
                    // No selected category, so the list passes through untouched.
                    categoryKey == null -> categories
                    categories.any { it.id == categoryKey } -> categories
                    else -> {
                        // Unknown category: ask for its info and append it
                        val category = requestCategoryInfoUseCase.loadSettingsFor(categoryKey).getOrNull()
                        if (category != null) {
                            categories + listOf(category)
                        } else {
                            categories
                        }
                    }
                }
            },
        ),
        scope = ViewModelScope.of(this),
        started = Sharing.defaultStrategy(),
        initialValue = emptyList(),
    )

    /**
     * Reads categoriesFlow rather than the repository so an appended category is found too; null
     * when nothing matches the selected id.
     */
    val categoryFlow = CoroutineLauncher2.shareAsState(
        flow = CombinedFlow(
            flow1 = playlistController.selectedCategoryId,
            flow2 = categoriesFlow,
            transform = { categoryId: String?, categories: List<PodcastCategory> ->
                categories.firstOrNull { category ->
                    category.id == categoryId
                }
            },
        ),
        scope = ViewModelScope.of(this),
        started = Sharing.defaultStrategy(),
        initialValue = null,
    )

    /**
     * -1 when no category matches, the same sentinel as the initial value.
     */
    val categoryIndexFlow = CoroutineLauncher2.shareAsState(
        flow = CombinedFlow(
            flow1 = playlistController.selectedCategoryId,
            flow2 = categoriesFlow,
            transform = { categoryId: String?, categories: List<PodcastCategory> ->
                categories.indexOfFirst { category ->
                    category.id == categoryId
                }
            },
        ),
        scope = ViewModelScope.of(this),
        started = Sharing.defaultStrategy(),
        initialValue = -1,
    )

    init {
        CoroutineLauncher.launch(ViewModelScope.of(this@PodcastDetailsViewModel)) {
            // Without a cached request there is nothing to refresh, and no load is started.
            val request =
                refreshCategoriesUseCase.requestProvider.get().value as CachedRequest? ?: return@launch
            refreshCategoriesUseCase.loaderProvider.get().load(request)
        }

        // Only player changes trigger a recompute; visibility and resume changes rely on explicit
        // updatePlayingState calls.
        CoroutineLauncher2.launchIn(
            CollectingFlow(playingFlow) { updatePlayingState() },
            ViewModelScope.of(this@PodcastDetailsViewModel)
        )
    }

    /**
     * True only while the player is playing and the screen is both visible and resumed.
     */
    fun updatePlayingState() {
        playingState.value = playerController.player.isPlaying && isVisible && isResumed
    }

}

/*
 * Exposes podcast playback and category state for a details screen. Playback flows pass straight
 * through from the player controller. isPlayingFlow combines the player's playing state with the
 * screen's visibility and resumed flags. The category flows derive from the selected category id
 * and the repository list, and look up info for a selected id that is missing from that list.
 * Construction starts a category load and begins watching playback.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.opera.android.hints.HintManager
import com.opera.android.podcast.model.PodcastCategory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PodcastDetailsViewModel(
    val playerController: PodcastPlayerController,
    podcastRepository: PodcastRepository,
    playlistController: PlaylistController,
    refreshCategoriesUseCase: PodcastSettingsLoader,
    requestCategoryInfoUseCase: PodcastSettingsLookup,
    val muteHintController: HintManager,
) : androidx.lifecycle.ViewModel() {

    /**
     * Changing either flag does not update isPlayingFlow by itself; updatePlayingState must be
     * called afterwards.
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
     * Starts false, since both flags are still false when this initializer runs.
     */
    val playingState = MutableStateFlow(
        playerController.player.isPlaying && isVisible && isResumed
    )

    val isPlayingFlow = playingState.asStateFlow()

    /**
     * Shared while collected and starts empty; e.g. selected id x with categories [a, b] gives [a,
     * b] plus the looked-up info for x, or [a, b] unchanged when the lookup yields nothing.
     */
    val categoriesFlow = combine(
        playlistController.selectedCategoryId,
        podcastRepository.categoriesFlow,
        { categoryKey: String?, categories: List<PodcastCategory> ->
            when {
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
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Null while no entry matches the selected id, including before categoriesFlow has emitted its
     * first list.
     */
    val categoryFlow = combine(
        playlistController.selectedCategoryId,
        categoriesFlow,
        { categoryId: String?, categories: List<PodcastCategory> ->
            categories.firstOrNull { category ->
                category.id == categoryId
            }
        },
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Uses the same match as categoryFlow, so it is -1 exactly when categoryFlow is null.
     */
    val categoryIndexFlow = combine(
        playlistController.selectedCategoryId,
        categoriesFlow,
        { categoryId: String?, categories: List<PodcastCategory> ->
            categories.indexOfFirst { category ->
                category.id == categoryId
            }
        },
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), -1)

    init {
        viewModelScope.launch {
            // Loads only when the settings adapter holds a value; a null value ends the coroutine
            // without loading.
            val request =
                refreshCategoriesUseCase.settingsAdapter.get().value ?: return@launch
            refreshCategoriesUseCase.podcastRepository.get().load(request)
        }

        // Each playback change recomputes isPlayingFlow, which also picks up flag changes made
        // since the last recompute.
        playingFlow.onEach { updatePlayingState() }.launchIn(viewModelScope)
    }

    fun updatePlayingState() {
        playingState.value = playerController.player.isPlaying && isVisible && isResumed
    }

}

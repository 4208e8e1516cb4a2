/*
 * Keeps a flow of speed dial publisher cards, built from the repository while the feature flag is
 * on, and keeps the stored speed dials in step with that flag and with publisher follow events.
 * Turning the flag on syncs publishers, and turning it off deletes every stored speed dial. The
 * event handler is registered when the model is built and unregistered in onCleared, so the two
 * calls must stay paired.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.opera.android.EventDispatcher2
import com.opera.android.news.newsfeed.NewsFeedBackend
import com.opera.android.news.newsfeed.PublisherType
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SpeedDialsViewModel(
  val repository: SpeedDialsRepository,
  val speedDialsConfigs: SpeedDialsConfig,
  editFeedConfigs: EditFeedConfig,
  private val backend: LazyProvider<NewsFeedBackend>,
) : androidx.lifecycle.ViewModel() {

  // submit the data from the speedDialsFlow repository
  val speedDialsItems = combine(speedDialsConfigs.kind, repository.speedDialFlow, editFeedConfigs.kind) { enabled, speedDials, hasDefaultFeed ->
      if (enabled) {
        // Each card gets its backend from the lazy provider. While the flag is off, the result is
        // empty whatever the other two flows emit.
        speedDials.map { PublisherCard(it, null, backend.get(), PublisherCard.CardSource.SPEED_DIALS) }
          .addDefaultItem(if (hasDefaultFeed) DefaultItem.INSTANCE else null)
      } else {
        emptyList()
      }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())


  /**
   * Returns a new collection rather than changing the receiver. For example, two dials plus a
   * non-null item give three elements.
   */
  fun <T> Collection<T>.addDefaultItem(item: T?): Collection<T> {
    // Add the default item only when there is at least one speed dial
    if (item != null && isNotEmpty()) {
      return this + listOf(item)
    }
    return this
  }

  // get the data
  private fun updateData() {
    viewModelScope.launch {
      repository.syncPublishers()
    }
  }

  // listen to the event dispatcher changes
  private val eventHandler = EventHandler()

  /**
   * eventHandler is declared above this block, so it is already set when registered. Moving it
   * below would register an uninitialized value.
   */
  init {
    EventDispatcher2.register(eventHandler)
    // Handle Feature Flag changes
    speedDialsConfigs.kind.onEach {
      if (it) {
        updateData()
      } else {
        repository.speedDialDao.deleteAll()
      }
    }.launchIn(viewModelScope)
  }


  override fun onCleared() {
    EventDispatcher2.unregister(eventHandler)
  }

  inner class EventHandler {
    @Subscribe
    fun onPublisherFollowingStateChanged(event: PublisherSubscriptionChanged) {
      // Speed dials follow the following state of media publishers while the feature is enabled.
      viewModelScope.launch {
        // The flag is read when the event arrives, so events that come while it is off are dropped
        // and not replayed later. Non-media publishers are always ignored.
        if (speedDialsConfigs.kind.value && event.publisher.type == PublisherType.MEDIA) {
          if(event.subscribed) {
            repository.speedDialDao.addSpeedDial(event.publisher.toSpeedDialsEntity())
          } else {
            repository.speedDialDao.deleteById(event.publisher.id)
          }
        }
      }
    }
  }
}

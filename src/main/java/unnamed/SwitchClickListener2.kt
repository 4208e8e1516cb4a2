/*
 * Serves as one click listener for several screens, picking the behaviour by type and casting
 * target to the class that type expects. A mismatched pair fails with a ClassCastException on
 * click. Type 0 drives a podcast button, 1 the clip user header views, 2 and 4 video play
 * controls, 3 the favourite-team confirm, 5 the publisher follow toggle, and any other value opens
 * the theme media page.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.opera.android.App
import com.opera.android.apexfootball.onboarding.FootballSetFavouriteTeamFragment
import com.opera.android.news.social.media.widget.VideoControlView
import com.opera.android.news.social.media.widget.VideoPlayer

class SwitchClickListener2(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val target = target as ArticlePodcastItem.ViewHolder
                // Without a podcast, the click neither reports nor changes playback.
                val podcast = target.podcast ?: return

                // The click is reported before playback changes.
                target.reportUiClick(NewsUiElement.PODCAST_BUTTON_IN_ARTICLE_DETAIL, podcast.id)

                // Dispatch relies on ButtonState's declaration order: 0 starts the podcast, 1
                // pauses, 2 resumes. Reordering the enum changes what each state does.
                when ((target.buttonState.value as ArticlePodcastItem.ViewHolder.ButtonState).ordinal) {
                    0 -> {
                        App.podcastManager().playPodcast(podcast, "article_detail", true)
                    }
                    1 -> {
                        target.player.pause("article_detail")
                    }
                    2 -> {
                        target.player.resume("article_detail")
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                val target = target as ClipUserPostsFragment

                // Every view is ignored until the user is loaded.
                if (target.user != null) {
                    val accountManager = target.createPagingCallbacks().feedHost
                    when (view.id) {
                        R.id.user_name,
                        R.id.user_avatar_layout -> {
                            // The current account's own id goes to its own profile; any other id
                            // opens UserProfileFragment.
                            if (accountManager.isCurrentUser(target.userId!!)) {
                                // Open my profile
                                OwnProfileNavigator.open()
                            } else {
                                DeepLinkHandler.showFragment(com.opera.android.BaseFragment.FragmentTransaction.create(UserProfileFragment(target.user!!, 1), true))
                            }
                        }
                        R.id.follow -> {
                            target.followUser()
                        }
                        R.id.notification -> {
                            // The view is disabled before the login call and handed to
                            // NotificationViewCallback with the target.
                            view.isEnabled = false
                            val viewCallback = NotificationViewCallback(target, view)
                            if (target.getHostActivity() != null) {
                                val callback = TurnNotifyCallback(target, accountManager, viewCallback)
                                @Suppress("UNCHECKED_CAST") accountManager.login(callback as FeedAdapter.ApiCallback<SocialUser>, target.getHostActivity()!!, "clip_user_profile")
                            }
                        }
                        R.id.back -> {
                            target.onBackPressed()
                        }
                    }
                }
            }
            2 -> {
                // The controls view that holds ControlsCallbacks' listeners (VideoControlView), as
                // the play button's own click (ActionClickListener kind 6) toggles it.
                val target = target as VideoControlView
                val context = view.context
                // When JsonSerializer2.isEnabled() is false, a no-network toast is shown for 2500
                // and playback is untouched.
                if (!JsonSerializer2.isEnabled()) {
                    Toast2.make(context, R.string.no_network_text, 2500).show(false)
                } else {
                    val player = target.playerHandler
                    // Acts only on a ready handler; the icon switches to the action the next tap
                    // will perform.
                    if (player != null && player.isReady()) {
                        val playing = player.isPlaying()
                        if (playing) {
                            target.playButton.setImageDrawable(ContextResources.getDrawable(target.context, R.drawable.glyph_video_play))
                            player.onPause("")
                            target.buttonListener?.onPause()
                        } else {
                            target.playButton.setImageDrawable(ContextResources.getDrawable(target.context, R.drawable.glyph_video_pause))
                            player.onPlay("")
                            target.buttonListener?.onPlay()
                        }
                    }
                }
            }
            3 -> {
                val target = target as FootballSetFavouriteTeamFragment
                target.onConfirmClicked()
            }
            4 -> {
                val target = target as VideoControlView
                // Ordered checks: no handler requests a start, PLAY pauses, COMPLETE replays, and
                // any other state plays.
                if (target.canPlay()) {
                    if (target.playerHandler == null) {
                        val listener = target.buttonListener
                        listener?.onStartRequested()
                    } else if (target.state == VideoPlayer.PlayerState.PLAY) {
                        val buttonListener = target.buttonListener
                        buttonListener?.onPause()
                        // The listener hears the pause before the handler pauses.
                        target.playerHandler?.onPause("")
                    } else if (target.state == VideoPlayer.PlayerState.COMPLETE) {
                        val buttonListener2 = target.buttonListener
                        buttonListener2?.onReplay()
                        // Replays from the start.
                        target.playerHandler?.onSeek(0L, null)
                        target.playerHandler?.onPlay("")
                    } else {
                        val buttonListener3 = target.buttonListener
                        // A listener whose onPlayPauseClick returns true handles playback itself.
                        // Otherwise the handler plays.
                        if (buttonListener3 == null || !buttonListener3.onPlayPauseClick()) {
                            target.playerHandler?.onPlay("")
                        }
                    }
                }
            }
            5 -> {
                val target = target as PublisherPageFragment
                val presenter = target.presenter
                // Inverts the current state: following true leads to updateFollow with false, and
                // false leads to true.
                val follow = !(presenter.uiState.following.value as Boolean)
                val followUseCase = presenter.followPublisherUseCase
                val publisher = presenter.publisher
                val followManager = followUseCase.followManagerProvider.get()
                followManager.followRepositoryProvider.get().updateFollow(publisher, follow, FollowResultCallback(), true)
            }
            else -> {
                val target = target as ThemeMediaBannerViewHolder
                val item = target.item as ThemeMediaBannerItem
                val newsFeedBackend = target.newsFeedBackend
                val topicName = item.theme.title
                // A null backend throws IllegalStateException before any fragment is shown or
                // click reported.
                checkNotNull(newsFeedBackend)

                val fragment = ThemeMediaFragment()
                val bundle = Bundle()
                // The theme title is passed to the fragment under the key "title".
                bundle.putString("title", topicName)
                fragment.arguments = bundle
                DeepLinkHandler.showFragment(com.opera.android.BaseFragment.FragmentTransaction.create(fragment, true))

                // The banner click is reported after navigation starts, with the banner's id.
                target.reportUiClick(NewsUiElement.THEME_MEDIA_BANNER, item.bannerId)
            }
        }
    }

}

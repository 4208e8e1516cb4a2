/*
 * Builds and drives an interactive poll or survey ad card: bindContent turns the ad's answer texts
 * or survey questions into ChoiceItem lists, one RecyclerView page each, placed in a non-swiping
 * pager under a throttled submit button. PageChangeListener keeps currentPage, the button label,
 * the question text and the pager height in step as pages change. showFinalState later hides the
 * pager and question and shows the title, description and a call-to-action button instead. The
 * companion serialises chosen items into a JSON response handed to the ad and sizes the pager from
 * a row count, while LinkClickHandler, installed at construction when t0 is 2, carries a lifecycle
 * observer that queues a leads dialog if no dispatcher event arrived.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.opera.android.EventDispatcher2
import com.opera.android.custom_views.AsyncCircleImageView
import com.opera.android.custom_views.ExtraClickButton
import com.opera.android.custom_views.ExtraClickImageView
import com.opera.android.custom_views.ExtraClickTextView
import com.opera.android.custom_views.NoSwipeViewPager
import com.opera.android.custom_views.SubmitAnimationView
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the card's views and the ad; views passed as null are skipped everywhere, but submitButton
 * is required because every path sets its text and click listener.
 */
class AdChoicePanel(
    val context: Context,
    @JvmField val adData: NativeAd2,
    avatarUrl: String?,
    avatarWidth: Int,
    avatarHeight: Int,
    @JvmField val submitButton: ExtraClickButton,
    @JvmField val titleContainer: View?,
    @JvmField val animationView: SubmitAnimationView?,
    @JvmField val avatar: AsyncCircleImageView?,
    @JvmField val questionView: ExtraClickTextView?,
    val descriptionView: ExtraClickTextView?,
    val pager: NoSwipeViewPager?,
    @JvmField val footerView: View?,
) {
    val answerCache: LinkedHashMap<Any, Any> = LinkedHashMap()
    /**
     * Index of the last selected pager page, written by PageChangeListener and restored by
     * setCurrentItem in bindContent, so binding again on this panel returns to that page.
     */
    @JvmField var currentPage: Int = 0
    @JvmField var infoIcon: ExtraClickImageView? = null
    @JvmField var submitted: Boolean = false

    init {
        if (this.questionView != null) {
            this.questionView.setVisibility(View.VISIBLE)
        }
        // The avatar is loaded only when both the view and a URL are present; width and height are
        // passed through to the loader unchanged.
        if (this.avatar != null && avatarUrl != null) {
            ImageUtils.loadIntoView(this.avatar, avatarUrl, avatarWidth, avatarHeight, 4096, null)
        }
        if (this.titleContainer != null) {
            // The title container must hold a view with ad_submit_title, otherwise the non-null
            // assertion throws during construction.
            val titleView = this.titleContainer.findViewById<ExtraClickTextView>(ViewIds.ad_submit_title)!!
            titleView.setText(this.adData.A)
        }
        // Only when t0 is 2 is a LinkClickHandler stored in P; showFinalState later casts P back
        // to UrlHandler2 when p is false.
        if (2 == this.adData.t0) {
            this.adData.P = LinkClickHandler(this.context, this.adData)
        }
    }
    /**
     * Per-page choice lists keyed by page index; bindContent reuses an entry only when the map is
     * larger than the page index, otherwise it builds fresh items.
     */
    @JvmField val choicesByPage: HashMap<Int, List<ChoiceItem?>?> = HashMap()

    /**
     * Suppresses the lint warning for the String.format page label below, which uses the default
     * locale.
     */
    @SuppressLint("DefaultLocale")
    fun bindContent(index: Int) {
        if (this.pager != null) {
            this.pager.setVisibility(View.VISIBLE)
        }
        if (this.titleContainer != null) {
            this.titleContainer.setVisibility(View.GONE)
        }
        val type = this.adData.d
        val description = SpannableStringBuilder()
        description.append(this.adData.w ?: "").append(this.adData.q)
        val spanType =
            if (type == AdCreativeType.POLL) 9 else 13
        val choiceSpan = ChoiceSpan(this.context, this.adData, spanType)
        // The span covers only q, which sits right after w. With w = "Vote " and q = "now", the
        // span runs from 5 to 8. Text inserted at
        // the span's end joins the span.
        val start = if (this.adData.w != null) this.adData.w.length else 0
        description.setSpan(
            choiceSpan,
            start,
            start + this.adData.q.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        if (this.descriptionView != null) {
            this.descriptionView.setVisibility(View.VISIBLE)
            // When p is true the text is w followed by q with the span, and LinkMovementMethod
            // routes taps on clickable spans in the text; otherwise only w is shown and q is
            // dropped.
            if (this.adData.p) {
                this.descriptionView.setText(description)
                this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance())
            } else {
                this.descriptionView.setText(this.adData.w)
            }
        }
        val pageViews = ArrayList<View?>()
        val surveyData = this.adData.z
        val texts = this.adData.x
        var textsSize = if (texts != null) texts.size else 0
        // Survey-with-several-questions path: one page per question, each with its own adapter,
        // all collected so the navigation listener can move between them.
        if (type == AdCreativeType.SURVEY_FEW_QUESTIONS) {
            val itemAdapters = ArrayList<ChoiceAdapter?>()
            // A question without choices stops building pages and skips the click listener
            run buildPages@{
                if (surveyData != null) {
                    if (surveyData.size > 0) {
                        // The first question's title and the next-question label are set only when
                        // there is at least one question.
                        this.submitButton.setText(StringIds.ads_choice_next_question)
                        if (this.questionView != null) {
                            this.questionView.setText(surveyData.get(0).title)
                        }
                    }
                    for (i in surveyData.indices) {
                        val itemData: List<ChoiceItem?>?
                        val currentData = surveyData.get(i)
                        // Keys are assumed to run from 0 upward, so a map of size 2 serves pages 0
                        // and 1 and page 2 gets new items.
                        if ((this.choicesByPage == null) || (this.choicesByPage.size <= i)) {
                            if (currentData.entries == null) {
                                return@buildPages
                            }
                            val itemList = ArrayList<ChoiceItem?>()
                            for (j in currentData.entries!!.indices) {
                                // Each entry becomes an unselected item with zero votes; a
                                // question whose id is 1 makes its items single-choice.
                                itemList.add(
                                    ChoiceItem(
                                        currentData.entries!![j] as String,
                                        j,
                                        currentData.id == 1,
                                        0.0f,
                                        false
                                    )
                                )
                            }
                            itemData = itemList
                        } else {
                            itemData = this.choicesByPage.get(i)
                        }
                        val container =
                            LayoutInflater.from(this.context)
                                .inflate(LayoutIds.ad_choice_common_container, null as ViewGroup?)
                        val recyclerView = container.findViewById<RecyclerView>(ViewIds.recycler_view)!!
                        val notice = container.findViewById<ExtraClickTextView>(ViewIds.ad_choice_notice)!!
                        val page = container.findViewById<ExtraClickTextView>(ViewIds.ad_choice_page)!!
                        // The notice text follows the same rule as the items: id 1 shows
                        // ads_choice_tips, any other id ads_choice_few_tips.
                        if (currentData.id == 1) {
                            notice.setText(StringIds.ads_choice_tips)
                        } else {
                            notice.setText(StringIds.ads_choice_few_tips)
                        }
                        // Shows the 1-based position, so page 0 of three questions reads 1 of 3.
                        page.setText(String.format("%d of %d", i + 1, surveyData.size))
                        val adapter = ChoiceAdapter(
                            this.context,
                            index,
                            itemData,
                            i,
                            type,
                            this.adData,
                            this
                        )
                        adapter.submitButton = this.submitButton
                        adapter.descriptionView = this.descriptionView
                        recyclerView.setLayoutManager(
                            LinearLayoutManager(
                                recyclerView.getContext(),
                                RecyclerView.VERTICAL,
                                false
                            )
                        )
                        recyclerView.setAdapter(adapter)
                        pageViews.add(container)
                        itemAdapters.add(adapter)
                    }
                    // The listener gets the same adapter list that was built page by page, so
                    // adapter i belongs to page i.
                    this.submitButton.setOnClickListener(
                        ThrottledClickListener.throttle(
                            PageNavigationListener(this, surveyData, this.pager, itemAdapters)
                        ))
                }
            }
            // Set after the block so the label reads next question even when surveyData is null,
            // empty or building stopped early.
            this.submitButton.setText(StringIds.ads_choice_next_question)
        } else {
            // Single-page path for polls and single- or multiple-choice surveys.
            this.submitButton.setText(StringIds.submit_button)
            var itemData: List<ChoiceItem?>? = null
            if (this.choicesByPage.size > 0) {
                itemData = this.choicesByPage.get(0)
            }
            val container =
                LayoutInflater.from(this.context).inflate(LayoutIds.ad_choice_common_container, null)
            val recyclerView = container.findViewById<RecyclerView>(ViewIds.recycler_view)!!
            val notice = container.findViewById<ExtraClickTextView>(ViewIds.ad_choice_notice)!!
            notice.setText((if (type == AdCreativeType.SURVEY_MULTIPLE_CHOICE) StringIds.ads_choice_few_tips else StringIds.ads_choice_tips))
            var totalVotes =
                0
            // With no cached list, items are built from texts; otherwise the cached items are
            // reused and only their votes are summed.
            if (CollectionUtils2.isNullOrEmpty(itemData)) {
                var votes = this.adData.y
                if (votes == null) {
                    votes = HashMap()
                }
                val options = ArrayList<ChoiceItem?>()
                for (i in 0 until textsSize) {
                    var item: ChoiceItem? = null as ChoiceItem?
                    if (texts != null) {
                        // Votes are looked up by the choice index as a string key and missing keys
                        // count as 0; votes of 3 and 5 for three texts give items with 3, 5 and 0
                        // votes and a total of 8.
                        if (type == AdCreativeType.POLL) {
                            val voteCount =
                                if (votes.get(i.toString()) != null) votes.get(i.toString()) as Int else 0
                            totalVotes += voteCount
                            item = ChoiceItem(texts.get(i) as String, i, true, voteCount.toFloat(), false)
                        } else {
                            // Non-poll items carry no votes; they are single-choice only for
                            // SURVEY_SINGLE_CHOICE, so a multiple-choice survey gets multi-select
                            // items.
                            item = ChoiceItem(texts.get(i) as String, i, type == AdCreativeType.SURVEY_SINGLE_CHOICE, 0.0f, false)
                        }
                    }
                    options.add(item)
                }
                itemData = options
            } else {
                val itr = itemData!!.iterator()
                while (itr.hasNext()) {
                    // The float votes are added and truncated at each step, so totals 2 then 1.5
                    // give 3, not a rounded sum.
                    totalVotes = (totalVotes + itr.next()!!.votes).toInt()
                }
            }

            val adapter =
                ChoiceAdapter(this.context, index, itemData!!, 0, type, this.adData, this)
            adapter.totalVotes = totalVotes
            adapter.submitButton = this.submitButton
            adapter.descriptionView = this.descriptionView
            val layoutManager =
                LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false)
            // Lets the RecyclerView return its child views to the recycled pool when it is
            // detached from the window, rather than keeping them attached.
            layoutManager.recycleChildrenOnDetach = true
            recyclerView.setLayoutManager(layoutManager)
            recyclerView.setAdapter(adapter)
            pageViews.add(container)
            this.submitButton.setOnClickListener(
                ThrottledClickListener.throttle(ClickHandler9(this, this.pager, type, adapter, 0))
            )
        }
        val pagerAdapter = PagerAdapter2(pageViews)
        if (this.pager != null) {
            val resources = this.context.getResources()
            val layoutParams = this.pager.getLayoutParams()
            // The first height uses the first question's entry count for the several-questions
            // type and the number of texts for the other types; later pages are resized by
            // PageChangeListener.
            if (type == AdCreativeType.SURVEY_FEW_QUESTIONS) {
                if (surveyData != null && !surveyData.isEmpty()) {
                    textsSize = if (surveyData.get(0).entries != null) (surveyData.get(0).entries!!.size) else 0
                }
                setPagerHeight(resources, layoutParams, textsSize)
            } else {
                setPagerHeight(resources, layoutParams, textsSize)
            }
            this.pager.setLayoutParams(layoutParams)
            // Each bind makes a new panel on the holder's pager: the listener of an earlier panel
            // goes first, so only this one follows the pages.
            this.pager.clearOnPageChangeListeners()
            this.pager.setAdapter(pagerAdapter as androidx.viewpager.widget.PagerAdapter?)
            // Restores the saved page before the listener is added, so this jump does not reach
            // the new listener.
            this.pager.setCurrentItem(this.currentPage)
            this.pager.addOnPageChangeListener(
                PageChangeListener(
                    this,
                    surveyData,
                    layoutParams
                )
            )
        }
    }

    /**
     * Follows page selection for one bound panel; the panel is held through a WeakReference so the
     * pager holding this listener does not keep the panel reachable.
     */
    class PageChangeListener(
        host: AdChoicePanel,
        private val surveyData: ArrayList<SectionData?>?,
        private val layoutParams: ViewGroup.LayoutParams
    ) :
        ViewPager.OnPageChangeListener {
        private val hostRef: WeakReference<AdChoicePanel?> = WeakReference(host)

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
        }

        /**
         * Does nothing once the panel is gone; otherwise it saves the position before updating the
         * views.
         */
        override fun onPageSelected(position: Int) {
            val host: AdChoicePanel? = this.hostRef.get()
            if (host != null) {
                host.currentPage = position
            } else {
                return
            }
            // All pages but the last read next question and the last reads submit; with three
            // questions, positions 0 and 1 get next and 2 gets submit. A null survey list always
            // gives submit.
            if ((this.surveyData != null) && (position < (this.surveyData.size - 1))) {
                host.submitButton.setText(StringIds.ads_choice_next_question)
            } else {
                host.submitButton.setText(StringIds.submit_button)
            }
            if ((this.surveyData != null) && !this.surveyData.isEmpty()) {
                val questionView: ExtraClickTextView? = host.questionView
                if ((questionView != null)) {
                    if ((position < this.surveyData.size) && (position >= 0)) {
                        questionView.setText((this.surveyData.get(position))!!.title)
                    }
                    val pager: NoSwipeViewPager? = host.pager
                    if ((pager != null)) {
                        val resources = host.context.getResources()
                        var textsSize = 0
                        if (this.surveyData.get(position)!!.entries != null) {
                            textsSize = this.surveyData.get(position)!!.entries!!.size
                        }
                        // The pager is resized to the selected question's entry count, and a
                        // question without entries leaves only the tips height.
                        setPagerHeight(resources, this.layoutParams, textsSize)
                        pager.setLayoutParams(this.layoutParams)
                    }
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * URL handler for ads whose t0 is 2; handleUrl hands each URL to UrlHandler2.e together with a
     * LinkCallback for this handler.
     */
    class LinkClickHandler(val context: Context, val adData: NativeAd2) :
        UrlHandler2() {
        override fun handleUrl(url: String): Boolean {
            return UrlHandler2.e(url, LinkCallback(this, 0))
        }

        /**
         * Lifecycle observer that checks whether a RunnableHolder event was posted between onStart
         * and onDestroy.
         */
        class AdLifecycleObserver(val handler: LinkClickHandler) :
            DefaultLifecycleObserver {
            var listener: EventSubscriber? = null

            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            /**
             * The null check registers only one subscriber even when onStart runs again after a
             * stop.
             */
            override fun onStart(owner: LifecycleOwner) {
                if (this.listener == null) {
                    this.listener = EventSubscriber()
                    EventDispatcher2.register(this.listener)
                }
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            /**
             * Removes itself from the lifecycle first, then reads and unregisters the subscriber.
             * If no event arrived, or onStart never ran so no subscriber exists, the leads dialog
             * for the ad is queued.
             */
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                var received = false
                if (this.listener != null) {
                    received = this.listener!!.received
                    EventDispatcher2.unregister(this.listener)
                    this.listener = null
                }
                if (!received) {
                    val context = this.handler.context
                    AdsLeadsDialog(this.handler.adData).showInDialogQueue(context)
                }
            }
        }

        /**
         * Flag holder registered with EventDispatcher2; received turns true on the first
         * RunnableHolder event and never goes back to false.
         */
        class EventSubscriber {
            var received: Boolean = false

            /**
             * Called by the dispatcher through the annotation rather than directly, hence the
             * unused suppression.
             */
            @Subscribe
            @Suppress("unused")
            fun onEvent(holder: RunnableHolder) {
                received = true
            }
        }
    }

    /**
     * Switches the card to its final state: the pager and question are hidden, the title and
     * description are shown, and the button becomes a call-to-action or disappears.
     */
    fun showFinalState(ad: NativeAd2, pager: NoSwipeViewPager?) {
        if (ad.p) {
            this.submitButton.setVisibility(View.VISIBLE)
            // When p is true the button shows q and taps run the ad click with N; otherwise the
            // button is gone and its listener falls back to P's handler, calling k only when P is
            // set.
            this.submitButton.setText(ad.q)
        } else {
            this.submitButton.setVisibility(View.GONE)
        }
        this.submitButton.setOnClickListener(
            ThrottledClickListener.throttle { v ->
            if (ad.p) {
                AdViewUtils.performAdClick(ad.N, ad)
            } else {
                val ex: UrlHandler2? = ad.P as UrlHandler2?
                if (ex != null) {
                    ex.k()
                }
            }
        })
        if (this.titleContainer != null) {
            this.titleContainer.setVisibility(View.VISIBLE)
        }
        if (this.descriptionView != null) {
            this.descriptionView.setVisibility(View.VISIBLE)
        }
        if (pager != null) {
            pager.setVisibility(View.GONE)
        }
        if (this.questionView != null) {
            this.questionView.setVisibility(View.GONE)
        }
        if (this.animationView != null) {
            // The submit animation starts 100 ms later, posted on the animation view itself.
            this.animationView.postDelayed(
                AnimationStartTask(this.animationView, 0) as Runnable?, 100
            )
        }
    }

    /**
     * One selectable answer: description and index are fixed, while votes and selected are
     * mutable. single marks a single-choice item.
     */
    class ChoiceItem(@JvmField val description: String, @JvmField val index: Int, @JvmField val single: Boolean, @JvmField var votes: Float, @JvmField var selected: Boolean)

    companion object {
        @JvmStatic
        fun sendResponse(
            ad: NativeAd2,
            type: AdCreativeType,
            items: ArrayList<ChoiceItem>
        ) {
            try {
                val json = JSONObject()
                val respInfo = JSONArray()
                val item = JSONObject()

                // question info
                val question = JSONObject()
                question.put("qType", if (type == AdCreativeType.SURVEY_MULTIPLE_CHOICE) "MULTIPLE" else "SINGLE")
                question.put("qIndex", 0)
                question.put("qDesc", ad.o)
                item.put("question", question)

                // choices
                val choicesMap = HashMap<Int, List<ChoiceItem>>()
                // Items sit under key 0 so that the lookup by index 0 in choicesToJson finds them.
                choicesMap[0] = items
                item.put("choices", choicesToJson(0, choicesMap))

                respInfo.put(item)
                json.put("respInfo", respInfo)

                ad.k(json.toString())
            } catch (e: JSONException) {
            }
        }

        @JvmStatic
        fun choicesToJson(index: Int, choicesMap: Map<Int, List<ChoiceItem>>): JSONArray {
            val choicesJsonArray = JSONArray()
            val choices = choicesMap[index]!!
            for (choice in choices) {
                val item = JSONObject()
                item.put("cDesc", choice.description)
                item.put("cIndex", choice.index)
                choicesJsonArray.put(item)
            }
            return choicesJsonArray
        }

        @JvmStatic
        fun setPagerHeight(
            resources: Resources, layoutParams: ViewGroup.LayoutParams,
            count: Int
        ) {
            val height = resources.getDimensionPixelSize(DimenIds.ads_pool_choice_math_height)
            layoutParams.height =
                resources.getDimensionPixelSize(DimenIds.ads_pool_choice_tips_height) + (height * count)
        }
    }
}

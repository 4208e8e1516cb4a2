package unnamed

import android.view.View
import com.opera.android.custom_views.NoSwipeViewPager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The submit button of a few-questions survey ad: while a question is answered it moves to the
 * next one; on the last question it sends all answers ({"respInfo":[{question, choices}, ...]}),
 * reports event 15 and shows the panel's final state.
 */
class PageNavigationListener(
    val panel: AdChoicePanel,
    val surveyData: ArrayList<SectionData?>?,
    val pager: NoSwipeViewPager?,
    val adapters: ArrayList<ChoiceAdapter?>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (panel.submitted) return
        val page = pager?.currentItem ?: panel.currentPage
        val adapter = adapters.getOrNull(page) ?: return
        // A question is left only once it has an answer.
        if (!adapter.hasSelection()) return
        if (surveyData != null && page < surveyData.size - 1) {
            pager?.currentItem = page + 1
            return
        }
        val ad = panel.adData
        panel.showFinalState(ad, pager)
        try {
            val respInfo = JSONArray()
            val choicesMap = HashMap<Int, List<AdChoicePanel.ChoiceItem>>()
            for (i in adapters.indices) {
                val question = JSONObject()
                val section = surveyData?.getOrNull(i)
                question.put("qType", if (section != null && section.id == 1) "SINGLE" else "MULTIPLE")
                question.put("qIndex", i)
                question.put("qDesc", section?.title)
                choicesMap[i] = adapters[i]?.items?.filterNotNull()?.filter { it.selected } ?: emptyList()
                val item = JSONObject()
                item.put("question", question)
                item.put("choices", AdChoicePanel.choicesToJson(i, choicesMap))
                respInfo.put(item)
            }
            ad.k(JSONObject().put("respInfo", respInfo).toString())
        } catch (e: JSONException) {
        }
        ad.reportEvent(15)
        panel.submitted = true
    }
}

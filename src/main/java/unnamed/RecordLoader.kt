package unnamed

import android.database.Cursor
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.opera.android.podcast.model.PodcastCategory
import com.opera.android.custom_views.StylingTextView
import `j$`.util.DesugarCollections

class RecordLoader(private val dbHelper: Any?, private val payload: Any?,
    private val state: Any?
) : etb.d, com.google.android.material.tabs.d.b, nra.a {
    /**
     * Groups the dropped-event rows by log source and builds the client metrics.
     */
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        val store = dbHelper as nra
        val reasons = payload as HashMap<String?, MutableList<tq6>>

        while(cursor.moveToNext()) {
            val name = cursor.getString(0)
            val code = cursor.getInt(1)
            var reason = tq6.a.REASON_UNKNOWN
            if (code != 0) {
                if (code == 1) {
                    reason = tq6.a.MESSAGE_TOO_OLD
                } else if (code == 2) {
                    reason = tq6.a.CACHE_FULL
                } else if (code == 3) {
                    reason = tq6.a.PAYLOAD_TOO_BIG
                } else if (code == 4) {
                    reason = tq6.a.MAX_RETRIES_REACHED
                } else if (code == 5) {
                    reason = tq6.a.INVALID_PAYLOD
                } else if (code == 6) {
                    reason = tq6.a.SERVER_ERROR
                } else {
                    mr6.a("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", code)
                }
            }

            val count = cursor.getLong(2)
            if (!reasons.containsKey(name)) {
                reasons[name] = ArrayList()
            }

            reasons[name]!!.add(tq6(count, reason))
        }
        val builder = state as fo1.a
        val iterator = reasons.entries.iterator()

        while(iterator.hasNext()) {
            val entry = iterator.next()
            builder.b.add(er6(entry.key,
                DesugarCollections.unmodifiableList(entry.value)))
        }
        val now = store.b.a()
        builder.a = store.m(mra(now)) as dvc
        val pageCount = store.k().compileStatement("PRAGMA page_count").simpleQueryForLong()
        val pageSize = store.k().compileStatement("PRAGMA page_size").simpleQueryForLong()
        builder.c = o65(i8c(pageSize * pageCount, io3.a.b))
        builder.d = store.e.get()
        return fo1(builder.a, DesugarCollections.unmodifiableList(builder.b), builder.c, builder.d)
    }

    override fun j(tka: tka?) {

    }

    override fun n(): Boolean {
        return false
    }

    override fun onSuccess(result: Any?) {
        val article = this.dbHelper as jf9
        val data = result as co8?
        article.i = data
        val model = payload as com.opera.android.news.newsfeed.o
        if (!TextUtils.isEmpty(model.t)) {
            article.m = ls8(model.t, model.b_3, state as String?)
        }
        goc.a().e(eg9.k(article))
    }

    override fun b() {

    }

    override fun c(tab: TabLayout.g, position: Int) {
        val inflater = LayoutInflater.from((payload as ViewPager2).context)
        val category = (state as r79).t.getOrNull(position) as PodcastCategory?
        val view = inflater.inflate(b0a.podcast_playlists_tab, null, false)
            ?: throw NullPointerException("rootView")
        val label: TextView = view as StylingTextView
        label.text = category?.f()
        tab.d = label
        tab.f?.d()
    }
}

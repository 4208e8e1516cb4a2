/*
 * Records a played game as the newest entry in the home screen's history. The game is copied and
 * stamped with the current time. If a history adapter exists, its list is reordered in place and
 * capped at ten entries. Otherwise a history header row in the main adapter's data is updated, or
 * created and inserted. After either path, a background task gets the item, and adapter animation
 * is released.
 */
package unnamed

import android.text.TextUtils
import com.fenririx.play.home.GameItem
import kotlin.math.min

class PlayedGameHandler(val owner: HomeFragment) : Function3<GameItem, Long, Boolean, Unit> {
    override fun invoke(game: GameItem, id: Long,isPlayClick:Boolean) {
        val adapter = owner.mAdapter

            val item = game.copy()
            item.updateTime = System.currentTimeMillis()

            val mAdapter = adapter.historyAdapter
            if (mAdapter != null) {
                //更新数据源，根据不同情况，决定是更新，添加，还是移动
                val count = mAdapter.items.size
                // Entries are matched by docid, and the result is -1 when the game is not in the
                // list.
                val idx = mAdapter.items.indexOfFirst { TextUtils.equals(item.docid, it.docid) }
                //idx==0 时已在首位，不做处理
                if (idx != 0) {
                    val items = mAdapter.items
                    // Moving an entry from index idx to 0 shifts every row before it. For count 5
                    // and idx 3, the rows at 0..3 change, so the whole range is refreshed.
                    if (idx > 0) {//更新时间，在第一位
                        items.removeAt(idx)
                        items.add(0, item)
                        mAdapter.notifyItemRangeChanged(0, count)
                    } else {
                        // With fewer than 10 entries the new game is just inserted. At 10 the last
                        // entry is dropped first, so the size stays at 10.
                        if (count < 10) {
                            items.add(0, item)
                            mAdapter.notifyItemInserted(0)
                        } else {
                            items.removeLastOrNull()
                            items.add(0, item)
                            mAdapter.notifyItemRangeChanged(0, count)
                        }
                    }
                    mAdapter.recyclerView?.smoothScrollToPosition(0)

                }
                // This scroll also runs when the game was already first (idx 0).
                adapter.historyAdapter?.recyclerView?.smoothScrollToPosition(0)

            } else {
                val dataList = adapter.data
                // The history header is the first row whose itemViewType is 1.
                val headItem = dataList.firstOrNull { it.itemViewType == 1 }
                if (headItem != null) {
                    val mList = headItem.historyList
                    if (mList != null) {
                        // contains and remove use GameItem equality, not the docid match used in
                        // the adapter branch.
                        if (mList.contains(item)) {//将该游戏移到第一位
                            mList.remove(item)
                        }
                        mList.add(0, item)
                    }
                } else {
                    val headerItem = GameItem("").apply { itemViewType = 1 }
                    var ids = mutableListOf<GameItem>(item)
                    // The new game comes first, followed by the items returned by
                    // onPlayClickListener, up to ten in total. For example, 1 new game plus 12
                    // returned items keeps 10.
                    val fDayBanner = adapter.onPlayClickListener?.invoke()
                    if (!fDayBanner.isNullOrEmpty()) {
                        ids.addAll(fDayBanner)
                        ids = ids.subList(0, min(ids.size, 10))
                    }
                    headerItem.historyList = ids

                    var finalDayIdx: Int? = null
                    for ((idx, it) in dataList.withIndex()) {
                        if (it.itemViewType == 2) {
                            finalDayIdx = idx
                            break
                        }
                    }
                    //有置顶在次位
                    val fdNum = if (finalDayIdx != null && finalDayIdx == 1 && dataList.size > finalDayIdx + 1) {
                        finalDayIdx + 1
                    } else {
                        0
                    }
                    //插入头部历史记录
                    dataList.add(fdNum, headerItem)
                    adapter.notifyItemInserted(fdNum)
                    //当是第一个的时候，整体刷新
                    if (dataList.size == 1) {
                        adapter.notifyDataSetChanged()
                    }
                }

            }

            // Runs on the app's background executor, off the calling thread.
            val record = TaskRunnable12(item, 6)
            com.opera.android.App.backgroundExecutor.execute(record)
            adapter.releaseAnimation()

    }

}

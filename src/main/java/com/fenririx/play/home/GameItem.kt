/*
 * Models one entry of the home game list, combining the game's metadata from the constructor with
 * mutable list state such as view type, nested card lists and exposure flags. Only the seventeen
 * constructor values go through the Parcel: writeToParcel writes them and CREATOR reads them back
 * in the same order. Every property declared in the class body is lost on parcelling. getCount
 * exposes itemViewType through CountProvider.
 */
package com.fenririx.play.home

import android.os.Parcel
import android.os.Parcelable
import com.fenririx.accelerator.cdnCache.CdnZipData
import com.fenririx.play.cocos.entity.CPKInfo
import com.fenririx.play.instant.entity.InstantInfo
import unnamed.CountProvider

data class GameItem(
    val title: String,
    val icon: String? = null,
    var url: String? = null,
    val docid: String? = null,
    val source: String? = null,
    val rating: String? = null,
    val videoLink: String? = null,
    val videoPic: String? = null,
    val orientation: Int = 0,
    val cpkInfo: CPKInfo? = null,
    var instantInfo: InstantInfo? = null,
    val cdnZipAcc: CdnZipData? = null,
    val tags: List<String>? = null,
    val gameType: String? = null,
    val originUrl: String? = null,
    val gameIntroduce: String? = null,
    val gameLabel: String? = null
) : Parcelable, CountProvider {
    /**
     * Returns the view type rather than a count, so callers going through CountProvider receive
     * values such as ITEM_TYPE_GAME (0) or ITEM_TYPE_SWITCH_GAME_LIST (7).
     */
    override fun getCount(): Int {
        return itemViewType
    }

    // If this game is a recommendation that comes from the user's gaming history
    var isHistoryRecommend = false
        private set

    fun markHistoryRecommend() {
        isHistoryRecommend = true
    }

    /**
     * Only the first fifteen constructor values are passed, so gameIntroduce and gameLabel are
     * null in the copy. Body state such as isHistoryRecommend, itemViewType and the nested lists
     * starts at its defaults.
     */
    fun copyItem(): GameItem {
        return GameItem(
            title, icon, url, docid, source, rating, videoLink, videoPic, orientation, cpkInfo,
            instantInfo, cdnZipAcc, tags, gameType, originUrl
        )
    }

    var dayRecList: List<GameItem>? = null
    var switchList: List<GameItem>? = null
    var hasReport: Boolean = false
    /** Set once the item's impression has been reported (HomeGameAdapter.reportExposure). */
    var isExposed: Boolean = false
    var bigCardList: List<GameItem>? = null
    var itemCard: String? = ""
    var updateTime: Long = 0
    /**
     * Expected to hold one of the ITEM_TYPE_ constants in the companion; getCount returns it
     * unchanged.
     */
    var itemViewType: Int = 0
    var popupPriority = 0

    var historyList: MutableList<GameItem>? = null
    var switchTypeList: List<GameItem>? = null

    /**
     * The backing field is marked transient, so serializers that honour that flag skip it, and
     * writeToParcel does not write it either.
     */
    @Transient
    var enableAcc = false

    var encryptUrl: String? = null
    var position: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(icon)
        dest.writeString(url)
        dest.writeString(docid)
        dest.writeString(source)
        dest.writeString(rating)
        dest.writeString(videoLink)
        dest.writeString(videoPic)
        dest.writeInt(orientation)
        // Each nullable nested object is preceded by a presence int, 0 for null and 1 for present.
        // CREATOR reads that int before deciding whether to call the nested creator.
        if (cpkInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cpkInfo.writeToParcel(dest, flags)
        }
        // Copied to a local because the var property could change between the null check and its
        // use, which would block smart casting.
        val instantInfo = this.instantInfo
        if (instantInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            instantInfo.writeToParcel(dest, flags)
        }
        // cdnZipAcc and tags rely on the Parcel's own null handling instead of a presence int.
        dest.writeParcelable(cdnZipAcc, flags)
        dest.writeStringList(tags)
        dest.writeString(gameType)
        dest.writeString(originUrl)
        dest.writeString(gameIntroduce)
        dest.writeString(gameLabel)
    }
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("title = ").append(title)
            .append(", gameId = ").append(docid).append(';')
        return sb.toString()
    }

    companion object {
        const val ITEM_TYPE_GAME = 0
        const val ITEM_TYPE_HISTORY = 1
        const val ITEM_TYPE_BIG_CARD = 2
        const val ITEM_TYPE_CHANNEL = 3
        const val ITEM_TYPE_TITLE = 4
        const val ITEM_TYPE_GAME_LITTLE = 5
        const val ITEM_TYPE_DAY_RECOMMEND = 6
        const val ITEM_TYPE_SWITCH_GAME_LIST = 7

        @JvmField
        val CREATOR = object : Parcelable.Creator<GameItem> {
            // title is read with !! because writeToParcel writes it from a non-null String.
            override fun createFromParcel(parcel: Parcel) = GameItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else CPKInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else InstantInfo.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<CdnZipData>(GameItem::class.java.classLoader),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<GameItem?> = arrayOfNulls(size)
        }
    }
}

/*
 * Bundles a pubsub token with its topic, timing and a set of client feature and popup flags, and
 * writes all of it to a Parcel. writeToParcel and CREATOR handle the fields in one fixed order,
 * and each nullable scalar and the nested PopupData is preceded by a 0/1 presence flag. Any field
 * that is added or moved must therefore change on both sides together.
 */
package com.fenririx.play.firebase

import android.os.Parcel
import android.os.Parcelable

/**
 * 将Firebase的token及相关信息封装。
 */
data class PubsubTokenData(
    /**
     * pubsub token
     */
    val tokenValue: String,
    /**
     * 当前token所属的topic
     */
    val topic: String,
    /**
     * token过期时间，单位毫秒。
     */
    val expirationTimeMillis: Long,
    /**
     * 获取Token时的系统时间,单位:毫秒。
     */
    val systemTimeMillis: Long,
    val glu: Int?,
    val lid: String?,
    val mid: String?,
    val mk: String?,
    val sdkChannel: String?,
    /**
     * Gc sdk包名列表
     */
    var bpkgs: List<String>?,
    /**
     * 是否支持Webview Components。
     */
    val webComponents: Boolean,
    /**
     * 是否支持Home Optimize。
     */
    val homeOptimize: Boolean,
    /**
     * 是否支持Sdk内部打开GC入口。
     */
    val sdkOpenGc: Boolean,
    /**
     * 是否是首页弹窗用户组。
     */
    val popupOn: Boolean,
    /**
     * 弹窗配置数据。
     */
    val popup: PopupData?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tokenValue)
        dest.writeString(topic)
        dest.writeLong(expirationTimeMillis)
        dest.writeLong(systemTimeMillis)
        // For example, glu = 5 writes 1 then 5, while null writes only 0; the reader takes a
        // second int only after it sees a nonzero flag.
        if (glu == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(glu)
        }
        dest.writeString(lid)
        dest.writeString(mid)
        dest.writeString(mk)
        dest.writeString(sdkChannel)
        // A null list passes through writeStringList and comes back as null from
        // createStringArrayList.
        dest.writeStringList(bpkgs)
        dest.writeInt(if (webComponents) 1 else 0)
        dest.writeInt(if (homeOptimize) 1 else 0)
        dest.writeInt(if (sdkOpenGc) 1 else 0)
        dest.writeInt(if (popupOn) 1 else 0)
        if (popup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // PopupData writes its own fields inline after the flag, and PopupData.CREATOR reads
            // them back from the same position.
            popup.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PubsubTokenData> = object : Parcelable.Creator<PubsubTokenData> {
            override fun createFromParcel(source: Parcel): PubsubTokenData {
                return PubsubTokenData(
                    tokenValue = source.readString()!!,
                    topic = source.readString()!!,
                    expirationTimeMillis = source.readLong(),
                    systemTimeMillis = source.readLong(),
                    glu = if (source.readInt() == 0) null else source.readInt(),
                    lid = source.readString(),
                    mid = source.readString(),
                    mk = source.readString(),
                    sdkChannel = source.readString(),
                    bpkgs = source.createStringArrayList(),
                    webComponents = source.readInt() != 0,
                    homeOptimize = source.readInt() != 0,
                    sdkOpenGc = source.readInt() != 0,
                    popupOn = source.readInt() != 0,
                    popup = if (source.readInt() == 0) null else PopupData.CREATOR.createFromParcel(source),
                )
            }

            override fun newArray(size: Int): Array<PubsubTokenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

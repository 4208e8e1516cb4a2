/*
 * Holds one instant entry's fields and moves them between components as a Parcelable. equals and
 * hashCode cover only the twelve constructor fields. writeToParcel and createFromParcel must use
 * the same field order. gameSourceFrom and title are not written to the parcel, so a parcelled
 * copy gets back their defaults.
 */
package com.fenririx.play.instant.entity

import android.os.Parcel
import android.os.Parcelable

class InstantInfo(
    private var gameUid: String,
    private var icon: String,
    private var insMd5: String,
    private var insScheme: String,
    private var packageName: String,
    private var url: String,
    private var insVersion: Long?,
    private var insVersionString: String?,
    private var insSize: String?,
    private var insMail: String?,
    private var insDes: String?,
    private var providerName: String?
) :
    Parcelable {
    /**
     * Not part of equality, hashing or the parcel; after a parcel round trip they reset to
     * "gamelist" and "".
     */
    private var gameSourceFrom = "gamelist"
    private var title: String = ""

    /**
     * Gives every string field an empty value and insVersion 0L, so a default instance never has a
     * null version.
     */
    constructor() : this("", "", "", "", "", "", 0L, "", "", "", "", "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstantInfo) return false

        if (gameUid != other.gameUid) return false
        if (icon != other.icon) return false
        if (insMd5 != other.insMd5) return false
        if (insScheme != other.insScheme) return false
        if (packageName != other.packageName) return false
        if (url != other.url) return false
        // Nullable fields are compared with ==, so two nulls count as equal; this matches hashCode
        // mapping null to 0.
        if (insVersion != other.insVersion) return false
        if (insVersionString != other.insVersionString) return false
        if (insSize != other.insSize) return false
        if (insMail != other.insMail) return false
        if (insDes != other.insDes) return false
        if (providerName != other.providerName) return false
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold over the same twelve fields as equals, so equal objects hash
        // alike.
        var result = gameUid.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + insMd5.hashCode()
        result = 31 * result + insScheme.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (insVersion?.hashCode() ?: 0)
        result = 31 * result + (insVersionString?.hashCode() ?: 0)
        result = 31 * result + (insSize?.hashCode() ?: 0)
        result = 31 * result + (insMail?.hashCode() ?: 0)
        result = 31 * result + (insDes?.hashCode() ?: 0)
        result = 31 * result + (providerName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints only four fields.
        return "insMd5 = $insMd5, insScheme = $insScheme, packageName = $packageName, url = $url"
    }

    companion object CREATOR : Parcelable.Creator<InstantInfo> {
        override fun createFromParcel(parcel: Parcel): InstantInfo {
            // Reads happen in the exact order writeToParcel writes. The !! on the first six
            // strings throws if a parcel holds null there; writeToParcel never writes null for
            // these non-null fields.
            return InstantInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<InstantInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameUid)
        parcel.writeString(icon)
        parcel.writeString(insMd5)
        parcel.writeString(insScheme)
        parcel.writeString(packageName)
        parcel.writeString(url)
        // Writes a presence flag before the long so that a null version survives the round trip,
        // which a bare long cannot express.
        insVersion.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeString(insVersionString)
        parcel.writeString(insSize)
        parcel.writeString(insMail)
        parcel.writeString(insDes)
        parcel.writeString(providerName)
    }
}

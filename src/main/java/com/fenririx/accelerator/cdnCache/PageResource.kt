/*
 * Describes one page resource by url, file, MIME type and charset, all of them non-null strings.
 * It crosses a Parcel as four strings in declaration order. Equality and hashing cover all four
 * fields.
 */
package com.fenririx.accelerator.cdnCache

import android.os.Parcel
import android.os.Parcelable
import unnamed.UploadTaskHelper

class PageResource(
        private val url: String,
        val file: String,
        val mimeType: String,
        val charset: String
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        val pageResource = other as PageResource
        if (this.url != pageResource.url) return false
        if (this.file != pageResource.file) return false
        if (this.mimeType != pageResource.mimeType) return false
        return if (this.charset != pageResource.charset) false else true
    }

    override fun hashCode(): Int {
        // The hash is seeded with url's hash times 31, then file and mimeType are fed through
        // hashCombine, and charset's hash is added at the end.
        return UploadTaskHelper.hashCombine(UploadTaskHelper.hashCombine(this.url.hashCode() * 31, 31, this.file), 31, this.mimeType) + this.charset.hashCode()
    }

    override fun toString(): String {
        // url is private, so this text is one of the few places where it shows outside the class.
        return "PageResource(url=${this.url}, file=${this.file}, mimeType=${this.mimeType}, charset=${this.charset})"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(file)
        out.writeString(mimeType)
        out.writeString(charset)
    }

    class PageResourceCreator : Parcelable.Creator<PageResource> {
        override fun createFromParcel(parcel: Parcel): PageResource {
            // Each readString!! throws if the parcel holds null there. The fields must be read in
            // the same order writeToParcel writes them.
            return PageResource(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PageResource?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageResource> = PageResourceCreator()
    }
}

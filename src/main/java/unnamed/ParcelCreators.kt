package unnamed

import android.os.Parcel
import android.os.Parcelable

/** Builds the Parcelable.Creator of [T] from a function that reads one [T] from a parcel. */
inline fun <reified T : Parcelable> createParcel(crossinline read: (Parcel) -> T?): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T? = read(source)

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }

/** Reads a list written as a 0 (null) or 1 flag, the size, then each element; null for the 0 flag. */
inline fun <T> Parcel.readArrayList(read: (Parcel) -> T): ArrayList<T>? {
    if (readInt() == 0) return null
    val size = readInt()
    val list = ArrayList<T>(size)
    repeat(size) { list.add(read(this)) }
    return list
}

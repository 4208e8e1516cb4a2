/*
 * Reads a serialized PublisherInfo from a Parcel with the given class loader, through the
 * readSerializable overload that takes the expected class.
 */
package unnamed;

import android.os.Parcel;

import com.opera.android.news.newsfeed.PublisherInfo;

public final class PublisherInfoParcelHelper {
    public static Object readPublisherInfo(Parcel parcel, ClassLoader classLoader) {
        return parcel.readSerializable(classLoader, PublisherInfo.class);
    }
}

/*
 * Immutable value form of the Crashlytics OS session data. Equality, hashing and toString all
 * follow the value pattern over the three fields.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

/** Crashlytics' session data about the OS (the library's StaticSessionData.OsData). */
public final class OsData extends StaticSessionData.OsData {
    public final String osRelease;
    public final String osCodeName;
    public final boolean isRooted;

    public OsData(String osRelease, String osCodeName, boolean isRooted) {
        // Nulls are rejected up front, so equals, hashCode and toString can dereference both
        // strings without checks.
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        }
        this.osRelease = osRelease;
        if (osCodeName == null) {
            throw new NullPointerException("Null osCodeName");
        }
        this.osCodeName = osCodeName;
        this.isRooted = isRooted;
    }

    @Override
    public final boolean isRooted() {
        return isRooted;
    }

    @Override
    public final String osCodeName() {
        return osCodeName;
    }

    @Override
    public final String osRelease() {
        return osRelease;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any OsData and compares through its getters, so other implementations
        // holding the same three values are equal to this one.
        if (o instanceof StaticSessionData.OsData) {
            StaticSessionData.OsData that = (StaticSessionData.OsData) o;
            if (this.osRelease.equals(that.osRelease()) && this.osCodeName.equals(that.osCodeName()) && this.isRooted == that.isRooted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed in and multiplied by 1000003, and the boolean maps to 1231 or 1237
        // as Boolean.hashCode does, so equal values always hash equally.
        return ((((this.osRelease.hashCode() ^ 1000003) * 1000003) ^ this.osCodeName.hashCode()) * 1000003) ^ (this.isRooted ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "OsData{osRelease=" + this.osRelease + ", osCodeName=" + this.osCodeName + ", isRooted=" + this.isRooted + "}";
    }
}

/*
 * Value object pairing a split's File with its id, exposed through the SplitInfo getters, with
 * text, equality and hashing defined over both fields.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public final class SplitFileInfo extends SplitInfo {
    public final File splitFile;
    public final String splitId;

    public SplitFileInfo(File splitFile, String splitId) {
        this.splitFile = splitFile;
        // Only splitId is null-checked; a null splitFile is stored as given and throws later once
        // toString, equals or hashCode dereference it.
        if (splitId == null) {
            throw new NullPointerException("Null splitId");
        }
        this.splitId = splitId;
    }

    @Override
    @NonNull
    public final File getSplitFile() {
        return this.splitFile;
    }

    @Override
    @NonNull
    public final String getSplitId() {
        return this.splitId;
    }

    @Override
    public final String toString() {
        String file = this.splitFile.toString();
        String splitId = this.splitId;
        StringBuilder sb = new StringBuilder((file.length() + 32) + splitId.length());
        sb.append("SplitFileInfo{splitFile=");
        sb.append(file);
        sb.append(", splitId=");
        sb.append(splitId);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any SplitInfo, not only this class, comparing both fields through its getters.
        if (obj instanceof SplitInfo) {
            SplitInfo splitInfo = (SplitInfo) obj;
            if (this.splitFile.equals(splitInfo.getSplitFile()) && this.splitId.equals(splitInfo.getSplitId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both field hashes with the constant 1000003, matching equals by using the same
        // two fields.
        return ((this.splitFile.hashCode() ^ 1000003) * 1000003) ^ this.splitId.hashCode();
    }
}

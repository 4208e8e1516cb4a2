/*
 * Value type holding a list of file entries and a nullable orgId, with equality, hashing and a
 * string form built from both fields.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class FilesPayload extends SessionReport.FilesData {
    public final List<SessionReport.FilesData.Entry> files;
    public final String orgId;

    public FilesPayload(List<SessionReport.FilesData.Entry> files, String orgId) {
        this.files = files;
        this.orgId = orgId;
    }

    @Override
    @NonNull
    public final List<SessionReport.FilesData.Entry> getFiles() {
        return this.files;
    }

    @Override
    @Nullable
    public final String getOrgId() {
        return this.orgId;
    }

    /**
     * Accepts any FilesData, not only FilesPayload, comparing through the getters; a null orgId
     * matches only a null orgId.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof SessionReport.FilesData) {
                SessionReport.FilesData ocs = (SessionReport.FilesData) o;
                if (this.files.equals(ocs.getFiles()) && (this.orgId == null ? ocs.getOrgId() == null : this.orgId.equals(ocs.getOrgId()))) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Mixes the files hash with the prime 1000003, then XORs in the orgId hash, using 0 when orgId
     * is null.
     */
    @Override
    public final int hashCode() {
        return (this.files.hashCode() ^ 1000003) * 1000003 ^ (this.orgId == null ? 0 : this.orgId.hashCode());
    }

    @Override
    public final String toString() {
        return "FilesPayload{files=" + this.files + ", orgId=" + this.orgId + "}";
    }

    public FilesPayload() {
        throw null;
    }
}

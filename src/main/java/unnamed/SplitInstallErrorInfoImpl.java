package unnamed;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * The value class of SplitInstallErrorInfo: the session's error code and the code of each module.
 */
public final class SplitInstallErrorInfoImpl extends SplitInstallErrorInfo {
    @Nullable
    private final Integer errorCode;
    private final Map errorCodeByModule;

    public SplitInstallErrorInfoImpl(@Nullable Integer errorCode, Map errorCodeByModule) {
        this.errorCode = errorCode;
        this.errorCodeByModule = errorCodeByModule;
    }

    @Nullable
    @Override
    public Integer getErrorCode() {
        return errorCode;
    }

    @Override
    public Map getErrorCodeByModule() {
        return errorCodeByModule;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SplitInstallErrorInfo)) {
            return false;
        }
        SplitInstallErrorInfo other = (SplitInstallErrorInfo) o;
        return (errorCode == null ? other.getErrorCode() == null : errorCode.equals(other.getErrorCode()))
                && errorCodeByModule.equals(other.getErrorCodeByModule());
    }

    @Override
    public int hashCode() {
        return ((errorCode == null ? 0 : errorCode.hashCode()) ^ 1000003) * 1000003 ^ errorCodeByModule.hashCode();
    }

    @Override
    public String toString() {
        return "SplitInstallErrorInfo{errorCode=" + errorCode + ", errorCodeByModule=" + errorCodeByModule + "}";
    }
}

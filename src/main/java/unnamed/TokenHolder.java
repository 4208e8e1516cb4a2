/*
 * Mutable holder of one optional token. Its equality, hash code and string form depend only on
 * that token, so two holders whose tokens are both null are equal.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

@KeepForSdk
public final class TokenHolder {
    @Nullable
    public String token;

    @Override // java.lang.Object
    public final boolean equals(@Nullable Object obj) {
        // Null and objects of any other type are never equal to a holder.
        if (!(obj instanceof TokenHolder)) {
            return false;
        }
        TokenHolder tokenHolder = (TokenHolder) obj;
        String token = this.token;
        return Objects.equal(token, tokenHolder.token);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.token);
    }

    @Override // java.lang.Object
    @NonNull
    public final String toString() {
        return Objects.toStringHelper(this).add("token", this.token).toString();
    }
}

/*
 * An immutable value that holds a token with its expiration and creation timestamps, exposed
 * through the NamedInterval accessors. name returns the token, createdAt returns the creation time
 * and updatedAt returns the expiration time. Equality and hashing cover all three fields.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class InstallationTokenResult extends NamedInterval {
    public final String token;
    public final long expirationTimestamp;
    public final long creationTimestamp;
    
    public InstallationTokenResult(String token, long expirationTimestamp, long creationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.creationTimestamp = creationTimestamp;
    }
    
    @NonNull
    @Override
    public String name() {
        return this.token;
    }
    
    @NonNull
    @Override
    public long createdAt() {
        return this.creationTimestamp;
    }
    
    @NonNull
    @Override
    public long updatedAt() {
        return this.expirationTimestamp;
    }
    
    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else {
            if(obj instanceof NamedInterval) {
                NamedInterval other = (NamedInterval)obj;
                // Comparison goes through the accessors, so any NamedInterval with the same three
                // values is equal. token must be non-null here, or the call throws.
                return this.token.equals(other.name()) && this.expirationTimestamp == other.updatedAt() && this.creationTimestamp == other.createdAt();
            } else {
                return false;
            }
        }
    }
    
    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XORing. A long is folded by
        // XORing its high and low halves, and the compound assignment keeps the low 32 bits.
        int h = 1;
        h *= 1000003;
        h ^= this.token.hashCode();
        h *= 1000003;
        h ^= (this.expirationTimestamp >>> 32 ^ this.expirationTimestamp);
        h *= 1000003;
        h ^= (this.creationTimestamp >>> 32 ^ this.creationTimestamp);
        return h;
    }
    
    @Override
    public String toString() {
        return "InstallationTokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.expirationTimestamp + ", tokenCreationTimestamp=" + this.creationTimestamp + "}";
    }
}

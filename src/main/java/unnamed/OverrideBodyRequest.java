/*
 * A JsonRequest whose body text is the string given at construction; getBody returns it, null
 * included.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class OverrideBodyRequest extends JsonRequest {
    public final String overrideValue;

    public OverrideBodyRequest(String url, String body) {
        super(url);
        this.overrideValue = body;
    }

    @Override
    @Nullable
    public final String getBody() {
        return this.overrideValue;
    }
}

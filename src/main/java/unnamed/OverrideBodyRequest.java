package unnamed;

import androidx.annotation.Nullable;

public final class OverrideBodyRequest extends JsonRequest {
    public final String overrideValue;

    public OverrideBodyRequest(String str, String str2) {
        super(str);
        this.overrideValue = str2;
    }

    /**
     * The body is always overrideValue, whatever the parent would return.
     */
    @Override
    @Nullable
    public final String getBody() {
        return this.overrideValue;
    }
}

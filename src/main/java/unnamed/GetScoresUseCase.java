package unnamed;

import androidx.annotation.Nullable;

/**
 * The football scores use case; its geo-country step (GeoCountryCoroutine) reads the converter it was made with.
 */
public abstract class GetScoresUseCase {
    @Nullable
    public final ObjectConverter converter;

    protected GetScoresUseCase(@Nullable ObjectConverter converter) {
        this.converter = converter;
    }
}

package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class TrimmedTextSupplier extends Lambda implements Function0 {

	public final LayerController owner;

	public TrimmedTextSupplier(LayerController owner) {
		super(0);
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		final String sourceText = owner.layerSettings.image.url;
		// Null when the URL is null or blank; otherwise the URL is wrapped
		// unchanged.
		return sourceText != null && !StringsKt.isBlank(sourceText) ? new ImageModel.ImageUrl(sourceText) : null;
	}
}

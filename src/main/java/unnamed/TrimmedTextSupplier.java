package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class TrimmedTextSupplier extends yb6 implements Function0 {

	public final LayerController owner;

	public TrimmedTextSupplier(LayerController owner) {
		super(0);
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		final String sourceText = owner.layerSettings.image.url;
		// Null when the URL is null or StringsKt.G returns true; otherwise the URL is wrapped
		// unchanged.
		return sourceText != null && !StringsKt.G(sourceText) ? new ImageModel.UrlImage(sourceText) : null;
	}
}

/*
 * Pairs a name with a label. toString returns the label, so string conversion shows the label, not
 * the name.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LabeledString extends LabelBase {
	@NotNull
	public final String label;

	@NotNull
	public final String name;

	public LabeledString(@NotNull String name, @NotNull String label) {
		this.name = name;
		this.label = label;
	}

	@Override
	@NotNull
	public final String toString() {
		return label;
	}

}

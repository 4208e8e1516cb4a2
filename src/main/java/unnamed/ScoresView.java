package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The score view of a football match: a tap on it hands the match's home team to its team listener
 * (ItemClickListener action 3).
 */
public class ScoresView extends FrameLayout {
	@Nullable
	public TeamClickListener teamClickListener;

	public ScoresView(@NonNull Context context) {
		super(context);
	}
}

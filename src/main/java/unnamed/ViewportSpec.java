/*
 * Measured layout result with a fixed width, height and step map. notifyTarget passes layout
 * coordinates to the stored callback. In lookahead mode it uses the lookahead node's coordinates
 * when that node exists. Otherwise, and outside lookahead mode, it uses the inner node's own
 * coordinates.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ViewportSpec implements MeasuredLayoutResult {

	public final int width;
	public final int height;
	public final Map<CallbackHolder2, Integer> stepMap;
	public final MeasurePresenter.Config config;
	public final MeasurePresenter presenter;
	public final LambdaBase callback;

	public ViewportSpec(
			int width,
			int height,
			@NotNull Map stepMap,
			@NotNull MeasurePresenter.Config config,
			@NotNull MeasurePresenter presenter,
			@NotNull Function1 callback) {

		this.width = width;
		this.height = height;
		this.stepMap = stepMap;
		this.config = config;
		this.presenter = presenter;
		// The callback is stored as a LambdaBase, so passing a Function1 that is not a LambdaBase
		// fails this cast in the constructor.
		this.callback = (LambdaBase) callback;
	}

	@Override
	public final void notifyTarget() {
		if (this.config.isLookahead()) {
			MeasureTarget lookahead = presenter.layoutNode.nodes.innerNode.lookaheadNode;
			if (lookahead != null) {
				((Function1) this.callback).invoke(lookahead.coordinates);
				return;
			}
		}
		((Function1) this.callback).invoke(presenter.layoutNode.nodes.innerNode.coordinates);
	}

	@Override
	public final int getWidth() {
		return this.width;
	}

	@Override
	public final int getHeight() {
		return this.height;
	}

	@NotNull
	@Override
	public final Map<CallbackHolder2, Integer> getStepMap() {
		return this.stepMap;
	}

	@Override
	public final Function1<Object, Unit> getCallback() {
		return null;
	}
}

/*
 * A callback that resolves the presentation style and then hands the holder onward. An explicit
 * popupStyle wins. Without one, the style follows the info's configured placement. The chosen
 * variant is set on the presenter's state before the callback receives a UiContext for the holder
 * and host, so the variant is already in place when the callback runs.
 */
package unnamed

import kotlin.jvm.functions.Function1

class PopupPresenter(
    val presenter: PresentationController,
    val popupStyle: UiVariant?,
    val callback: UiContextCallback
) : ArityLambda(1), Function1<PredefinedUiHolder, Unit> {
    override fun invoke(uiHolder: PredefinedUiHolder) {
        val info: IBooleanMixedInfo = uiHolder.data.info
        // Each placement maps to exactly one variant. For example, WHILE_PLAYING_BOTTOM gives
        // POPUP_BOTTOM.
        val style = popupStyle ?: when (info.config.placement) {
            PopupPlacement.FULL_SHEET -> UiVariant.SHEET
            PopupPlacement.LANDING -> UiVariant.FULL
            PopupPlacement.WHILE_PLAYING_BOTTOM -> UiVariant.POPUP_BOTTOM
            PopupPlacement.WHILE_PLAYING_CENTER -> UiVariant.POPUP_CENTER
        }
        presenter.kind.state().setVariant(style)
        callback.invoke(
            UiContext(
                delegate = uiHolder,
                host = presenter.kind.host()
            )
        )
    }
}

/*
 * Pairs the predefined UI holder with the UI application.
 */
package unnamed

class UiContext(
    val uiHolder: PredefinedUiHolder,
    val uiApplication: UiApplication
)

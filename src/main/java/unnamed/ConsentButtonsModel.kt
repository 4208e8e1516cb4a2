/*
 * Exposes consent button labels, rows and a toggle to a UI through the ButtonsModel contract.
 * Clicks and toggle state are not kept here: they are forwarded to parentViewModel, so it is the
 * single owner of the toggled value.
 */
package unnamed

class ConsentButtonsModel(
    val settings: ButtonConfig,
    val flag: Boolean,
    val style: StyleSettings?,
    val buttonLabels: ButtonLabels,
    val theme: ThemeData,
    val parentViewModel: ParentViewModel
) : ButtonsModel {

    /**
     * The rows are built once, on the first rows() call, and that same list is returned
     * afterwards.
     */
    val buttonRows: Lazy<List<List<ButtonModel>>> =
        lazy(ButtonRowsFactory(this))

    val headerSlot: Lazy<Any> =
        lazy(ModelLambda(this, 1))

    override fun secondaryButtonText(): String? =
        settings.secondaryButton?.label

    override fun rows(): List<List<ButtonModel>> =
        buttonRows.value

    override fun onButtonClick(type: ButtonType) {
        parentViewModel.onButtonClick(type)
    }

    override fun setToggled(toggled: Boolean) {
        parentViewModel.toggled = toggled
    }

    override fun primaryButtonText(): String? =
        settings.primaryButton?.label

    override fun isToggled(): Boolean =
        parentViewModel.toggled
}

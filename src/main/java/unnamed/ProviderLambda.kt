/*
 * A zero-argument function whose result depends on the constructor used. The fragment form builds
 * a ViewModelFactory over SharedViewModelStore and the host activity's application. The presenter
 * form wraps the presenter's layer label text in a StringProvider. A new value is built on each
 * invoke.
 */
package unnamed

import kotlin.jvm.functions.Function0

class ProviderLambda private constructor(private val kind: Int, private val source: Any) :
    PrimitiveLambda(0),
    Function0<Any> {

    constructor(fragment: BaseFragment2) : this(0, fragment)

    constructor(presenter: ConsentLayerPresenter, config: ProviderConfig) : this(1, presenter)

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val fragment = source as BaseFragment2
                // requireActivity throws if the fragment is not attached to an activity when
                // invoked.
                val componentActivity = fragment.requireActivity()

                ViewModelFactory(
                    SharedViewModelStore,
                    ViewModelFactory.Builder.Companion.create(componentActivity.application)
                )
            }

            else -> {
                val presenter = source as ConsentLayerPresenter

                StringProvider(presenter.layerSettings.labels.text)
            }
        }
    }
}

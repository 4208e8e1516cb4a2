// Stand-in for the Usercentrics consent SDK (not served): the second layer's header, with the languages its view model offers and the one picked.
package com.usercentrics.sdk.ui.secondLayer.component.header

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class UCSecondLayerHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    class Language(@JvmField val isoCode: String, @JvmField val name: String)

    /** The languages on offer; [selected] is one of [available]. */
    class LanguageSettings(@JvmField val available: List<Language>, @JvmField val selected: Language)

    class ViewModel {
        @JvmField
        var language: LanguageSettings? = null
    }

    @JvmField
    val viewModel = ViewModel()

    /** Picks the language with this ISO code; an unknown code changes nothing. */
    fun onLanguageSelected(isoCode: String) {
        val language = viewModel.language ?: return
        val picked = language.available.firstOrNull { it.isoCode == isoCode } ?: return
        viewModel.language = LanguageSettings(language.available, picked)
    }
}

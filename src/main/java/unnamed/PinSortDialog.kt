package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.opera.android.EventDispatcher2
import com.opera.android.custom_views.CustomRadioButton

/**
 * The order of the pinned (followed) publishers: the PublisherSortType choices as radio rows, in
 * SettingsChoiceDialog's layout. The picked type is stored under the key in the publisher prefs
 * (where PublisherSortType.loadSortType reads it) and announced with SortTypeChangedEvent.
 */
open class PinSortDialog : BaseDialog() {
    private var title: CharSequence = ""
    private var prefKey = "sort_type"

    fun setup(title: CharSequence, prefKey: String) {
        this.title = title
        this.prefKey = prefKey
    }

    /** A null context hands the dialog to the dialog queue through the event bus. */
    fun showDialog(context: Context?) {
        showInDialogQueue(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.OperaDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.activity_opera_settings_choice_group, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.opera_dialog_title)?.text = title
        val group = view.findViewById<ViewGroup>(ViewIds.settings_radio_group) ?: return
        val current = PublisherSortType.loadSortType()
        val inflater = LayoutInflater.from(view.context)
        for (type in PublisherSortType.values()) {
            val button = inflater.inflate(LayoutIds.activity_opera_settings_choice_item, group, false) as CustomRadioButton
            button.findViewById<TextView>(android.R.id.text1)?.setText(type.titleRes)
            button.isChecked = type == current
            button.setOnClickListener { pick(type) }
            group.addView(button)
        }
    }

    private fun pick(type: PublisherSortType) {
        if (type != PublisherSortType.loadSortType()) {
            PublisherSortType.publisherPrefs.edit().putInt(prefKey, type.id).apply()
            EventDispatcher2.post(SortTypeChangedEvent(type))
        }
        dismiss()
    }
}

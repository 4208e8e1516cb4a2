package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** Activity whose content is the root of a view binding made by [bindingInflater]. */
abstract class ActivityBase<B : BindingRoot> : AppCompatActivity(), View.OnClickListener {
    abstract val bindingInflater: (LayoutInflater) -> B

    private var _binding: B? = null

    fun getBinding(): B = _binding ?: bindingInflater(layoutInflater).also { _binding = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}

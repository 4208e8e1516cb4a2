package unnamed

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a Poppins typeface from the services' context: kind 0 regular, 1 medium, else semi-bold. */
class AppServicesProvider(private val services: AppServices, private val kind: Int) : () -> Typeface? {
    override fun invoke(): Typeface? {
        val font = when (kind) {
            0 -> PoppinsFonts.poppins_regular
            1 -> PoppinsFonts.poppins_medium
            else -> PoppinsFonts.poppins_semi_bold
        }
        return ResourcesCompat.getFont(services.context, font)
    }
}

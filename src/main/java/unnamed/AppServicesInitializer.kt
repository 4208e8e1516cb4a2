package unnamed

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads the semi-bold Poppins typeface from the services' context. */
class AppServicesInitializer(private val services: AppServices) : () -> Typeface? {
    override fun invoke(): Typeface? = ResourcesCompat.getFont(services.context, PoppinsFonts.poppins_semi_bold)
}

package unnamed

import androidx.compose.runtime.Composer

internal class ComposeContentLambda(
    val content: ComposeContent.(Composer, Int) -> Unit,
    val receiver: ComposeContent?
) : LambdaBase<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, changed: Int) {
        // Skip the group only when nothing changed and skipping is allowed
        if (changed and 0b0011 != 0b0010 || !c.skipping) {
            // receiver must be non-null whenever content runs. The content always gets changed
            // flags 0.
            content(receiver!!, c, 0b0000)
        } else {
            c.skipToGroupEnd()
        }
    }
}

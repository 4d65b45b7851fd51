package app.galvolio

import com.meltetia.sponge.ui.pages.settings.galvolio.ManageGalvoLioActivity

/**
 * Accessor that returns a value provided by the activity, selected by index.
 *
 * @property activity The parent activity instance.
 * @property index Selects which value of the activity is returned.
 * @constructor Creates an accessor for the given activity.
 */
class ActivityAccessor(
    private val activity: ManageGalvoLioActivity,
    private val index: Int
) : () -> Any {

    /**
     * Returns the value of the associated activity selected by [index].
     */
    override fun invoke(): Any = when (index) {
        0 -> activity.d()
        1 -> activity.g()
        else -> activity.e()
    }
}

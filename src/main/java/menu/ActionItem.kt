package menu

import android.graphics.drawable.Drawable

/** A header menu entry: its title, its icon and what it does. */
class ActionItem(val titleRes: Int, val iconRes: Drawable, val flag: Boolean, val action: () -> Any?)

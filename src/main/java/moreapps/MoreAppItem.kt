package moreapps

/** A row of the "more apps" list: the app's id, name, description, icon URL and store URL. */
data class MoreAppItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val thumbnailUrl: String,
    val url: String
)

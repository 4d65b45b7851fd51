package sections

/** A card of links: its title, the page it opens, and the links listed in it. */
class SectionModel(val title: String, val url: String, val categories: List<TitleModel>)

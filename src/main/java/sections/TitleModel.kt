package sections

/** An underlined link: its title and the page it opens. */
class TitleModel(val title: String, val link: String)

package app.ui.adapter

/** A feature row: the string resource of its text. */
class CategoryModel(val title: Int)

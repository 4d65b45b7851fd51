package headers

import menu.ActionItem

/** The header's menu: [sections] are shown as icons in the header, [actions] in its overflow sheet. */
class MenuModel(val sections: List<ActionItem>, val actions: List<ActionItem>)

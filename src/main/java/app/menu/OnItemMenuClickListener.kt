package app.menu

import menus.ItemMenuCallback

/** An item popup menu's listener, under the name the music screen's handler implements. */
interface OnItemMenuClickListener : ItemMenuCallback

package app.items.adapter

import android.view.View
import com.app.core.model.ActionType
import com.app.core.model.Item
import com.app.core.model.Type

/** Hears what is done to a row of a label's items: a click, a long press, a check box. */
interface ItemHandler {
    fun onItemAction(item: Item, type: Type, actionType: ActionType, view: View)
}

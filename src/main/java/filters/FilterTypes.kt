package filters

import app.analytics.AppUtils
import com.app.core.model.Item
import com.app.core.model.Type

/** The list type an item belongs to, as the share events report it. */
fun filterTypeOf(item: Item): Type = AppUtils.getItemType(item)

package p1

import app.label.model.Label
import app.label.model.LabelItemEntity
import com.app.core.model.Item

/** Label item rows made from the program's models. */
object a_2 {
    /** The row that keeps [item] in [label]. */
    @JvmStatic
    fun c0(label: Label, item: Item): LabelItemEntity {
        val labelItem = LabelItemEntity()
        labelItem.labelId = label.id
        labelItem.itemId = item.id
        return labelItem
    }
}

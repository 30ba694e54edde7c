package labeldata

import app.label.model.Label
import app.label.model.LabelItemEntity
import com.app.core.model.Item

/**
 * A new entry that keeps [item] in [label], with the item's columns copied over.
 */
fun createLabelItem(label: Label, item: Item): LabelItemEntity {
    return LabelItemEntity().apply {
        labelId = label.id
        itemId = item.id
        type = item.type
        source = item.source
        favorite = item.favorite
        sourceId = item.sourceId
        json = item.json
        title = item.name
        description = item.description
        primaryThumbnailImagePath = item.primaryThumbnailImagePath
        secondaryThumbnailImagePath = item.secondaryThumbnailImagePath
        path = item.path
        since = item.since
    }
}

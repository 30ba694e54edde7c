package label

import app.label.model.LabelWrapper

/**
 * A label offered in the items screen's label sheet, with its starting and current choice.
 */
typealias LabelOption = LabelWrapper

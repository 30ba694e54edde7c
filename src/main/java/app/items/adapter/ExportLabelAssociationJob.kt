package app.items.adapter

import com.app.home.HomeActivity
import com.app.label.LabelFragment

/**
 * The host activity must be a HomeActivity. A detached fragment or another activity type throws on
 * the cast.
 */
fun LabelFragment.exportLabelAssociationJob() {
    (activity as HomeActivity).requestCastToken(
        "label_association_json",
        host = activity as HomeActivity,
        fragment = this
    )
}

package app.items.adapter

import com.app.home.HomeActivity
import com.app.label.LabelFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The host activity must be a HomeActivity. A detached fragment or another activity type throws on
 * the cast.
 */
fun LabelFragment.exportLabelAssociationJob() {
    (activity as HomeActivity).requestCastToken(
        "label_association_json",
        activity = activity as HomeActivity,
        responseListener = this
    )
}

/** The form the Labels tab launches when attached: asks for the label association setting. */
class ExportLabelAssociationJob(val fragment: LabelFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.exportLabelAssociationJob()
    }
}

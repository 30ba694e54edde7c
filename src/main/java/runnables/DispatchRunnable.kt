package runnables

import android.os.Bundle
import com.app.detail.DetailPageFragment
import java.util.Locale

/** Runs one deferred action on the UI thread, as [kind] picks, on [target] with [argument]. */
class DispatchRunnable(private val target: Any, private val kind: Int, private val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // A label of the typed name exists already: it is selected instead of made again.
            7 -> {
                val fragment = target as DetailPageFragment
                val name = (argument as Bundle).getString("Name")!!.lowercase(Locale.getDefault()).trim()
                val existing = fragment.labelViewModel.labels.value?.firstOrNull {
                    it.name?.lowercase(Locale.getDefault())?.trim() == name
                }
                if (existing != null) {
                    fragment.labelViewModel.addSelectedLabel(existing)
                }
            }
        }
    }
}

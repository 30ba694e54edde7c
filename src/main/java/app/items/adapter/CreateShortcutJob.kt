package app.items.adapter

import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.label.model.Label
import com.app.R
import com.app.core.model.Type
import com.app.itemslistui.ItemsActivity
import com.app.label.LabelFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the launcher to pin a shortcut that opens the label's items, with the extras the Labels
 * tab sends.
 */
class CreateShortcutJob(val fragment: LabelFragment, val label: Label) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.requireContext()
        val intent = Intent(context, ItemsActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            putExtra("labelName", label.name)
            putExtra("labelId", label.id)
            // A shortcut keeps only plain extras: the type goes by its name.
            putExtra("type", Type.LABEL.name)
            putExtra("json", label.key)
        }
        val shortcut = ShortcutInfoCompat.Builder(context, "label_" + label.id)
            .setShortLabel(label.name ?: "")
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_add))
            .setIntent(intent)
            .build()
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
        }
    }
}

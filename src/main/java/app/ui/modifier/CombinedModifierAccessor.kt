/*
 * Declares a ModifierLocalConsumer that ignores both its id and local updates, keeping a
 * reflective handle to CombinedModifier's outer field.
 */
package app.ui.modifier

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalReadScope

class CombinedModifierAccessor(id: String) : ModifierLocalConsumer {
    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
    }

    /**
     * The field is resolved once per class load and shared by all instances.
     */
    companion object {
        // Class initialization fails if CombinedModifier has no "outer" field.
        private val outer = CombinedModifier::class.java.getDeclaredField("outer")
    }
}

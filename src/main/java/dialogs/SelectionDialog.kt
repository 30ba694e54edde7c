package dialogs

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet that lists things to choose from.
 */
open class SelectionDialog(context: Context) : BottomSheetDialog(context)

package decorations

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** A screen's lazily made list decoration; kind 9 is the music list's row divider. */
class ListDecorationProvider(private val owner: Fragment, private val kind: Int) : () -> RecyclerView.ItemDecoration {
    override fun invoke(): RecyclerView.ItemDecoration = when (kind) {
        9 -> DividerItemDecoration(owner.requireContext(), DividerItemDecoration.VERTICAL)
        else -> throw IllegalArgumentException("No decoration of kind $kind")
    }
}

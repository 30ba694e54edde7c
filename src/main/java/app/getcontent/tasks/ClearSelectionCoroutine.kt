package app.getcontent.tasks

import android.widget.Toast
import com.app.R
import com.app.core.model.SelectionState
import com.app.getcontent.GetContentFragment

/** Shows a toast and marks the fragment's selection as unselected. */
class ClearSelectionCoroutine(
    @JvmField val fragment: GetContentFragment,
    completion: z8.f_2<Any?>?,
) : B8.h(2, completion), I8.b_2 {
    override fun l(suspension: Any?): Any? {
        S6.v0_2.T(suspension)
        Toast.makeText(fragment.H(), fragment.N().getString(R.string.save_to_label_success) , Toast.LENGTH_SHORT).show()
        // A kind-0 SelectionObserver treats this state by clearing items and finishing the action
        // mode.
        fragment.itemStateModel.selectionState.k(SelectionState.UNSELECTED)
        return Unit
    }

    /**
     * Each launch gets a fresh instance bound to its own completion.
     */
    override fun b(value: Any?, completion: z8.f_2<Any?>?): z8.f_2<Any?> =
            ClearSelectionCoroutine(fragment, completion)
    override fun invoke(p1: Any?, p2: Any?): Any? = (b(p1 as Z9.w_2, p2 as z8.f_2<Any?>) as ClearSelectionCoroutine).l(Unit)
}

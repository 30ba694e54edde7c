package app.getcontent.tasks

import com.app.core.model.Item
import com.app.getcontent.GetContentFragment

/**
 * Coroutine body that stores the current selection under the fragment's label.
 */
class SelectedItemsCoroutine(
    @JvmField val fragment: GetContentFragment,
    completion: z8.f_2<Any?>?,
) : B8.h(2, completion), I8.b_2 {
    /**
     * Adds the selected items, expanding those of grouped types, to the fragment's label;
     * with no selection it launches [ClearStateCoroutine] instead.
     */
    override fun l(suspension: Any?): Any? {
        S6.v0_2.T(suspension)
        val launcher = this.scope as Z9.w_2
        // Null or empty items fall through to ClearStateCoroutine.
        if (!(fragment.itemStateModel.items.d() as Collection<*>?).isNullOrEmpty()) {
            val itemLength = (fragment.itemStateModel.items.d() as List<*>?)?.size!!
            if(itemLength > 0) {
                val list = ArrayList<Item>()
                val listItem = fragment.itemStateModel.items.d()!! as List<Item>
                for (item in listItem) {
                    // Items of these types are replaced by whatever buildItemRequests returns;
                    // others are added as they are.
                    if (w8.i_2.X(
                            item.type,
                            arrayOf(8, 3, 4, 5, 6, 7)
                        )
                    ) {

                        list.addAll(fragment.musicUtils.buildItemRequests(item))

                    } else {
                        list.addAll(w8.l_2.J(arrayOf(item)))
                    }
                }

                fragment.addLabelUseCase.insertLabelItems(w8.k_2.J0(list), arrayListOf(fragment.label))
                // This launch runs only after insertLabelItems returns, so the success toast
                // follows the insert call.
                Z9.x_2.l(
                    launcher,
                    ea.n_2.a, // Launching a suspend function in the scope
                    ClearSelectionCoroutine(
                        fragment,
                        null
                    ),
                    2,
                )
            }
        }else{
            Z9.x_2.l(
                launcher,
                ea.n_2.a, // Launching a suspend function in the scope
                    ClearStateCoroutine(
                        fragment,
                        null
                    ),
                2,
            )}
        return Unit
    }

    /**
     * Set by b from the launch value; l casts it to the launching scope.
     */
    @JvmField
    var scope: Any? = null
    override fun b(value: Any?, completion: z8.f_2<Any?>?): z8.f_2<Any?> {
        val coroutine = SelectedItemsCoroutine(fragment, completion)
        coroutine.scope = value
        return coroutine
    }
    /**
     * Runs the body at once on a fresh copy that holds p1 as its scope.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (b(p1 as Z9.w_2, p2 as z8.f_2<Any?>) as SelectedItemsCoroutine).l(Unit)

}

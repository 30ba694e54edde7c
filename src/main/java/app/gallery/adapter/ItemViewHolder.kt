/*
 * Base list holder that keeps the row view and action handler as lateinit fields; subclasses
 * implement bind, and both fields must be assigned before they are read.
 */
package app.gallery.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.actionmode.ItemActionHandler
import com.app.core.model.Item

abstract class ItemViewHolder(view:View):RecyclerView.ViewHolder(view){
    lateinit var rootView: View
    lateinit var actionListener: ItemActionHandler

    abstract fun bind(
        item:Item?,
        position:Int,
        list:List<Any>?)
}

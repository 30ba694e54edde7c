/*
 * Binds a gallery item into a list row and wires the row, its checkbox and its long press to
 * listeners that call back into this holder. Every path ends in applyActionState, which first
 * forwards the action to actionListener and then marks the row: half alpha for image and video
 * thumbnails, or a background color for audio rows. selectionMode lives in the companion, so one
 * flag governs every holder and is read when bind runs and again when each click arrives.
 * Subclasses supply getItemType, and actionListener must be set before the first click.
 */
package app.gallery.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.isInstance
import com.app.core.model.ActionType
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.gallery.R

abstract class GalleryItemViewHolder(itemView:View):ItemViewHolder(itemView){

    init {
        // rootView must be assigned here because property initializers run in declaration order,
        // and the checkBox lookup further down reads it.
        rootView = itemView
    }

    override fun bind(item: Item?, position: Int, list: List<Any>?) {
        rootView.tag=item
        rootView.setOnClickListener(ItemClickListener(this,0))
        checkBox.visibility=View.GONE
        if(selectionMode){
            checkBox.visibility=View.VISIBLE
            // The payload list serves as the set of selected items, so a row is checked only when
            // that list contains its item; a null list leaves it unchecked.
            checkBox.isChecked=if(list==null) false
            else list.contains(item as Any?)
        }
        checkBox.tag=item
        checkBox.setOnClickListener(ItemClickListener(this,1))
        // bind needs a non-null item, because the !! throws on null.
        rootView.setOnLongClickListener(ItemLongClickListener(item!!,this))
    }
    protected val checkBox: CheckBox = rootView.findViewById(R.id.checkButton)

    fun applyActionState(item:Item,
                                  type:Type,
                                  actionType:ActionType,
                                  view:View) {

        actionListener.handleAction(item, type, actionType, view)

        // ADD and LONG_PRESS give the same selected look, and REMOVE restores full alpha or a
        // transparent background; any other action type is only forwarded.
        when(actionType){
            ActionType.REMOVE->
                if(type.isInstance(arrayOf(Type.GALLERY_VIDEO,Type.GALLERY_IMAGE))) {
                    rootView.findViewById<ImageView>(R.id.item_view).alpha=1f
                }
                else if(type.isInstance(arrayOf(Type.GALLERY_AUDIO_SONG))) {
                    rootView.findViewById<ConstraintLayout>(R.id.audioLayout)
                        .setBackgroundColor(ContextCompat.getColor(rootView.context, android.R.color.transparent))
                }
            ActionType.ADD->
                    if(type.isInstance(arrayOf(Type.GALLERY_VIDEO,Type.GALLERY_IMAGE))) {
                        rootView.findViewById<ImageView>(R.id.item_view).alpha=.5f
                    }
                    else if(type.isInstance(arrayOf(Type.GALLERY_AUDIO_SONG))) {
                        rootView.findViewById<ConstraintLayout>(R.id.audioLayout)
                            .setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.floatBg))
                    }
            ActionType.LONG_PRESS->{
                if(type.isInstance(arrayOf(Type.GALLERY_VIDEO,Type.GALLERY_IMAGE))) {
                    rootView.findViewById<ImageView>(R.id.item_view).alpha=.5f
                }
                else if(type.isInstance(arrayOf(Type.GALLERY_AUDIO_SONG))) {
                    rootView.findViewById<ConstraintLayout>(R.id.audioLayout)
                        .setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.floatBg))
                }
            }
            else->Unit
        }
    }

    abstract fun getItemType():Type

    /** The holder's type as the click listeners read it. */
    val itemType:Type
        @JvmName("itemTypeValue") get() = getItemType()

    companion object{
        // Shared by all holders, so changing it affects rows already bound only the next time they
        // are bound or clicked.
        var selectionMode: Boolean =false

        /** The flag under the name the observers set it by. */
        var selectionModeBoolean: Boolean
            get() = selectionMode
            set(value) {
                selectionMode = value
            }
    }
}

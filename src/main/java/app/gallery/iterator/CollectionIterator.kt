/*
 * Iterates several kinds of source through one class, with kind choosing how the source is read: 0
 * ViewGroup children, 1 Array, 2 IndexedSource, 3 ArrayHolder, 4 ListHolder, 5 SizedList, 6 the
 * list target of a MusicMenuHandler, and anything else the refs of a WeakRefList. position is the
 * index of the next element. next post-increments it, and remove pre-decrements it, so remove
 * deletes the element last returned and steps back so the shifted successor comes next. Kinds 1,
 * 2, 3 and 5 reject remove. For weak references, hasNext also deletes cleared entries.
 */
package app.gallery.iterator

import android.view.ViewGroup
import app.music.MusicMenuHandler
import app.util.ArrayHolder
import app.util.IndexedSource
import app.util.ListHolder
import app.util.ReadOnlyIteratorMarker
import app.util.SizedList
import app.util.sizeOf
import java.lang.ref.WeakReference
import version.WeakRefList

class CollectionIterator(
    private val source:Any,
    private val kind:Int
) :MutableIterator<Any?>,ReadOnlyIteratorMarker {

    private var position=0

    /**
     * Passing an array selects kind 1.
     */
    constructor(array:Array<*>):this(array,1)

    override fun hasNext(): Boolean {
        return when(kind){
            0-> position<(source as ViewGroup).childCount
            1-> position<(source as Array<*>).size
            2-> position<(source as IndexedSource).size()
            3-> position<(source as ArrayHolder).array.size
            4-> position!=(source as ListHolder).list.size
            5-> position<(source as SizedList).size()
            6-> position<((source as MusicMenuHandler).target as List<*>).sizeOf()
            else ->hasRef((source as WeakRefList).refs)
        }
    }

    // drops cleared references while looking for the next live one
    private fun hasRef(refs:MutableList<out WeakReference<*>>):Boolean{
        // For refs [live, cleared, live] at position 1, the cleared entry is removed, leaving
        // [live, live], and the recursive check at position 1 returns true.
        return if(position<refs.sizeOf()) {
            (refs[position].get()!=null) || let {
                refs.removeAt(position)
                hasNext()
            }
        }else false
    }

    override fun next(): Any?{
        return when(kind){
            0-> (source as ViewGroup)
                .getChildAt(position++)?:throw IndexOutOfBoundsException()
            // On overflow, position is stepped back so repeated calls stay on the same index, and
            // the error is rethrown as NoSuchElementException.
            1-> try {
                (source as Array<*>)[position++]
            }catch (e:ArrayIndexOutOfBoundsException){
                position--
                throw NoSuchElementException(e.message)
            }
            2-> (source as IndexedSource).get(position++)
            3-> (source as ArrayHolder).array[position++]
            4->(source as ListHolder).list[position++]
            // Kind 5 checks bounds itself before indexing.
            5-> if(hasNext()) (source as SizedList)[position++]
            else throw NoSuchElementException()
            // A null element, or a reference cleared after hasNext ran, ends iteration with
            // IllegalStateException.
            6-> ((source as MusicMenuHandler).target as List<*>)[position++]?:throw IllegalStateException(":(")
            else-> ((source as WeakRefList).refs[position++].get()?:throw IllegalStateException(":("))
        }
    }

    override fun remove() {
        when(kind) {
            // For example, after next returned child 2, position is 3; remove deletes index 2 and
            // leaves position at 2.
            0-> (source as ViewGroup).removeViewAt(--position)
            4-> (source as ListHolder).remove(--position)
            5,1,2,3-> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            6-> ((source as MusicMenuHandler).target as MutableList<*>).removeAt(--position)
            else-> (source as WeakRefList).refs.removeAt(--position)
        }
    }
}

/*
 * Orders values for many different lists through one comparator, where kind picks the casts and
 * the rule that compare applies. Passing elements of the wrong type for the kind throws a
 * ClassCastException. Several kinds swap the operands to sort in descending order.
 */
package app.sort

import android.view.View
import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.x_2
import app.dated.DatedItem
import app.gallery.iterator.ViewDepth
import app.indexed.IndexedItem
import app.ordering.OrderedItem
import app.ranking.RankedValue
import app.scoring.ScoredItem
import app.support.SupportUtils
import app.timed.TimedItem
import skeleton.SkeletonBuilder
import java.util.Comparator

/** Comparator shared by several sorts; [kind] selects which values are compared and how. */
class ItemComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            // The operands are swapped, so kind 0 reverses the order that compareNullable gives.
            // Kind 1 likewise puts higher scores first: scores 3 and 5 give 5 minus 3, a positive
            // result, so the item scoring 5 comes first.
            0 -> SupportUtils.compareNullable((b as RankedValue).value, (a as RankedValue).value)
            1 -> (b as ScoredItem).score() - (a as ScoredItem).score()
            2 -> {
                val oa = a as View
                val ob = b as View
                // Views with greater depth sort first.
                val ia = ViewDepth.depthOf(oa)
                val ib = ViewDepth.depthOf(ob)
                if (ia > ib) -1 else if (ia < ib) 1 else 0
            }
            @Suppress("UNCHECKED_CAST")
            3 -> (a as Comparable<Any?>).compareTo(b)
            4 -> (a as OrderedItem).order - (b as OrderedItem).order
            5 -> {
                // Here too b's class is measured before a's, which reverses the comparison of the
                // distances from View.
                val ca = (b as SkeletonBuilder).getViewClass()!!
                val ia = SupportUtils.superclassDistance(View::class.java, ca)
                val cb = (a as SkeletonBuilder).getViewClass()!!
                val ib = SupportUtils.superclassDistance(View::class.java, cb)
                SupportUtils.compareNullable(ia, ib)
            }
            6 -> {
                val ta = a as Long
                val tb = b as Long
                ta.compareTo(tb)
            }
            7 -> (a as m_2).a - (b as m_2).a
            8 -> {
                val ca = a as x_2
                val cb = b as x_2
                // Elements whose d is null go after those whose d is not null. Otherwise, with
                // equal a, the larger b comes first and then the smaller c. With differing a, the
                // element whose a is true comes first.
                if (ca.d == null != (cb.d == null)) {
                    if (ca.d == null) 1 else -1
                } else if (ca.a == cb.a) {
                    val xDiff = cb.b - ca.b
                    if (xDiff != 0) xDiff else {
                        val yDiff = ca.c - cb.c
                        if (yDiff != 0) yDiff else 0
                    }
                } else if (!ca.a) 1 else -1
            }
            9 -> {
                val ia = a as TimedItem
                val ib = b as TimedItem
                // Newest first. A null time sorts first, and two null times compare as equal.
                if (ia.time == null) {
                    if (ib.time == null) 0 else -1
                } else if (ib.time == null) {
                    1
                } else {
                    ib.time!!.compareTo(ia.time!!)
                }
            }
            10 -> {
                val ia = a as DatedItem
                val ib = b as DatedItem
                // Same ordering as kind 9, applied to date.
                if (ia.date == null) {
                    if (ib.date == null) 0 else -1
                } else if (ib.date == null) {
                    1
                } else {
                    ib.date!!.compareTo(ia.date!!)
                }
            }
            11 -> {
                val va = a as View
                val vb = b as View
                va.top - vb.top
            }
            12 -> {
                // The same instance, or two nulls, compare as equal, and a null sorts first. Other
                // views are ordered by descending hashCode.
                val va = a as View?
                val vb = b as View?
                if (va === vb) 0 else if (va == null) -1 else if (vb == null) 1 else vb.hashCode() - va.hashCode()
            }
            else -> {
                val fa = a as IndexedItem
                val fb = b as IndexedItem
                fa.index - fb.index
            }
        }
    }
}

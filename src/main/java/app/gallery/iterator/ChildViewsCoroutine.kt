/*
 * Yields the view and then, for a ViewGroup, its direct children through a kind-0
 * CollectionIterator.
 */
package app.gallery.iterator

import android.view.View
import android.view.ViewGroup
import app.coroutines.CoroutineCollector

suspend inline fun CoroutineCollector.childViews(view: View){
    yield(view)// the view itself comes first
    if(view is ViewGroup){
        yieldAll(DelegatingIterator(CollectionIterator(view,0)))
    }
}

/*
 * Collects ShowCase settings in public mutable fields that callers fill in before calling build,
 * which passes the builder itself to the ShowCase constructor. Options left unset stay null.
 */
package app.showcase

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.holder.ComponentHolder
import java.lang.ref.WeakReference
import java.util.ArrayList

class ShowCaseBuilder {
    lateinit var mContext: WeakReference<Context>
    var mTargetRect: RectF? = null
    var mDrawable: Drawable? = null
    var mBlockAll: Boolean? = null
    var mTitleRes: String? = null
    var mMessageRes: String? = null
    var mIcon: Drawable? = null
    var mTitleRes2: Int? = null
    var mMessageRes2: Int? = null
    var mHighlightRadius: Int? = null
    var mShadowRadius: Int? = null
    var mGroup: ArrayList<Any>? = null
    var mItemClickListener: ComponentHolder? = null

    fun build(): ShowCase {
        // mContext must be assigned first, or lateinit throws
        // UninitializedPropertyAccessException. If the referenced Context has been collected,
        // get() returns null and !! throws NullPointerException.
        val ctx = mContext.get()!!
        return ShowCase(ctx, this)
    }
}

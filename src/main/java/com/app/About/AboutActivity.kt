/*
 * Builds an information screen from the activity_info layout. onCreate checks that five child
 * views exist, builds the binding from the root and four of them, and then sets up the action bar,
 * fixed text and a click listener. Up navigation goes through the back handler, which also
 * finishes the activity.
 */
package com.app.About

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.DispatchClickListener
import com.app.R
import com.app.base.BaseActivity
import com.google.android.gms.internal.ads.Hc
import app.viewbinding.ViewBindingUtils

class AboutActivity : BaseActivity() {
    lateinit var view: View
    lateinit var binding: Hc

    /**
     * Returning true reports the up action as handled, and the work is left to onBackPressed so
     * that both paths end the same way.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_info, null, false)
        // Every required view must be present before the binding is built
        var id = R.id.divider
        val divider = ViewBindingUtils.findChildViewById(view, id)
        if (divider != null) {
            id = R.id.link_text
            val linkText = ViewBindingUtils.findChildViewById(view, id) as TextView?
            if (linkText != null) {
                id = R.id.toolbar
                val toolbar = ViewBindingUtils.findChildViewById(view, id) as Toolbar?
                if (toolbar != null) {
                    id = R.id.version_text
                    val versionText = ViewBindingUtils.findChildViewById(view, id) as TextView?
                    if (versionText != null) {
                        id = R.id.version_label
                        // version_label is only checked for presence and is not passed to the
                        // binding.
                        if (ViewBindingUtils.findChildViewById(view, id) as TextView? != null) {
                            // The cast assumes the inflated root is a ConstraintLayout; any other
                            // root type throws ClassCastException here.
                            val layout = view as ConstraintLayout
                            binding = Hc(layout, divider, linkText, toolbar, versionText)
                            setContentView(layout)
                            setSupportActionBar(binding.d as Toolbar)
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_white)
                            supportActionBar?.setTitle("")
                            (binding.e as TextView).text = "1.6.4 (1006004)"
                            val clickListener = DispatchClickListener(this, 11)
                            (binding.c as TextView).setOnClickListener(clickListener)
                            // Returning here skips the throw, so the throw is reached only when
                            // one of the lookups returns null.
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Builds the settings screen by inflating its layout by hand, confirming that the container and
 * toolbar views exist, and storing them in binding. The toolbar then becomes the action bar with
 * an up arrow and an empty title, and a SettingsFragment is placed in the container. Both up
 * navigation and back lead to finish().
 */
package com.app.settings

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.cast.CastPlayerActivity
import com.google.android.gms.internal.ads.oj
import app.viewbinding.ViewBindingUtils

class SettingsActivity : CastPlayerActivity() {
    lateinit var binding: oj
    /**
     * Up goes through onBackPressed, so both paths close the activity the same way.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish() runs after the default back handling, so the activity ends whatever that
        // handling did first.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558436, null, false)
        // Starts as the container's ID and switches to the toolbar's ID once the container is
        // found, so the exception names the first view that is missing.
        var missingId = 2131362086
        val container = ViewBindingUtils.findChildViewById(view, 2131362086) as FrameLayout?
        if (container != null) {
            val toolbar = ViewBindingUtils.findChildViewById(view, 2131362843) as Toolbar?
            if (toolbar != null) {
                // The layout root must be a ConstraintLayout; any other root type throws
                // ClassCastException here.
                val root = view as ConstraintLayout
                val settingsBinding = oj()
                settingsBinding.a_4 = container
                settingsBinding.b = toolbar
                binding = settingsBinding
                setContentView(root)
                setSupportActionBar(binding.b as Toolbar)
                supportActionBar?.let {
                    it.setDisplayHomeAsUpEnabled(true)
                    it.setHomeAsUpIndicator(2131231075)
                    it.setTitle("")
                }
                val fragmentManager: FragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // The fragment gets this activity through its one-argument constructor and is not
                // added to the back stack.
                transaction.replace(2131362086, SettingsFragment(this@SettingsActivity), null)
                transaction.commit()
                return
            }
            missingId = 2131362843
        }
        // Reached only when a required view is absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}

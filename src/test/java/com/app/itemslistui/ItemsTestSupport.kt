/*
 * Takes a test from the home screen to a label's items screen as a user would, and opens
 * ItemsActivity from any intent the app started. openLabel finds the label's row in the Labels
 * tab, clicks it, and passes the recorded intent to open. open sets up the activity through a
 * Robolectric controller and keeps it in controller so a test can later pause the screen.
 */
package com.app.itemslistui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.R
import com.app.gallery.GalleryTestSupport
import com.app.label.LabelFragment
import com.app.label.LabelsTestSupport.app
import com.app.label.LabelsTestSupport.settle
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** From the launcher to a label's items screen (Labels card, then the label's row), as a user goes. */
object ItemsTestSupport {
    /** The items screen's lifecycle, for pausing it. */
    lateinit var controller: ActivityController<ItemsActivity>

    fun openLabel(name: String): ItemsFragment {
        val home = GalleryTestSupport.startHome()
        val tab = GalleryTestSupport.openTab(home, R.id.category_layout_labels) as LabelFragment
        val list = tab.fragmentLabelBinding.rvLabels
        fun row(): View? {
            // measure(0, 0) and a fixed 1000 by 2000 layout make the RecyclerView create its child
            // rows without a real window.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.name).text == name }
        }
        // Settles up to 20 times until the paged label list shows the row. If it never does, the
        // !! below fails.
        repeat(20) { if (row() == null) settle() }
        row()!!.performClick()
        return open(shadowOf(app).nextStartedActivity)
    }

    /** Opens the items screen with the intent the program sent. */
    fun open(intent: Intent): ItemsFragment {
        // setup takes the activity through create, start and resume. settle then lets its queries
        // load.
        controller = Robolectric.buildActivity(ItemsActivity::class.java, intent).setup()
        settle()
        // The ItemsFragment is expected as the first child fragment of the nav host.
        return controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments[0] as ItemsFragment
    }

    fun shown(list: RecyclerView): List<RecyclerView.ViewHolder> {
        // A taller 4000 layout than openLabel's lets more rows be laid out at once.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }
}

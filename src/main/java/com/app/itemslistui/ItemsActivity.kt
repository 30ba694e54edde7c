/*
 * Hosts the items list under a navigation host with the cast mini controller and an ad view.
 * onCreate turns shortcut extras into parcel extras before the base class starts, then registers
 * the activity as a player listener. onResume re-checks cast state each time, and onStop removes
 * the listener.
 */
package com.app.itemslistui

import android.os.Bundle
import android.os.Parcelable
import app.label.model.Label
import com.app.core.model.Type
import app.cast.CastPlayerActivity
import com.app.R
import com.google.android.gms.ads.AdView

class ItemsActivity : CastPlayerActivity() {
    public override fun onBackPressed() {
        // Throws if the nav host is absent or its first child fragment is not an ItemsFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        (fragment.childFragmentManager.fragments[0] as ItemsFragment).handleBackPressed()
    }

    /**
     * Up navigation uses the same back handling and reports it handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A pinned shortcut (CreateShortcutJob) brings the type by name and the label by id and
        // name: they become the parcels the screen reads.
        intent.getStringExtra("type")?.let { type ->
            intent.putExtra("type", Type.valueOf(type) as Parcelable)
            // A missing labelId gives id 0.
            intent.putExtra("labelItem", Label(id = intent.getIntExtra("labelId", 0), name = intent.getStringExtra("labelName")))
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_list)
        initCastController(findViewById(R.id.cast_item))
        getPlayer().addListener(this)
        // Shown here whenever items are queued, even if casting is not connected; onResume may
        // hide it again.
        if (getPlayer().getItemCount() > 0) {
            setMiniControllerVisible(true)
        }
        loadAdView(findViewById<AdView>(R.id.adView)!!)
    }

    public override fun onResume() {
        super.onResume()
        refreshCastState()
    }

    fun refreshCastState() {
        if (getPlayer().isCastConnected()) {
            // Adds the listener again only when connected, balancing the removal in onStop.
            getPlayer().addListener(this)
            if (getPlayer().getItemCount() > 0 || getPlayer().getPlayerState() == 4 || getPlayer().getPlayerState() == 5) {
                updateCastItem(getPlayer().getCurrentItemId())
                setMiniControllerVisible(true)
                return
            }
        }
        setMiniControllerVisible(false)
    }

    override fun onStop() {
        super.onStop()
        getPlayer().removeListener(this)
    }
}

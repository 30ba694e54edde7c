package com.app.gallery

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import app.cast.queue.CastQueuePlayer
import app.media3.MediaBaseFragment
import com.app.home.HomeActivity
import com.google.android.gms.ads.AdView

// The host activity and player members the gallery screens call, in the forms they call them.

/** The gallery screens bring their own toolbar, so they hide the activity's. */
fun HomeActivity.setNavigationVisible(visible: Boolean) = setToolbarVisible(visible)

fun HomeActivity.setToolbar(toolbar: Toolbar) = setSupportActionBar(toolbar)

fun HomeActivity.toolbarActions(): ActionBar? = supportActionBar

fun ActionBar.setHomeEnabled(enabled: Boolean) = setDisplayHomeAsUpEnabled(enabled)

fun ActionBar.setHomeIcon(resId: Int) = setHomeAsUpIndicator(resId)

fun HomeActivity.showBanner(adView: AdView) = loadAdView(adView)

fun HomeActivity.loadBanner(adView: AdView) = loadAdView(adView)

fun HomeActivity.updateMiniPlayer(index: Int) = updateCastItem(index)

fun HomeActivity.setCastButtonVisible(visible: Boolean) = setMiniControllerVisible(visible)

fun HomeActivity.updateCastButton(index: Int) = updateCastItem(index)

/** The screen's cast player, asked whether and what it casts. */
fun MediaBaseFragment.castHelper(): CastQueuePlayer = player

fun CastQueuePlayer.isCastAvailable(): Boolean = isActive()

fun CastQueuePlayer.sessionCount(): Int = getQueueCount()

fun CastQueuePlayer.castState(): Int = getPlayerState()

fun CastQueuePlayer.castButtonState(): Int = currentIndex

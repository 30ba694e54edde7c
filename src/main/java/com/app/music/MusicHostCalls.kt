package com.app.music

import app.cast.queue.CastQueuePlayer
import com.app.home.HomeActivity
import com.google.android.gms.ads.AdView

// The host activity and player members the music screen calls, in the forms it calls them.

fun HomeActivity.setCastBarVisible(visible: Boolean) = setMiniControllerVisible(visible)

fun HomeActivity.showBannerAd(adView: AdView) = loadAdView(adView)

fun CastQueuePlayer.isConnected(): Boolean = isActive()

fun CastQueuePlayer.queueItemCount(): Int = getQueueCount()

fun CastQueuePlayer.playerState(): Int = getPlayerState()

fun CastQueuePlayer.currentItemId(): Int = currentIndex

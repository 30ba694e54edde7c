package com.app.gallery

import app.cast.queue.CastQueuePlayer
import app.media3.MediaBaseFragment
import com.app.home.HomeActivity

// The host activity and player members the gallery screens call, in the forms they call them.

fun HomeActivity.setCastButtonVisible(visible: Boolean) = setMiniControllerVisible(visible)

fun HomeActivity.updateCastButton(index: Int) = updateCastItem(index)

/** The screen's cast player, asked whether and what it casts. */
fun MediaBaseFragment.castHelper(): CastQueuePlayer = player

fun CastQueuePlayer.isCastAvailable(): Boolean = isActive()

fun CastQueuePlayer.sessionCount(): Int = getQueueCount()

fun CastQueuePlayer.castState(): Int = getPlayerState()

fun CastQueuePlayer.castButtonState(): Int = currentIndex

package com.app.music

import app.cast.queue.CastQueuePlayer

// The host activity and player members the music screen calls, in the forms it calls them.

fun CastQueuePlayer.isConnected(): Boolean = isActive()

fun CastQueuePlayer.queueItemCount(): Int = getQueueCount()

fun CastQueuePlayer.playerState(): Int = getPlayerState()

fun CastQueuePlayer.currentItemId(): Int = currentIndex

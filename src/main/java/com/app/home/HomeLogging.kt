package com.app.home

import android.os.Bundle
import app.analytics2.OverlayLogger
import app.analytics2.PageEventUseCase
import app.cast.queue.CastQueuePlayer

// The loggers and the cast player under the names the home screens call.

/** Logs the cast intro overlay's showing. */
fun OverlayLogger.logParameters(params: Bundle) = logOverlayChromecast(params)

fun OverlayLogger.logEvent(params: Bundle) = logOverlayChromecast(params)

val PageEventUseCase.tracker: PageEventUseCase
    get() = this

fun PageEventUseCase.logScreen(page: String, params: Bundle?) = logEvent(page, params ?: Bundle())

fun CastQueuePlayer.isCastConnected(): Boolean = connectedToCastSession

fun CastQueuePlayer.getQueueSize(): Int = getQueueCount()

fun CastQueuePlayer.getItemCount(): Int = getQueueCount()

/** The receiver's player state (MediaStatus values: 4 buffering, 5 loading). */
fun CastQueuePlayer.getStateValue(): Int? = playerState

/** The index of the queue item being cast. */
fun CastQueuePlayer.getPosition(): Int = currentIndex

fun CastQueuePlayer.getCurrentItemId(): Int = currentIndex

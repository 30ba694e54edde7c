package com.app.getcontent

import app.analytics2.PageEventUseCase
import app.media2.MediaTaskHolder
import com.app.label.usecase.AddLabelUseCase

// The get-content screen's members under the names its tasks call them by.

fun GetContentFragment.startActionMode2() = startActionMode()

fun GetContentFragment.analytics(): PageEventUseCase = pageEventUseCase

val GetContentFragment.musicUtils: MediaTaskHolder
    get() = mediaRepository

val GetContentFragment.addLabelUseCase: AddLabelUseCase
    get() = AddLabelUseCase(helper)

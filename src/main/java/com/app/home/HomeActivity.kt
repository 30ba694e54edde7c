package com.app.home

import android.os.Bundle
import app.addtolabel.AddToLabelLogger
import app.analytics2.DialogListener
import app.cast.CastPlayerActivity
import app.label.repository.LabelItemRepository
import app.music.MusicUtils
import com.app.R
import itemPagedListAdapter.LabelMapper

/**
 * The home screen (a first shell: the screen's content comes with the home work). Its fields
 * beyond the base activity's are the ones its injector fills.
 */
class HomeActivity : CastPlayerActivity() {

    lateinit var addToLabelLogger: AddToLabelLogger
    lateinit var addLabelEventUseCase: DialogListener
    lateinit var musicUtils: MusicUtils
    lateinit var navigationHelper: LabelItemRepository
    lateinit var bottomSheetHelper: LabelMapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_home)
    }
}

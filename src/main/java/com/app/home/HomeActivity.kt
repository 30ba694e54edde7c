package com.app.home

import android.os.Bundle
import app.addtolabel.AddToLabelLogger
import app.analytics2.DialogListener
import app.cast.CastPlayerActivity
import app.label.repository.LabelItemRepository
import com.app.R

/**
 * The home screen (a first shell: the screen's content comes with the home work). Its fields
 * beyond the base activity's are the ones its injector fills (musicUtils and bottomSheetHelper
 * come with their types).
 */
class HomeActivity : CastPlayerActivity() {

    lateinit var addToLabelLogger: AddToLabelLogger
    lateinit var addLabelEventUseCase: DialogListener
    lateinit var navigationHelper: LabelItemRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_home)
    }
}

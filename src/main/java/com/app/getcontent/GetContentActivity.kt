package com.app.getcontent

import android.os.Bundle
import app.cast.CastPlayerActivity
import com.app.R

/**
 * Picks items for a label from the Videos, Music and Images tabs (GetContentFragment); the label
 * comes in the extras "label", "labelName", "labelId" and "json".
 */
class GetContentActivity : CastPlayerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_content)
    }
}

package com.app.queuedetail

import android.os.Bundle
import app.cast.CastPlayerActivity
import com.app.R

/**
 * Full-screen pager of the cast queue, opened from the queue screen at the current item; its
 * content is QueueDetailPageFragment.
 */
class QueueDetailPageActivity : CastPlayerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_queue_detail_page)
    }
}

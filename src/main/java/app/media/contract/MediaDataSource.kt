/*
 * The queries that media screens run for items: all at once, by URI, one page by limit and offset,
 * by name, or as paged LiveData.
 */
package app.media.contract

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.media.MediaQuery
import com.app.core.model.Item

interface MediaDataSource {
    fun queryItems(query: MediaQuery): ArrayList<Item>

    fun queryByUris(uris: ArrayList<Uri>): ArrayList<Item>

    fun queryPage(query: MediaQuery, limit: Int, offset: Int): ArrayList<Item>

    fun queryByName(query: MediaQuery): ArrayList<Item>

    fun createPager(query: MediaQuery): LiveData<PagedList<Item>>
}

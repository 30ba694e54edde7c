package callbacks

import androidx.lifecycle.Observer
import app.data.ItemLabel
import com.app.music.MusicFragment

/** A paged list observer; kind picks the screen. Kind 7: the music screen shows the list. */
class PagingCallback(private val owner: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            7 -> if (value != null) (owner as MusicFragment).showList(value as ItemLabel)
        }
    }
}

package navigation

import android.view.MenuItem
import com.app.R
import com.app.core.model.Type
import com.app.music.MusicFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The bottom navigation of a screen; kind picks it. Kind 21: the music filters (songs, albums,
 * artists, genres, playlists); the chosen filter is saved as JSON under "lastMusicFilter" and the
 * list is loaded again.
 */
class NavigationItemListener(private val owner: Any, private val kind: Int) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (kind) {
            21 -> {
                val fragment = owner as MusicFragment
                val type = when (item.itemId) {
                    R.id.nav_songs -> Type.GALLERY_AUDIO_SONG
                    R.id.nav_albums -> Type.GALLERY_AUDIO_ALBUM
                    R.id.nav_artists -> Type.GALLERY_AUDIO_ARTIST
                    R.id.nav_genres -> Type.GALLERY_AUDIO_GENRE
                    else -> Type.GALLERY_AUDIO_PLAYLIST
                }
                if (type != fragment.filterType) {
                    fragment.filterType = type
                    fragment.selectedFilterType = type
                    fragment.permissions.putString("lastMusicFilter", fragment.permissions.json.toJson(type))
                    fragment.applyFilter(type)
                }
            }
        }
        return true
    }
}

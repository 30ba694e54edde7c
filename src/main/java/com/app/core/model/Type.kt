package com.app.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Kind of a list or an item. Item.type holds the ordinal, so the order is fixed: 0 image, 1 video,
 * 2 song, 3-6 album/artist/genre/playlist, 7-8 folders, 9-10 folder items, 11-14 songs of a group,
 * 19 ad slot.
 */
enum class Type : Parcelable {
    GALLERY_IMAGE,
    GALLERY_VIDEO,
    GALLERY_AUDIO_SONG,
    GALLERY_AUDIO_ALBUM,
    GALLERY_AUDIO_ARTIST,
    GALLERY_AUDIO_GENRE,
    GALLERY_AUDIO_PLAYLIST,
    GALLERY_IMAGE_BUCKETS,
    GALLERY_VIDEO_BUCKET,
    GALLERY_IMAGE_IN_BUCKET,
    GALLERY_VIDEO_IN_BUCKET,
    GALLERY_AUDIO_ALBUM_SONGS,
    GALLERY_AUDIO_ARTIST_SONGS,
    GALLERY_AUDIO_GENRE_SONGS,
    GALLERY_AUDIO_PLAYLIST_SONGS,
    FACEBOOK_IMAGE,
    FACEBOOK_VIDEO,
    LABEL,
    SHARE,
    TYPE_AD,
    CAST_CONTROLLER,
    MINI_PLAYER_QUEUE_MENU,
    ALBUM,
    ARTIST,
    GENRE,
    PLAYLIST;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Type> {
        override fun createFromParcel(parcel: Parcel): Type {
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<Type?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Type> = Creator()
    }
}

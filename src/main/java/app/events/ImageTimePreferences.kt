package app.events

import android.content.SharedPreferences

/**
 * The slideshow interval setting (castImageInterval) handed to the image, video and home screens.
 */
class ImageTimePreferences(val preferences: SharedPreferences)

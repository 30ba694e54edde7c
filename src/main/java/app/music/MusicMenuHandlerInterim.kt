package app.music

/**
 * Smallest form of MusicMenuHandler (the fragment injector map it holds as presenter) until
 * app/music/MusicMenuHandler.kt compiles; delete this file when it does.
 */
class MusicMenuHandler(val presenter: Any?)

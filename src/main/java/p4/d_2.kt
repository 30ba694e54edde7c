package p4

/** How urgently an event is sent. */
enum class d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}

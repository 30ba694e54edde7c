package u3

/** Which end of a transition an action runs at. */
enum class j_2 {
    START,
    END
}

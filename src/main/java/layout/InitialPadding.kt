package layout

/** A view's padding as it was before insets were applied. */
class InitialPadding {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
}

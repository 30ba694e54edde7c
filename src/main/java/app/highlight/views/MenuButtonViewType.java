package app.highlight.views;

/**
 * The menu button handler that the overflow menu button handler extends; a menu button is an
 * image view, so it is captured like one.
 */
public class MenuButtonViewType extends ImageViewType {
}

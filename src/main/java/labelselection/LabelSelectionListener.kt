package labelselection

/**
 * The label-selection listener the graph hands the Labels tab when it injects it; the tab keeps
 * its own selection callback, so nothing is called on it.
 */
class LabelSelectionListener

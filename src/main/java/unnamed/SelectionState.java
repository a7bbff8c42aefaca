/*
 * Three selection states: selected, selection under way, and the default.
 */
package unnamed;

public enum SelectionState {
    SELECTED,
    SELECTION_IN_PROGRESS,
    DEFAULT
}

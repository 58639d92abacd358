/*
 * Keeps one process-wide, nullable InputDialogViewModel that any code may read or replace.
 */
package app.adding

object StateHolder {
    var state: InputDialogViewModel? = null
        set(value) {
            if (value != field) {
                field = value
            }
        }
}

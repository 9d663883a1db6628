/*
 * Forwards each call to the owner's onEdit callback, and is skipped while callbacks is null.
 */
package app.ui.screen

class EditAction(val owner: ScreenController) : () -> Unit {
    override fun invoke() {
        owner.callbacks?.onEdit()
    }
}

/*
 * Forwards each call to the owner's onRefresh callback, and is skipped while callbacks is null.
 */
package app.ui.screen

class RefreshAction(val owner: ScreenController) : () -> Unit {
    override fun invoke() {
        owner.callbacks?.onRefresh()
    }
}

/*
 * Forwards each call to the owner's onSettings callback, and is skipped while callbacks is null.
 */
package app.ui.screen

class SettingsAction(val owner: ScreenController) : () -> Unit {
    override fun invoke() {
        owner.callbacks?.onSettings()
    }
}

/*
 * Calls onShow when the state reads true and onDismiss when it reads false, and does nothing while
 * callbacks is null.
 */
package app.ui.screen

import androidx.compose.runtime.State

class BooleanStateAction(
    val state: State<Boolean>,
    val owner: ScreenController,
) : () -> Unit {
    override fun invoke() {
        if (state.value) owner.callbacks?.onShow() else owner.callbacks?.onDismiss()
    }
}

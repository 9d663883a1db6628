/*
 * Adapts title-bar events for a controller by forwarding only a left-button click, to setTitleBar
 * with that button; the title, text, right-button and close events are ignored.
 */
package app.ui.screen

import app.ui.titlebar.TitleBarCallback

import com.appmysite.baselibrary.titlebar.AMSTitleBar

class TitleBarListener(val owner: ScreenController) : TitleBarCallback {
    override fun onTitleClick() {
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton) {
        owner.callbacks?.setTitleBar(leftButton)
    }

    override fun onTextChanged(textValue: String) {
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButton) {
    }

    override fun onCloseClick() {
    }
}

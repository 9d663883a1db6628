package app.ui.titlebar

import com.appmysite.baselibrary.titlebar.AMSTitleBar

/**
 * Title bar events, as the title bar reports them to its listener.
 */
interface TitleBarCallback {
    fun onTitleClick()
    fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButton)
    fun onTextChanged(textValue: String)
    fun onRightButtonClick(rightButton: AMSTitleBar.RightButton)
    fun onCloseClick()
}

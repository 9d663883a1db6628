package app.ui.titlebar

import com.appmysite.baselibrary.titlebar.AMSTitleBar

/**
 * Title bar events, as the title bar reports them to its listener.
 */
interface TitleBarCallback {
    fun onTitleClick()
    fun onLeftButtonClick(titleBarConfig: AMSTitleBar.LeftButton)
    fun onTextChanged(textValue: String)
    fun onRightButtonClick(titleBar: AMSTitleBar.RightButton)
    fun onCloseClick()
}

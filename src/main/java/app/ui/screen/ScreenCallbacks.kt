/*
 * Declares the screen events a host implements; the action classes in this package call methods
 * with the same names through a controller's nullable callbacks.
 */
package app.ui.screen

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface ScreenCallbacks {
    fun showDetails(details: ScreenDetails)
    fun showItem(item: ScreenItem)
    fun onPrimaryAction()
    fun onRefresh()
    fun onShow()
    fun onHide()
    fun onDismiss()
    fun setTitleBar(titleBar: AMSTitleBar.LeftButton)
    fun onEdit()
    fun onSettings()
    fun onLogout()
    fun onBack()
}

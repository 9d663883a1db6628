// Stand-in for the app-builder base library's title bar, which cannot be had: only its button
// types.
package com.appmysite.baselibrary.titlebar

class AMSTitleBar {
    enum class LeftButton { NONE, BACK, MENU }

    enum class RightButton { NONE, SEARCH }
}

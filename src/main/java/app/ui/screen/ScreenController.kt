package app.ui.screen

/**
 * Owner of the screen's actions. The screen's host hands its callbacks in; null means none.
 */
class ScreenController {
    var callbacks: ScreenCallbacks? = null
}

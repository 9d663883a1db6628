/*
 * Robolectric tests for the screen actions and title bar listener, all of which reach the host
 * only through ScreenController.callbacks. A java.lang.reflect.Proxy implements ScreenCallbacks
 * and records each method name with its arguments, so each test asserts the exact order of
 * callbacks reached. Setting callbacks to null must make every action and the listener do nothing.
 */
package app.ui.screen

import androidx.compose.runtime.mutableStateOf
import com.appmysite.baselibrary.profile.AMSProfileView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ScreenTest {
    private val calls = mutableListOf<String>()
    private val owner = ScreenController().apply {
        callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScreenCallbacks::class.java)) { _, method, args ->
            calls += method.name + (args?.toList() ?: "")
            // Returning null fits callbacks returning Unit; a callback with a primitive return
            // type would make the proxy throw.
            null
        } as ScreenCallbacks
    }

    @Test
    fun actionsCallTheirCallbackAndNothingWithoutOne() {
        val actions = listOf(EditAction(owner), SettingsAction(owner), LogoutAction(owner), RefreshAction(owner))
        actions.forEach { it() }
        assertEquals(listOf("onEdit", "onSettings", "onLogout", "onRefresh"), calls)
        owner.callbacks = null
        actions.forEach { it() }
        TitleBarListener(owner).onLeftButtonClick(AMSTitleBar.LeftButton.BACK)
        // Still 4: with no callbacks, neither the actions nor the title bar listener recorded
        // anything.
        assertEquals(4, calls.size)
    }

    @Test
    fun booleanStateActionReadsTheStateWhenInvoked() {
        val state = mutableStateOf(true)
        val action = BooleanStateAction(state, owner)
        action()
        // The action reads state.value on each invoke, not at construction: true gave onShow, and
        // now false gives onDismiss.
        state.value = false
        action()
        assertEquals(listOf("onShow", "onDismiss"), calls)
    }

    @Test
    fun titleBarListenerForwardsOnlyLeftButtonClicks() {
        val listener = TitleBarListener(owner)
        listener.onTitleClick()
        listener.onTextChanged("text")
        listener.onRightButtonClick(AMSTitleBar.RightButton.SEARCH)
        listener.onCloseClick()
        listener.onLeftButtonClick(AMSTitleBar.LeftButton.BACK)
        // Only the left button click reaches the callbacks, as setTitleBar with the button; the
        // other four events record nothing.
        assertEquals(listOf("setTitleBar[BACK]"), calls)
    }

    @Test
    fun languageTextUpdaterSetsAndLogsTheText() {
        val view = AMSProfileView(RuntimeEnvironment.getApplication())
        LanguageTextUpdater(view)("Version 2")
        assertEquals("Version 2", view.tvVersionName.text.toString())
        // ShadowLog captures android.util.Log calls, so exactly one message must be logged under
        // the tag Base Library, with this exact text.
        assertEquals("UpdatedLangu2age is - Version 2", ShadowLog.getLogsForTag("Base Library").single().msg)
    }
}

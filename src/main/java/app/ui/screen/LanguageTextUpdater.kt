/*
 * Logs each new text it receives, then sets that text on the profile view's version-name text
 * view, keeping no state of its own.
 */
package app.ui.screen

import androidx.activity.DebugLog

import com.appmysite.baselibrary.profile.AMSProfileView

class LanguageTextUpdater(
    val versionView: AMSProfileView,
) : (String) -> Unit {
    override fun invoke(newText: String) {
        DebugLog.e("Base Library", "UpdatedLangu2age is - $newText")
        versionView.tvVersionName.setText(newText)
    }
}

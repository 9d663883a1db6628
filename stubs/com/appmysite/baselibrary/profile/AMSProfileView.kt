// Stand-in for the app-builder base library's profile view, which cannot be had: a plain
// FrameLayout holding the version label.
package com.appmysite.baselibrary.profile

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

class AMSProfileView(context: Context) : FrameLayout(context) {
    val tvVersionName = TextView(context).also { addView(it) }
}

package com.sc.cd.wlyxls.main

import android.os.Bundle
import androidx.activity.compose.setContent
import com.sc.cd.wlyxls.feature.base.context.BaseActivity
import unnamed.ActivityTracker

/**
 * Single activity that hosts the Compose UI.
 */
class MainActivity : BaseActivity() {

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base activity is set up before this instance is recorded as current.
        super.onCreate(savedInstanceState)
        // Remember this instance as the currently shown activity
        ActivityTracker.currentActivity = this

        setContent {
            WlyxTheme(enableDynamicColor = false) {
                // Finishing leads to onDestroy, which clears the tracker only while it still
                // points here.
                AppScaffoldX(onDoubleClickExit = { finish() })
            }
        }
    }

    override fun onDestroy() {
        // Only clear the reference if no newer instance has replaced it
        if (ActivityTracker.currentActivity === this) {
            ActivityTracker.currentActivity = null
        }
        super.onDestroy()
    }
}

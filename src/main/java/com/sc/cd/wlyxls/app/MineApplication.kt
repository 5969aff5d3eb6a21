/*
 * Application class that, after the base onCreate, runs AppInitAction with the argument 4 and then
 * starts AppStarter with a config built from this application.
 */
package com.sc.cd.wlyxls.app

import com.sc.cd.wlyxls.feature.base.context.BaseApplication
import unnamed.AppHelper
import unnamed.AppInitAction
import unnamed.AppStartConfig
import unnamed.AppStarter

class MineApplication : BaseApplication() {
    val appHelper = AppHelper(this)

    override fun onCreate() {
        super.onCreate()
        AppInitAction(this, 4).invoke()
        AppStarter.instance.start(AppStartConfig(this))
    }
}

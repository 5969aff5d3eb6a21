/*
 * Abstract Application base with no members of its own, extended by MineApplication.
 */
package com.sc.cd.wlyxls.feature.base.context

import android.app.Application

abstract class BaseApplication : Application()

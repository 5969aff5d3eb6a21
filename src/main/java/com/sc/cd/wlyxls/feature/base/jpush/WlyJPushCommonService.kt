/*
 * JCommonService subclass that adds no behavior, giving the app its own service class.
 */
package com.sc.cd.wlyxls.feature.base.jpush

import cn.jpush.android.service.JCommonService

class WlyJPushCommonService : JCommonService()

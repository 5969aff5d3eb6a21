/*
 * Base activity that pins the font scale to 1.0 before the context attaches. It styles the system
 * bars through a version-specific h12 implementation cached in a12.c, and sets the soft input
 * mode. ActivityTracker.current holds a weak reference to the resumed activity. onResume sets it,
 * and onDestroy clears it only when it still points at this instance, so an older activity being
 * destroyed does not clear a newer one.
 */
package com.sc.cd.wlyxls.feature.base.context

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import unnamed.ActivityTracker
import unnamed.ConfigurationApi31
import unnamed.a12
import unnamed.b12
import unnamed.c12
import unnamed.d12
import unnamed.e12
import unnamed.eo6
import unnamed.f12
import unnamed.g12
import unnamed.h12
import unnamed.vb7
import unnamed.y02
import unnamed.z02

/**
 * Activity 基类：
 *  - [attachBaseContext] 把字体缩放固定为 1.0
 *  - [onCreate] 沉浸式系统栏、隐藏 ActionBar、设置软键盘模式
 *  - [onResume]/[onDestroy] 记录当前前台 Activity
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * Final, so subclasses cannot bypass the font override. The configuration is copied rather
     * than edited in place, and a null context is passed to super unchanged.
     */
    final override fun attachBaseContext(c: Context?) {
        val wrapped = c?.let { ctx ->
            val cfg = Configuration(ctx.resources.configuration)
            cfg.fontScale = 1.0f
            // ConfigurationApi31.update runs only on API 31 and above.
            if (Build.VERSION.SDK_INT >= 31) {
                ConfigurationApi31.update(cfg)
            }
            ctx.createConfigurationContext(cfg)
        }
        super.attachBaseContext(wrapped)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("Activity", "Oncreate:" + this::class.simpleName)
        val statusBarStyle = vb7(0, 0, eo6(24))
        val navigationBarStyle = vb7(a12.a, a12.b, eo6(24))
        val decorView = window.decorView
        // 按系统版本选择系统栏实现，并缓存
        var impl: h12? = a12.c
        if (impl == null) {
            val sdk = Build.VERSION.SDK_INT
            impl = when {
                sdk >= 35 -> g12()
                sdk >= 30 -> f12()
                sdk >= 29 -> e12()
                sdk >= 28 -> d12()
                sdk >= 26 -> c12()
                else -> b12()
            }
            a12.c = impl
        }
        val updater = y02(impl, statusBarStyle, navigationBarStyle, this, decorView)
        val group = decorView as ViewGroup
        // 仅在 DecorView 中尚无带标记的子 View 时添加一个隐藏的 View
        var i = 0
        // The loop stops at the first child whose tag is an h12, so a window that already has a
        // marker view does not get a second one. If getChildAt returns null within the child
        // count, it throws.
        while (true) {
            if (i >= group.childCount) {
                val view: View = z02(updater, group.context)
                view.tag = impl
                view.visibility = View.GONE
                view.setWillNotDraw(true)
                group.addView(view)
                break
            }
            val child = group.getChildAt(i++) ?: throw IndexOutOfBoundsException()
            if (child.tag is h12) break
        }
        updater.run()
        impl.a(window)
        val actionBar = u()
        if (actionBar != null && !actionBar.p) {
            actionBar.p = true
            actionBar.f(false)
        }
        // SOFT_INPUT_ADJUST_NOTHING | SOFT_INPUT_STATE_HIDDEN
        window.setSoftInputMode(50)
    }
    override fun onDestroy() {
        if (ActivityTracker.current?.get() == this) {
            ActivityTracker.current = null
        }
        super.onDestroy()
    }
    final override fun onResume() {
        super.onResume()
        if (ActivityTracker.current?.get() != this) {
            ActivityTracker.current = WeakReference(this)
        }
    }
}

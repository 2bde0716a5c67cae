/*
 * Builds each screen in a fixed order: onCreate inflates the layout from getProviderId, colors the
 * status bar, registers with EventBus if isRegisterEventbus says so, and only then calls initView,
 * so views exist when initView runs. onDestroy undoes this by dropping pending delayed blocks and
 * unregistering. Subclasses may override the status-bar and EventBus hooks and the title-bar
 * clicks.
 */
package com.landeza.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.hjq.bar.OnTitleBarListener
import com.landeza.util.EventBusUtils

/**
 * 页面基类：设置布局和状态栏，按需注册 EventBus，标题栏左键关闭页面
 */
abstract class BaseActivity : FragmentActivity(), OnTitleBarListener {

    /**
     * Main-thread handler behind postDelayed; onDestroy clears it so no posted block runs after
     * the screen is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    abstract fun getProviderId(): Int

    abstract fun initView()

    open fun isRegisterEventbus(): Boolean = false

    /**
     * 状态栏文字是否用深色
     */
    open fun isDark(): Boolean = true

    open fun setStatusBarColor(): Int = android.R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getProviderId())
        window.statusBarColor = ContextCompat.getColor(this, setStatusBarColor())
        if (isDark()) {
            // Assigning replaces any other systemUiVisibility flags; the light-status-bar flag
            // switches the status-bar icons to dark.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        if (isRegisterEventbus()) {
            EventBusUtils.register(this)
        }
        initView()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        // isRegisterEventbus is asked again here, so it must return the same value as in onCreate
        // for register and unregister to pair up.
        if (isRegisterEventbus()) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }

    fun startActivity(clazz: Class<*>) {
        startActivity(Intent(this, clazz))
    }

    fun postDelayed(block: () -> Unit, delayMillis: Long) {
        handler.postDelayed({ block() }, delayMillis)
    }

    override fun onLeftClick(v: View?) {
        finish()
    }

    override fun onTitleClick(v: View?) {
    }

    override fun onRightClick(v: View?) {
    }
}

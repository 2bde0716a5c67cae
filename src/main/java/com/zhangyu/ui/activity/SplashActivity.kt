/*
 * Opens the app by reporting a first-entry event, then repeats a request for four permissions
 * until all are granted. Once they are, it starts the ad manager, caches ads, sends two report
 * events and shows a splash ad in the fl container. When that ad fails or is skipped, the activity
 * closes and AppActivity starts. Coming back to the screen rechecks the permissions, since the
 * user may have changed them in system settings.
 */
package main.java.com.zhangyu.ui.activity

import android.Manifest
import android.widget.FrameLayout

import com.blankj.utilcode.util.SPUtils
import com.bytedance.applog.GameReportHelper
import com.djdld.yyh.R
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.landeza.admodule.ADManager
import com.landeza.admodule.ad.splash.SplashCallBack
import com.landeza.admodule.ad.splash.SplashClient
import com.landeza.base.BaseActivity
import com.landeza.game.GameCommunicateComp
import com.landeza.admodule.util.ToastUtils
import com.landeza.util.UserManager

import javascript.AppActivity

import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : BaseActivity(), OnPermission {

    override fun getProviderId(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {
        //首次进入时上报埋点并记录
        if (!UserManager.isEnter()) {
            GameCommunicateComp.buryPoints(1, "-1")
            SPUtils.getInstance().put("is_enter_game", true)
        }

        requestPermission()
    }

    // A partial grant only shows a toast and starts nothing.
    override fun hasPermission(granted: MutableList<String>?, all: Boolean) {
        if (all) {
            ADManager.getInstance().startAd()
//            缓存广告信息
            ADManager.getInstance().initAllCache()

            GameReportHelper.onEventRegister("wechat", true)
            GameReportHelper.onEventPurchase(
                "gift",
                "flower",
                "008",
                1,
                "wechat",
                "¥",
                true,
                1
            )

            postDelayed({

            }, 2000)

            loadSplashAd()

        } else {
            ToastUtils.showToast("您有权限尚未申请")
        }
    }

    // When quick is true the user is sent to the app's permission settings; otherwise the same
    // request is repeated after one second, so each denial asks again.
    override fun noPermission(denied: MutableList<String>?, quick: Boolean) {
        if (quick) {
            XXPermissions.gotoPermissionSettings(this, true)
        } else {
            postDelayed({
                requestPermission()
            }, 1000)

        }
    }

    fun loadSplashAd() {
        SplashClient.getInstance().loadSplashAd(fl, object : SplashCallBack() {
            override fun loadFailed() {
                finish()
                startActivity(AppActivity::class.java)
            }

            override fun click() {
                GameCommunicateComp.buryPoints(101, "-1")
            }

            override fun skip() {
                finish()
                startActivity(AppActivity::class.java)
            }

            // A successful load does nothing here; the activity moves on only through skip or
            // loadFailed.
            override fun loadSuccess() {
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // This list must stay the same as requestPermission's. With all four granted,
        // hasPermission runs again on every restart, so returning here, for example after an ad
        // click left the screen, repeats the ad start, the reports and the splash ad load.
        if (XXPermissions.isHasPermission(
                this, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            hasPermission(null, true)
        } else {
            requestPermission()
        }
    }

    fun requestPermission() {
        XXPermissions.with(this@SplashActivity)
            .permission(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .request(this)
    }
}

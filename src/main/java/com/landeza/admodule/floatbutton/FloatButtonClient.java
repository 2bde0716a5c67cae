/*
 * Shows a single draggable floating button over other apps and opens a web page when it is tapped.
 * On API 23 and above, showFloatingWindow checks the overlay permission and either shows the
 * button or sends the user to the permission screen; in that second case nothing is shown until it
 * is called again. showFloatView adds a ZYButton to the WindowManager at most once, guarded by the
 * zyButton field and the static alreadyShow flag. The touch listener shares the window layout
 * params with it: a drag moves the window, a release snaps it to the left or right edge, and a
 * short tap with no movement starts the web activity through an implicit intent.
 */
package com.landeza.admodule.floatbutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.landeza.admodule.ADManager;
import com.landeza.admodule.util.FloatButtonUtils;

public class FloatButtonClient {

    private static FloatButtonClient instance;

    /**
     * Button size in pixels, used both for the window size and for the right-edge snap position.
     */
    private int zyButtonWidth = 80;
    private int zyButtonHeight = 80;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowLayoutParams;
    /**
     * Screen size captured in showFloatView; maxX decides which edge a released button snaps to.
     */
    private int maxX = 0;
    private int maxY = 0;
    private ZYButton zyButton = null;
    /**
     * Set on ACTION_DOWN and compared on ACTION_UP to tell a tap from a long press.
     */
    private long downTime;
    /**
     * Static, so once it is set, later showFloatView calls return early for the life of the
     * process; nothing in this class resets it.
     */
    private static boolean alreadyShow = false;

    private FloatButtonClient() {
    }

    public static synchronized FloatButtonClient getInstance() {
        if (instance == null) {
            instance = new FloatButtonClient();
        }
        return instance;
    }

    /**
     * 显示浮窗
     * @param url 图片地址
     * @param webUrl 点击浮窗后打开的网页地址
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showFloatingWindow(String url, String webUrl){
        // Overlay permission exists only from API 23, so older versions add the window directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(ADManager.getActivity())) {
                showFloatView(url, webUrl);
            }else{
                // No button is shown after the request; showFloatingWindow has to be called again
                // once permission is granted.
                FloatButtonUtils.requestSettingCanDrawOverlays(ADManager.getActivity());
            }
        }else{
            showFloatView(url, webUrl);
        }
    }

    private void showFloatView(String url, String webUrl){
        if (zyButton != null) {
            return;
        }
        if (alreadyShow) return;

        // Set before the view is built, so a repeated call returns at the check above.
        alreadyShow = true;

        mWindowManager = (WindowManager) ADManager.getApplicationInstance().getSystemService(Context.WINDOW_SERVICE);

        mWindowLayoutParams = new WindowManager.LayoutParams();

        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        maxX = metrics.widthPixels;
        maxY = metrics.heightPixels;
        mWindowLayoutParams.format = PixelFormat.RGBA_8888;

        mWindowLayoutParams.width = zyButtonWidth;
        mWindowLayoutParams.height = zyButtonHeight;

        // With only a horizontal gravity, x counts from the left edge and the window is centred
        // vertically, so y is an offset from the middle.
        mWindowLayoutParams.gravity = Gravity.LEFT;

        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; earlier versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWindowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWindowLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // 设置flags不可聚焦，触摸框外区域，不被其它view获得焦点响应
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Starts 20 px from the left, with y left at 0, the vertical centre.
        mWindowLayoutParams.x = 20;

        zyButton = new ZYButton(ADManager.getActivity());
        zyButton.setUrl(url);
        zyButton.setOnTouchListener(new View.OnTouchListener() {
            // Kept in the listener so each gesture measures from the pointer and window position
            // captured at ACTION_DOWN.
            int lastX, lastY; //记录按下X,Y坐标
            int paramX, paramY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        paramX = mWindowLayoutParams.x;
                        paramY = mWindowLayoutParams.y;
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long currentTime = System.currentTimeMillis();
                        int disX = (int) event.getRawX() - lastX;
                        int disY = (int) event.getRawY() - lastY;
                        // 按下不超过500毫秒且没有移动时视为点击，否则吸附到屏幕左右边缘
                        if ((currentTime - downTime) > 500 || disX != 0 || disY != 0) {
                            mWindowLayoutParams.x = paramX + disX;
                            mWindowLayoutParams.y = paramY + disY;
                            // Example: with maxX 1080 and a drop at x 600, 600 >= 540 snaps x to
                            // 1080 - 80 = 1000; a drop at x 300 snaps to 0. The dropped y is kept.
                            if (mWindowLayoutParams.x >= maxX/2) {
                                mWindowLayoutParams.x = maxX - zyButtonWidth;
                            } else {
                                mWindowLayoutParams.x = 0;
                            }
                            mWindowManager.updateViewLayout(zyButton, mWindowLayoutParams);
                        } else {
                            // Tap path: the page is opened through the custom action and category
                            // strings, with url_index sent as the string "4".
                            Intent intent = new Intent();
                            // The page address is sent under the "urlx" key.
                            intent.putExtra("urlx", webUrl);
                            intent.putExtra("url_index", "4");
                            intent.addCategory("com.landeza.wdqb.web_category");
                            intent.setAction("com.landeza.wdqb.web_action");
                            // FLAG_ACTIVITY_NEW_TASK lets the web screen open as its own task from
                            // the overlay.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ADManager.getActivity().startActivity(intent);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int movedX = (int) event.getRawX() - lastX;
                        int movedY = (int) event.getRawY() - lastY;

                        // The window follows the finger: the offset from the down point is added
                        // to the window position recorded at down.
                        mWindowLayoutParams.x = paramX + movedX;
                        mWindowLayoutParams.y = paramY + movedY;
                        mWindowManager.updateViewLayout(zyButton, mWindowLayoutParams);
                        break;
                }
                // Returning true consumes each event, so the listener keeps receiving the rest of
                // the gesture.
                return true;
            }
        });

        // The view is added last, after the params and touch listener are set up.
        mWindowManager.addView(zyButton,mWindowLayoutParams);
    }
}

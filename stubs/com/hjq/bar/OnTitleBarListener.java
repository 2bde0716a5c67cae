/*
 * Stand-in for the TitleBar library, which is not served: a bar with a left, a title and a right
 * view that reports their clicks to an OnTitleBarListener.
 */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}

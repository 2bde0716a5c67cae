/*
 * Stand-in for the TitleBar library, which is not served: a bar with a left, a title and a right
 * view that reports their clicks to an OnTitleBarListener.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // The left view always shows this fixed text and reads no attribute, unlike the library,
        // which takes its left title and icon from XML.
        leftView = addText("〈 返回", Gravity.START | Gravity.CENTER_VERTICAL, 0);
        titleView = addText(a.getString(R.styleable.TitleBar_barTitle), Gravity.CENTER, 1);
        rightView = addText(a.getString(R.styleable.TitleBar_rightTitle), Gravity.END | Gravity.CENTER_VERTICAL, 0);
        a.recycle();
    }

    private TextView addText(CharSequence text, int gravity, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(gravity);
        view.setTextColor(Color.BLACK);
        view.setTextSize(16);
        view.setPadding(24, 24, 24, 24);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public TitleBar setOnTitleBarListener(final OnTitleBarListener listener) {
        leftView.setOnClickListener(listener::onLeftClick);
        titleView.setOnClickListener(listener::onTitleClick);
        rightView.setOnClickListener(listener::onRightClick);
        return this;
    }
}

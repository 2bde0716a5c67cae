/*
 * Shows a rotating sunshine image and two pick buttons, and reports the chosen pick to
 * GameCommunicateComp before calling its remove(). The context-only constructor inflates
 * view_stream, wires the clicks and starts the rotation. setData then decides whether the video
 * pick button is shown and pulsing, and records whether an insert ad may load once
 * showCountTimer's countdown ends. Both animations pause while the view is off a window and resume
 * when it returns.
 */
package com.landeza.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.djdld.yyh.R;
import com.landeza.admodule.ad.insert.InsertAdClient;
import com.landeza.admodule.ad.insert.InsertCallBack;
import com.landeza.game.GameCommunicateComp;
import com.landeza.ui.activity.DataActivity;
import com.landeza.admodule.thread.AppExecutors;

public class StreamView extends FrameLayout implements View.OnClickListener {
    private Button btnVideoPick;
    private Button btnNormalPick;
    private ImageView img;
    private TextView tvCountTime;
    private TextView tvNum;
    private ImageView imgSunshine;
    /**
     * Holds the uptime of the last image tap in the current run, or 0 when no run is in progress;
     * mysteriousEvent treats 0 as "the next tap is a first tap".
     */
    private long lastClickTime = 0L;
    private int clickNum = 0;
    /**
     * Set by setData and read by showInsert when the countdown ends; it is false until setData is
     * called.
     */
    private boolean isShowInsert;

    private boolean isCountFinish = false;
    // 循环动画，移出窗口时暂停，回到窗口时继续
    private ObjectAnimator rotation;
    /**
     * Stored so that a new pulse can cancel the old one, and so that window attach and detach can
     * resume or pause it.
     */
    private ObjectAnimator objectAnimator;
    InsertCallBack insertCallBack = new InsertCallBack() {
        @Override
        public void loadFailed() {

        }

        @Override
        public void loadSuccess() {

        }

        @Override
        public void adClose() {

        }

        @Override
        public void onAdClicked() {

        }
    };

    public StreamView(@NonNull Context context) {
        super(context);

        View inflate = inflate(context, R.layout.view_stream, this);

        btnVideoPick = inflate.findViewById(R.id.btnVideoPick);
        btnNormalPick = inflate.findViewById(R.id.btnNormalPick);
        img = inflate.findViewById(R.id.img);
        tvCountTime = inflate.findViewById(R.id.tvCountTime);
        tvNum = inflate.findViewById(R.id.tvNum);
        imgSunshine = inflate.findViewById(R.id.imgSunshine);

        btnVideoPick.setOnClickListener(this);
        btnNormalPick.setOnClickListener(this);
        img.setOnClickListener(this);

        startAnim();
    }

    /**
     * showCountTimer and setData need the views bound by the context-only constructor; this
     * constructor only calls the superclass constructor.
     */
    public StreamView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showCountTimer(){
        tvCountTime.setVisibility(VISIBLE);

        btnNormalPick.setVisibility(INVISIBLE);
        // Runs for 3 s with a tick about every second; the shown number starts at 2 and drops by
        // one on each tick.
        new CountDownTimer(3000, 1000) {
            int num = 2;

            @Override
            public void onTick(long millisUntilFinished) {
                tvCountTime.setText(String.valueOf(num));
                num--;
            }

            @Override
            public void onFinish() {
                // The ad check runs first; after it, the countdown text is hidden and the normal
                // pick button returns.
                showInsert();

                tvCountTime.setVisibility(INVISIBLE);
                btnNormalPick.setVisibility(VISIBLE);

            }
        }.start();
    }

    private void showInsert() {
        System.out.println("showInsert: " + isShowInsert);
        // An insert ad loads only when the stored isRunVideoAd preference is false and the last
        // setData call passed true for isShowInsert.
        if (!SPUtils.getInstance().getBoolean("isRunVideoAd") && isShowInsert) {
            InsertAdClient.getInstance().loadInsertAd(insertCallBack);
        }
    }

    private void startAnim() {
        // The animator is built inside a posted task, so rotation stays null until that task runs;
        // the null checks in the window callbacks cover that gap.
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                rotation = ObjectAnimator.ofFloat(imgSunshine, "rotation", 0F, 360F);
                rotation.setDuration(3 * 1000);
                //变化速率
                rotation.setInterpolator(new LinearInterpolator());
                rotation.setRepeatCount(ValueAnimator.INFINITE);
                //开始动画
                rotation.start();
            }
        });
    }

    private void startBtnAnim(View view) {
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // Each 1 s cycle scales the button from 0.7 up to full size and back to 0.7, and
                // the cycle repeats without end.
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f, 0.7f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f, 0.7f);
                // Cancelling the previous animator keeps repeated setData calls from leaving two
                // pulses running on the button.
                if (objectAnimator != null) objectAnimator.cancel();
                objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimator.setDuration(1 * 1000);
                objectAnimator.start();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotation != null) rotation.resume();
        if (objectAnimator != null) objectAnimator.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotation != null) rotation.pause();
        if (objectAnimator != null) objectAnimator.pause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVideoPick:
                // The two pick paths differ only in their first call; both then send the same
                // completion callback and call remove().
                GameCommunicateComp.showAd(1);
                GameCommunicateComp.finishTaskCallBack("", 11);
                GameCommunicateComp.remove();
                break;
            case R.id.btnNormalPick:
                GameCommunicateComp.finishTaskCallBack("0", 6);
                GameCommunicateComp.finishTaskCallBack("", 11);
                GameCommunicateComp.remove();
                break;
            case R.id.img:
                mysteriousEvent();
                break;
        }
    }

    //神秘点击事件：1 秒内连点三次打开 DataActivity
    private void mysteriousEvent() {
        long time = SystemClock.uptimeMillis();

        // A gap of more than 1000 ms since the previous tap starts a new run, with this tap
        // counted as the first. A lastClickTime of 0 skips this check, so the very first tap, or
        // the first tap after an open, counts as 1. Example: taps 600 ms and then 900 ms apart
        // count 1, 2 and 3, which opens DataActivity.
        if (time - lastClickTime > 1000 && lastClickTime != 0L) {
            lastClickTime = time;
            clickNum = 1;
            return;
        }
        lastClickTime = time;
        clickNum++;
        if (clickNum == 3) {
            // Both counters are reset before the activity opens, so the next tap starts a fresh
            // run.
            clickNum = 0;
            lastClickTime = 0L;
            getContext().startActivity(new Intent(getContext(), DataActivity.class));
        }
    }

    @SuppressLint("SetTextI18n")
    public void setData(String goldNum, int picType, boolean isShowInsert, int doubleType) {
        System.out.println("showInsert setData: " + isShowInsert);
        // Stored right away rather than inside the posted task, so a countdown that finishes
        // afterwards reads the new value.
        this.isShowInsert = isShowInsert;
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // Only doubleType 1 shows the video pick button and starts its pulse; any other
                // value removes the button from the layout with GONE.
                if (doubleType == 1) {
                    btnVideoPick.setVisibility(VISIBLE);
                    startBtnAnim(btnVideoPick);
                } else {
                    btnVideoPick.setVisibility(GONE);
                }
            }
        });

    }
}

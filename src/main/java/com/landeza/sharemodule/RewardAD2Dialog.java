/*
 * Shows a reward amount with a confirm button that dismisses the dialog. The caller must call show
 * first, so onCreate finds tvGold, then setMode, then setGold, because setGold reads mode when it
 * builds the text.
 */
package com.landeza.sharemodule;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 领取奖励弹窗：mode 3 为现金红包（元），其余为金币
 */
public class RewardAD2Dialog extends Dialog {

    private int mode;
    private TextView tvGold;

    public RewardAD2Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_ad2);
        tvGold = findViewById(R.id.tvRewardGold);
        findViewById(R.id.tvRewardConfirm).setOnClickListener(v -> dismiss());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setGold(String gold) {
        // Mode 3 shows yuan and any other mode shows gold, so mode 3 with "0.3" gives "+0.3元" and
        // mode 1 with "100" gives "+100金币".
        tvGold.setText("+" + gold + (mode == 3 ? "元" : "金币"));
    }
}

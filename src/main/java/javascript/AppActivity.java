/*
 * Hosts the Cocos engine activity and subscribes to EventBus for its whole life. When a
 * DialogTwoEvent is posted, it shows the reward dialog with that event's mode and amount.
 */
package javascript;

import android.os.Bundle;

import com.landeza.event.DialogTwoEvent;
import com.landeza.sharemodule.RewardAD2Dialog;
import com.landeza.util.EventBusUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏主界面，由 Cocos 引擎运行游戏脚本
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate and unregistering before super.onDestroy limits event
        // delivery to the activity's live span.
        EventBusUtils.INSTANCE.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.INSTANCE.unRegister(this);
        super.onDestroy();
    }

    /**
     * 弹出双倍奖励界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogTwo(DialogTwoEvent event) {
        // ThreadMode.MAIN runs this on the UI thread, which the dialog needs.
        RewardAD2Dialog rewardAD2Dialog = new RewardAD2Dialog(this, com.djdld.yyh.R.style.native_insert_dialog);
        // Showing first runs the dialog's onCreate, so its text view exists before setGold.
        // setMode must come before setGold because setGold reads the mode.
        rewardAD2Dialog.show();
        rewardAD2Dialog.setMode(event.getType());
        rewardAD2Dialog.setGold(event.getGoldAmount());
    }
}

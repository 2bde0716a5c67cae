package javascript;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主界面，由 Cocos 引擎运行游戏脚本
 */
public class AppActivity extends Cocos2dxActivity {
}

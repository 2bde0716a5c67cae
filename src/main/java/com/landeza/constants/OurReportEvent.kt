package com.landeza.constants

/**
 * Report event IDs are compile-time Int constants, so callers get the values inlined. Every value
 * must stay unique, or two events would report under one ID.
 */
object OurReportEvent {

    //视频组测试报表埋点ID
    /**
     * 定义参数常量，方面查找
     */
    //动画加速播放——数据监测用
    const val video_reward_video_speed = 20003
    //子小游戏play次数抽奖
    const val lottery = 20004

    //vip免广转金币专用——数据监测用
    const val video_reward_gold_low = 20009
    //视频领取离线收益——数据监测用
    const val video_offline_reward = 20011
    //点击视频领奖，奖励数据埋点
    const val video_user_level_up = 	20010;
    //邀请红包接口上报
    const val online_red_packet = 20012
    //结婚，宣传片播放，
    const val hot_ball = 	20013
    //升级界面点击用户升级入口
    const val user_upgrade_level = 20014
    //user升级到15，16级别上报
    const val player_highest_level = 15; //进阶，一键进阶，用户达到最大等级时上报该事件埋点
    /**
     * The values 15, 16 and 17 sit apart from the 20003–20041 range the other IDs use. A new ID
     * must not reuse a value from either set.
     */
    const val player_highest_car_level = 16; //解锁车

    //提现界面最高值
    const val cash_output = 17; // key是用户id，  提现界面最高值，首页板子提现
    //主播抽奖
    const val touzi = 20017; //可吹气，可开盲盒后上报

    //新手红包抽奖
    const val zhuanpanchouzhongxianjin = 20018;

    //百变盲盒抽奖
    const val shenmibaoxiangdajiner = 20019;

    //开局新车大奖
    const val xinchedajiang = 20020;

    //新车转盘奖励
    const val xinchejiangli = 20023;

    //在线转盘
    const val zaixianqiandao = 20022;

    //登录签到
    const val dengluqiandao = 20021;

    //主界面点击 测试2-点击车辆升级的数字跳出2个框子的类型
    //车辆升级大于4800上报
    const val cheliangshengjibaoji = 20028

    //主界面点击 测试2-点击此处刷新广告，刷新出来的车辆的位置
    const val shangdiankanguanggaohuodecheliang = 20027

    //红包现金转盘大于等于60的领取解锁上报
    //系统会上报，成功解锁车的位置
    const val hongbaoxianjin = 20025

    //新人福利界面的刷新广告账号和点击事件
    const val xinrenfulijiemiankanguanggao	= 20026

    //首页点击节日列表上个会下个后马上点击对应的刷新广告时上报当前的车
    const val xinrenhongbao = 	20040

    //首页-游戏推荐 红包界面刷新广告，刷新完成时上报当前页面车位
    //游戏推荐
    const val youxituijianhongbao = 	20041

    /**
     * 首页点击提现显示的界面里 点击任务会随机跳出一个界面，隔了一会儿点击转盘系统会上报现在是什么金额的转盘
     * 领取时系统也会上报，点击领取的转盘对应着多少琐事
     * 碎片抽奖
     */
    //碎片抽奖-点击提现任务跳出的转盘上报
    const val suipianchoujiang = 20038
    //碎片抽奖-领取提现任务跳出的转盘上报
    const val suipianqiandao = 20037

    /**
     * 首页-提现-转盘弹框 转盘奖励数量
     * 上报当前的车辆位置，和式试玩还有奖励
     */
    //提现任务转盘相关
    const val shipingxianjin = 20039

    /**
     * 提现界面签到统计
     */
    //提现界面签到统计
    const val tixianjiemianqiandaotongji = 20036
    /*
    * 首页按钮响应数监测
    * */
    //   首页领取在线奖励监测
    const val zhujiemianxinrenfulianniudianji=20033 //zhuyemian/xinrenfuliqiandao
//    菜单栏 分红系统监测
    const val zhujiemianfenhongxitonganniudianji=20029 //zhuyemian/fenhongxitong
//    菜单栏 提现系统监测
    const val zhujiemiantixianxitonganniudianji = 20030 //zhuyemian/tixianxitong
//    菜单栏 转盘抽奖系统监测
    const val zhujiemianzhuanpanxitonganniudianji = 20032 //zhuyemian/zhuanpanxitong
//    菜单栏 登记红包系统监测
    const val zhujiemiandengjihongbaoanniuidianji = 20031 //zhuyemian/denjihongbao
//    菜单栏 提现界面推广
    const val zhujiemiantuiguanganniudianji = 20034 //zhuyemian/tuiguanggao
//    任务界面 一百元现金安牛监测
    const val zhujiemianyibaiyuanxianjinanniudianji = 20035 //renwujiemian/100hongbaoxianjin

    //游戏内部根据不同标识做不同的任务事件上报
    const val renwu = 20016
    //集齐多少东西上报
    const val weidingyi = 20024


}

/*
 * Binds withdrawal records to rows for BaseQuickAdapter, which calls convert for each item shown.
 */
package main.java.com.zhangyu.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.djdld.yyh.R
import com.landeza.bean.WithDrawRecordBean

/**
 * 提现记录列表
 */
class IncomeRecordAdapter(layoutResId: Int, data: List<WithDrawRecordBean.DataBean.ContentBean>) :
    BaseQuickAdapter<WithDrawRecordBean.DataBean.ContentBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: WithDrawRecordBean.DataBean.ContentBean) {
        // The amount gets a yuan suffix, so "10" shows as "10元"; the time and status are set as
        // received.
        helper.setText(R.id.tvRecordAmount, item.amount + "元")
            .setText(R.id.tvRecordTime, item.createTime)
            .setText(R.id.tvRecordStatus, item.status)
    }
}

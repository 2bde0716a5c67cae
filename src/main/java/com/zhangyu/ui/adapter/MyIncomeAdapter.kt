/*
 * Binds income records to rows for BaseQuickAdapter, which calls convert for each item shown.
 */
package main.java.com.zhangyu.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.djdld.yyh.R
import com.landeza.bean.WaterSourceBean

/**
 * 收益明细列表
 */
class MyIncomeAdapter(layoutResId: Int, data: List<WaterSourceBean.DataBean.ContentBean>) :
    BaseQuickAdapter<WaterSourceBean.DataBean.ContentBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: WaterSourceBean.DataBean.ContentBean) {
        helper.setText(R.id.tvIncomeRemake, item.remake)
            .setText(R.id.tvIncomeTime, item.createTime)
            .setText(R.id.tvIncomeAmount, "+" + item.amount)
    }
}

/*
 * Shows the user's income total as a count-up animation and a paged list of income records fed by
 * MyIncomeViewModel. initView wires the list adapter, asks the view model for the total and the
 * first page, then observes its LiveData. Each delivered page is either replaced or appended, then
 * either closes or reopens load-more, and advances the page counter. Errors and end-of-data
 * notices only change the adapter's load-more footer. A refresh event from the event bus reloads
 * the total and replays the animation.
 */
package main.java.com.zhangyu.ui.activity

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.djdld.yyh.R
import com.hjq.bar.OnTitleBarListener
import com.landeza.base.BaseActivity
import com.landeza.bean.WaterSourceBean
import com.landeza.event.BaseEvent
import com.landeza.event.EventConstants

import java.text.DecimalFormat
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_my_income.*

import main.java.com.zhangyu.ui.activity.viewmodel.MyIncomeViewModel
import main.java.com.zhangyu.ui.adapter.MyIncomeAdapter
import main.java.com.zhangyu.ui.widget.IncomeTipsDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyIncomeActivity : BaseActivity(), OnTitleBarListener, View.OnClickListener {

    /**
     * Taken from ViewModelProviders so the list, page counter and isFirst flag survive a rotation.
     */
    val viewModel: MyIncomeViewModel by lazy {
        ViewModelProviders.of(this)[MyIncomeViewModel::class.java]
    }
    private lateinit var incomeAdapter: MyIncomeAdapter
    private lateinit var tipDialog: IncomeTipsDialog

    override fun initView() {
        tb.setOnTitleBarListener(this)
        tipDialog = IncomeTipsDialog(this)
        activity_withdraw_go_withdraw.setOnClickListener(this)
        rv.layoutManager = LinearLayoutManager(this)
        rv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        incomeAdapter =
            MyIncomeAdapter(R.layout.item_my_income, viewModel.waterCourseList)
        incomeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        rv.adapter = incomeAdapter
        incomeAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            viewModel.getWaterSource(viewModel.mCurrentPage)
        }, rv)

        viewModel.getRedpacketNum()
        viewModel.getWaterSource(viewModel.mCurrentPage)
        viewModel.waterSourceLiveData.observe(this, Observer {
            // After a rotation LiveData hands back the page already taken in; it is skipped.
            if (it === viewModel.waterCourseList) return@Observer
            viewModel.waterCourseList = it as ArrayList<WaterSourceBean.DataBean.ContentBean>

            // The first page replaces the adapter's data; later pages are appended below those
            // already shown.
            if (viewModel.isFirst) {
                incomeAdapter.setNewData(viewModel.waterCourseList)
                viewModel.isFirst = false
            } else {
                incomeAdapter.addData(viewModel.waterCourseList)
            }
            // A page shorter than 15 items counts as the last one: loadMoreEnd(true) stops loading
            // and hides the footer. A full page of 15 leaves loading open, so scrolling to the
            // bottom asks for the next page.
            if (viewModel.waterCourseList.size < 15) {
                incomeAdapter.loadMoreEnd(true)
            } else {
                incomeAdapter.loadMoreComplete()
            }
            // Only a delivered page advances the counter, so after loadMoreFail the retry asks for
            // the same page again.
            viewModel.mCurrentPage++
        })

        viewModel.onErrorLiveData.observe(this, Observer {
            incomeAdapter.loadMoreFail()
        })

        viewModel.onEndLiveData.observe(this, Observer {
            incomeAdapter.loadMoreEnd()
        })

        viewModel.amountLiveData.observe(this, Observer {
            startAnima(it.toString())
        })
    }

    /**
     * Counts the shown total up from 0 to the given amount over 1.5 s, slowing near the end, with
     * two decimals; "12.5" ends showing 12.50. A string that is not a number, such as an empty
     * one, makes toFloat throw, which is caught, so the text stays as it was.
     */
    fun startAnima(money_amount: String) {
        try {
            //添加动画
            val animator = ValueAnimator.ofFloat(0f, money_amount.toFloat()) //设置变化范围
            animator.duration = 1500//设置动画执行时间
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener { animation ->
                //执行动画
                val df = DecimalFormat("0.00")
                val result = df.format(animation.animatedValue)//更新的值，保留2位小数显示
                tvGoldAccount.text = result
            }
            animator.start() //开启动画
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getProviderId(): Int {
        return R.layout.activity_my_income
    }

    override fun isRegisterEventbus(): Boolean {
        return true
    }

    override fun onClick(v: View) {
    }

    override fun onRightClick(v: View?) {
        tipDialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshGold(gold: BaseEvent<Any>) {
        if (gold.code == EventConstants.refresh) {
            viewModel.getRedpacketNum()
            // Animates at once from the amount already stored under MONEY_AMOUNT, without waiting
            // for the request just started.
            val amount = SPUtils.getInstance().getString("MONEY_AMOUNT")
            startAnima(amount)
        }
    }
}

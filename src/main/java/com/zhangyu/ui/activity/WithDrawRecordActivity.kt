/*
 * Shows a paged list of withdrawal records. initView wires the title bar and a RecyclerView to an
 * adapter, requests the first page and then listens to three LiveData streams of
 * WithDrawRecordViewModel. Each non-empty page on withDrawLiveData either replaces or extends the
 * adapter data, decides whether more pages may follow and advances the page counter, while the
 * error and end streams only set the adapter's load-more state. Paging state lives in the view
 * model, so it outlasts the activity.
 */
package main.java.com.zhangyu.ui.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.djdld.yyh.R
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.landeza.base.BaseActivity
import com.landeza.bean.WithDrawRecordBean
import main.java.com.zhangyu.ui.activity.viewmodel.WithDrawRecordViewModel
import main.java.com.zhangyu.ui.adapter.IncomeRecordAdapter
import main.java.com.zhangyu.ui.widget.AccountQueryDialog

/**
 * @description：提现记录
 */
class WithDrawRecordActivity : BaseActivity() ,OnTitleBarListener{
    val viewModel: WithDrawRecordViewModel by lazy { ViewModelProviders.of(this).get(WithDrawRecordViewModel::class.java) }
    private lateinit var incomeRecordAdapter: IncomeRecordAdapter
    private lateinit var dialog : AccountQueryDialog
    override fun getProviderId(): Int = R.layout.activity_income_record

    override fun initView() {
        findViewById<TitleBar>(com.tencent.tmgp.zqrs.R.id.tb).setOnTitleBarListener(this)
        dialog = AccountQueryDialog(this)

        // The adapter starts over the view model's itemList, so rows kept there are shown again
        // when the activity is recreated.
        incomeRecordAdapter = IncomeRecordAdapter(R.layout.item_income_record, viewModel.itemList)
        findViewById<RecyclerView>(com.tencent.tmgp.zqrs.R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(com.tencent.tmgp.zqrs.R.id.rv).adapter = incomeRecordAdapter
        findViewById<RecyclerView>(com.tencent.tmgp.zqrs.R.id.rv).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // The next request reuses mCurrentPage, which only the page observer increases, so a
        // failed or empty fetch asks for the same page again.
        incomeRecordAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            viewModel.getWithdrawRecord(viewModel.mCurrentPage, viewModel.pageSize)
        }, findViewById(com.tencent.tmgp.zqrs.R.id.rv))
        viewModel.getWithdrawRecord(viewModel.mCurrentPage, viewModel.pageSize)

        viewModel.withDrawLiveData.observe(this, Observer {
            // After a rotation LiveData hands back the page already taken in; it is skipped.
            if (it === viewModel.itemList) return@Observer
            // itemList is replaced by the new page rather than added to, so it holds only the
            // latest page.
            viewModel.itemList = it as ArrayList<WithDrawRecordBean.DataBean.ContentBean>
            if (viewModel.isFirst) {
                incomeRecordAdapter.setNewData(viewModel.itemList)
                viewModel.isFirst = false
            } else
                incomeRecordAdapter.addData(viewModel.itemList)
            //如果接口数据小于每页显示数据个数，禁用掉上拉刷新
            if (viewModel.itemList.size < viewModel.pageSize)
                // With pageSize 15, a page of 9 rows ends loading, while a page of 15 rows allows
                // another request.
                incomeRecordAdapter.loadMoreEnd()
            else
                incomeRecordAdapter.loadMoreComplete()
            // Page 0 is the first request; the counter advances only after a page has been shown.
            viewModel.mCurrentPage++
        })

        // A failed call lets the adapter offer a retry for the same page.
        viewModel.onErrorLiveData.observe(this, Observer {
            incomeRecordAdapter.loadMoreFail()
        })

        viewModel.onEndLiveData.observe(this, Observer {
            incomeRecordAdapter.loadMoreEnd()
        })
    }

    /**
     * The right title-bar button opens the account query dialog.
     */
    override fun onRightClick(v: View?)  = dialog.show()
}

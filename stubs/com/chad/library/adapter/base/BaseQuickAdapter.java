/*
 * Stand-in for BaseRecyclerViewAdapterHelper, which is not served: a RecyclerView adapter over one
 * item layout, with a load-more footer.
 */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The footer shows once a listener is set and data is there. Binding it while idle asks for the
 * next page; loadMoreComplete makes it idle again, loadMoreEnd and loadMoreFail stop it, and a tap
 * on a failed footer asks again.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int ALPHAIN = 0x00000001;
    private static final int LOAD_MORE_VIEW = 0x00000222;
    private static final int STATUS_IDLE = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    private final int layoutResId;
    private List<T> data;
    private RequestLoadMoreListener loadMoreListener;
    private int loadMoreStatus = STATUS_IDLE;
    private boolean loadMoreEndGone = false;
    private boolean alphaIn = false;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void openLoadAnimation(int animationType) {
        alphaIn = animationType == ALPHAIN;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loadMoreStatus = STATUS_IDLE;
        loadMoreEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_IDLE);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        loadMoreEndGone = gone;
        setLoadMoreStatus(STATUS_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || data.isEmpty() || (loadMoreStatus == STATUS_END && loadMoreEndGone)) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? 0 : LOAD_MORE_VIEW;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == LOAD_MORE_VIEW) {
            TextView footer = new TextView(parent.getContext());
            footer.setPadding(0, 32, 0, 32);
            footer.setGravity(android.view.Gravity.CENTER);
            view = footer;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (getItemViewType(position) != LOAD_MORE_VIEW) {
            convert(holder, data.get(position));
            // The fade runs on every bind, including items scrolled back into view, unlike the
            // library, which by default animates each position only the first time it appears.
            if (alphaIn) {
                holder.itemView.setAlpha(0f);
                holder.itemView.animate().alpha(1f).setDuration(300).start();
            }
            return;
        }
        final TextView footer = (TextView) holder.itemView;
        footer.setOnClickListener(null);
        if (loadMoreStatus == STATUS_IDLE) {
            requestLoadMore(footer);
        } else if (loadMoreStatus == STATUS_FAIL) {
            footer.setText("加载失败，点击重试");
            footer.setOnClickListener(v -> requestLoadMore(footer));
        } else if (loadMoreStatus == STATUS_END) {
            footer.setText("没有更多数据了");
        }
    }

    private void requestLoadMore(TextView footer) {
        loadMoreStatus = STATUS_LOADING;
        footer.setText("正在加载...");
        footer.setOnClickListener(null);
        loadMoreListener.onLoadMoreRequested();
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}

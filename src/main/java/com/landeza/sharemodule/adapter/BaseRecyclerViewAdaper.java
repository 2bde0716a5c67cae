/*
 * Base adapter that counts items from a swappable mData list. Subclasses bind rows from that list.
 */
package com.landeza.sharemodule.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表适配器基类，数据放在 mData
 */
public abstract class BaseRecyclerViewAdaper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mData;

    public void changeListData(List<T> data) {
        // Keeps the caller's list itself, so later changes to that list show on the next redraw;
        // notifyDataSetChanged rebinds every row.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return mData == null ? 0 : mData.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Keeps a BaseAdapter's rows in its own list, which starts empty and only grows. addData appends
 * and notifies just the new range: with 3 items held, adding 2 notifies positions 3 and 4.
 */
package com.dorteria.zwyqzs.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of items.
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private final List<T> mData = new ArrayList<>();

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void addData(List<T> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }
}

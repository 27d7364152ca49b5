/*
 * Rows are inner ViewHolder subclasses that inflate their layout with the adapter's context and
 * its attached RecyclerView, then bind themselves through onBindView when onBindViewHolder passes
 * them a position. Each row is its own click listener and forwards taps, with the RecyclerView,
 * the row view and the adapter position, to the single registered OnItemClickListener.
 */
package com.dorteria.zwyqzs.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose ViewHolders inflate their own layout by id and bind themselves by
 * position; a tap on a row is reported with the list, the row and its position.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    private final Context mContext;
    /**
     * Set on attach and cleared on detach; it is the inflate parent for new rows and the
     * RecyclerView passed to click listeners.
     */
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.onBindView(position);
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(int layoutId) {
            // Passing the parent with attachToRoot false lets the row's layout params resolve
            // while RecyclerView adds the view itself.
            super(LayoutInflater.from(mContext).inflate(layoutId, (ViewGroup) mRecyclerView, false));
            itemView.setOnClickListener(this);
        }

        public final View findViewById(int id) {
            return itemView.findViewById(id);
        }

        public abstract void onBindView(int position);

        @Override
        public void onClick(View view) {
            // A row that is being removed or not yet laid out reports NO_POSITION, and such taps
            // are dropped.
            int position = getAdapterPosition();
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(mRecyclerView, itemView, position);
            }
        }
    }
}

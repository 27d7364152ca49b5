/*
 * Fills each plan_item row from a ZiXunApi.DataBean with its name, its abbreviation and a
 * solved-count line. BaseQuickAdapter inflates the layout passed to super and calls convert once
 * per bound item.
 */
package com.dorteria.zwyqzs.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteria.zwyqzs.R;
import com.dorteria.zwyqzs.http.api.ZiXunApi;

import java.util.List;

public class PlanAdapter extends BaseQuickAdapter<ZiXunApi.DataBean, BaseViewHolder> {


    public PlanAdapter(@Nullable List<ZiXunApi.DataBean> data) {
        super(R.layout.plan_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ZiXunApi.DataBean item) {
        TextView textView = helper.getView(R.id.renshu);
        TextView textView1 = helper.getView(R.id.home_title_one);
        TextView textView2 = helper.getView(R.id.home_course_one);
        // The count is wrapped in fixed text, e.g. an init number of 12 produces 共12人已解决.
        textView.setText("共"+item.getInitNum()+"人已解决");
        textView1.setText(item.getName());
        textView2.setText(item.getAbbreviation());
    }
}

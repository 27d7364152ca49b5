/*
 * Shows each invitation record from YaoQingListApi.ListBean in a yaoqing_item row. The invitee id
 * goes into the shoujihao field, and a three-step strip marks exactly one step: that view gets the
 * duihao background while the other two get wu. The status value picks which step is marked.
 */
package com.dorteria.zwyqzs.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteria.zwyqzs.R;
import com.dorteria.zwyqzs.http.api.YaoQingListApi;

import java.util.List;

public class YaoQingAdapter extends BaseQuickAdapter<YaoQingListApi.ListBean, BaseViewHolder> {


    public YaoQingAdapter(@Nullable List<YaoQingListApi.ListBean> data) {
        super(R.layout.yaoqing_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YaoQingListApi.ListBean item) {
        TextView textView = helper.getView(R.id.shoujihao);
        textView.setText(item.getInviteeUserId());
        // Status 0 marks the first view, 1 the second, and any other value, negatives included,
        // the third. All three backgrounds are set on every bind, so a recycled row keeps no mark
        // from its previous item.
        if (item.getStatus()==0){
            helper.getView(R.id.wanchengzhuce).setBackgroundResource(R.mipmap.duihao);
            helper.getView(R.id.xieshang).setBackgroundResource(R.mipmap.wu);
            helper.getView(R.id.weikuan).setBackgroundResource(R.mipmap.wu);
        }else if (item.getStatus()==1){
            helper.getView(R.id.wanchengzhuce).setBackgroundResource(R.mipmap.wu);
            helper.getView(R.id.xieshang).setBackgroundResource(R.mipmap.duihao);
            helper.getView(R.id.weikuan).setBackgroundResource(R.mipmap.wu);
        }else{
            helper.getView(R.id.wanchengzhuce).setBackgroundResource(R.mipmap.wu);
            helper.getView(R.id.xieshang).setBackgroundResource(R.mipmap.wu);
            helper.getView(R.id.weikuan).setBackgroundResource(R.mipmap.duihao);
        }

    }
}

/*
 * Binds each ShenQingApi.ListBean to a shenqing_item row. The item's type picks a title string and
 * an icon that Glide loads into the image view. The debt amount and the add time, formatted as
 * yyyy-MM-dd, fill two more text fields. timestampToDate is a static helper that formats a
 * millisecond timestamp with any SimpleDateFormat pattern.
 */
package com.dorteria.zwyqzs.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteria.zwyqzs.R;
import com.dorteria.zwyqzs.http.api.ShenQingApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShenQingAdapter extends BaseQuickAdapter<ShenQingApi.ListBean, BaseViewHolder> {


    public ShenQingAdapter(@Nullable List<ShenQingApi.ListBean> data) {
        super(R.layout.shenqing_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShenQingApi.ListBean item) {
        // Types follow SendFADialog's list (0 信用卡, 1 网贷, 2 信贷); each picks a title and icon.
        // Any other type sets neither.
        if (item.getType()==1){
            TextView textView = helper.getView(R.id.shenqing_title);
            textView.setText("网贷逾期");
            Glide.with(mContext)
                    .load(R.mipmap.wangdai) // 图片资源ID/图片的Url/图片的本地Url
                    .into((ImageView) helper.getView(R.id.fangan_img));
        }else if (item.getType()==0){
            TextView textView = helper.getView(R.id.shenqing_title);
            textView.setText("信用卡逾期");
            Glide.with(mContext)
                    .load(R.mipmap.xinyongka) // 图片资源ID/图片的Url/图片的本地Url
                    .into((ImageView) helper.getView(R.id.fangan_img));
        }else if (item.getType()==2){
            TextView textView = helper.getView(R.id.shenqing_title);
            textView.setText("信贷逾期");
            Glide.with(mContext)
                    .load(R.mipmap.xindai) // 图片资源ID/图片的Url/图片的本地Url
                    .into((ImageView) helper.getView(R.id.fangan_img));
        }
        // These two fields are filled for every row whatever its type.
        TextView textView = helper.getView(R.id.shenging_jine);
        TextView textView1 = helper.getView(R.id.shenging_date);
        textView.setText(item.getDebtAmount());
        // getAddTime is read as milliseconds since the epoch, as new Date expects, so a value
        // given in seconds would print a date close to 1970.
        textView1.setText(timestampToDate(item.getAddTime(),"yyyy-MM-dd"));
    }

    /**
     * A new formatter is built on each call and uses the device's default time zone and locale; a
     * pattern SimpleDateFormat cannot parse throws IllegalArgumentException.
     */
    public static String timestampToDate(long timestamp, String pattern) {
        // 创建一个SimpleDateFormat对象，指定输出日期的格式
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // 创建一个Date对象，将时间戳转换为Date对象
        Date date = new Date(timestamp);
        // 格式化日期并返回字符串
        return sdf.format(date);
    }
}

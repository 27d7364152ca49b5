/*
 * Fills each xianguan_item row from a ZiLiaoApi.ListBean. It sets the title, the introduction, the
 * add time formatted with date and 24-hour time, and an image that Glide loads from the item's URL
 * with rounded corners. Its static timestampToDate matches the helper in ShenQingAdapter.
 */
package com.dorteria.zwyqzs.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteria.zwyqzs.R;
import com.dorteria.zwyqzs.http.api.ZiLiaoApi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XiangGuanAdapter extends BaseQuickAdapter<ZiLiaoApi.ListBean, BaseViewHolder> {


    public XiangGuanAdapter(@Nullable List<ZiLiaoApi.ListBean> data) {
        super(R.layout.xianguan_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZiLiaoApi.ListBean item) {
        TextView textView = helper.getView(R.id.anli_title);
        TextView textView1 = helper.getView(R.id.anli_course);
        TextView textView2 = helper.getView(R.id.anli_riqi);
        textView.setText(item.getTitle());
        textView1.setText(item.getIntroduction());
        // HH prints 24-hour hours, e.g. 2:05 pm comes out as 14:05:00 after the date.
        textView2.setText(timestampToDate(item.getAddTime(),"yyyy-MM-dd HH:mm:ss"));
        // RoundedCorners takes its radius in pixels, so the corners are rounded by 20 pixels of
        // the loaded bitmap.
        Glide.with(mContext).load(item.getImgUrl()).transform(new RoundedCorners(20)).into((ImageView) helper.getView(R.id.ziliao_img));
    }

    /**
     * Formats in the device's default time zone, so one timestamp can show a different day or hour
     * on devices set to other zones.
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

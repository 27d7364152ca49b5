/*
 * Binds each VideoApi.ListBean to a video_item row holding a GSY standard player. The row's video
 * URL is set up with an empty title, the back and fullscreen buttons are hidden, and a tap on the
 * player starts playback.
 */
package com.dorteria.zwyqzs.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dorteria.zwyqzs.R;
import com.dorteria.zwyqzs.http.api.VideoApi;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoApi.ListBean, BaseViewHolder> {


    public VideoAdapter(@Nullable List<VideoApi.ListBean> data) {
        super(R.layout.video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoApi.ListBean item) {
        StandardGSYVideoPlayer standardGSYVideoPlayer = helper.getView(R.id.videoView);
        //播放器的设置

        standardGSYVideoPlayer.setUp(item.getVideoUrl(), true, "");
        //隐藏播放页面上的按钮
        //左侧返回按钮
        standardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
        //全屏幕按钮
        standardGSYVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        // A fresh listener is set on every bind, so a recycled row plays the URL that was most
        // recently set up on it.
        standardGSYVideoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                standardGSYVideoPlayer.startPlayLogic();
            }
        });
    }
}

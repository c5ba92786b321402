/*
 * Banner adapter whose items are image URL strings; each page loads its URL into the holder's
 * image view through Glide.
 */
package com.taltavio.lovenearby.bobo.view.bannerutil;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 轮播图：每页从网络加载一张图片
 */
public class ImageNetAdapter extends BannerImageAdapter<String> {

    public ImageNetAdapter(List<String> imageUrls) {
        super(imageUrls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
        // Set on every bind so each page image fills its slot, trimmed at the edges.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(holder.itemView.getContext()).load(data).into(holder.imageView);
    }
}

/*
 * Shows the paths or URLs from the "images" extra in a black ViewPager built in code.
 * ImagePagerAdapter makes one ImageView per page when the pager asks for it, loads the image with
 * Glide, and removes the view when the page is dropped. The pager opens at the "position" extra
 * without animation.
 */
package com.taltavio.lovenearby.ui.tool;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.taltavio.lovenearby.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen, swipeable preview of image paths or URLs. Extras: "images" (ArrayList of String),
 * "position" (start index). A tap on an image closes the preview.
 */
public class MultiImagePreviewActivity extends BaseActivity {

    ViewPager mViewPager;
    private ArrayList<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringArrayListExtra("images");
        // A missing extra becomes an empty list, so the adapter's count is 0 and no page is shown.
        if (images == null) {
            images = new ArrayList<>();
        }
        mViewPager = new ViewPager(this);
        // Views without an id do not save their state, so a generated id lets the pager restore
        // its page after the activity is recreated.
        mViewPager.setId(View.generateViewId());
        mViewPager.setBackgroundColor(Color.BLACK);
        setContentView(mViewPager);
        mViewPager.setAdapter(new ImagePagerAdapter());
        // ViewPager clamps an out-of-range index to the first or last page; false jumps there
        // without scrolling.
        mViewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(MultiImagePreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Glide loads the image asynchronously and accepts either a file path or a URL string.
            Glide.with(MultiImagePreviewActivity.this).load(images.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Drops pages the pager no longer keeps; a page swiped back in is built and loaded
            // again.
            container.removeView((View) object);
        }
    }
}

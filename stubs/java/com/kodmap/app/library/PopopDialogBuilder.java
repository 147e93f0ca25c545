/*
 * Stand-in for com.kodmap.app.library.PopopDialogBuilder from the kodmap image-popup library (not
 * served by any registry): builds a full-screen dialog that pages through the given image URLs in
 * a ViewPager, loading each with Picasso, under a header with a close button. Colors and the close
 * icon are resource ids. The thumbnail strip and pinch zoom are accepted but not drawn.
 */
package com.kodmap.app.library;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.List;

public class PopopDialogBuilder {
    private final Context context;
    private List<String> urls;
    private int headerColorRes;
    private int backgroundColorRes;
    private int closeDrawableRes;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public PopopDialogBuilder(Context context) {
        this.context = context;
    }

    public PopopDialogBuilder setList(List<String> urls) {
        this.urls = urls;
        return this;
    }

    public PopopDialogBuilder setHeaderBackgroundColor(int colorRes) {
        headerColorRes = colorRes;
        return this;
    }

    public PopopDialogBuilder setDialogBackgroundColor(int colorRes) {
        backgroundColorRes = colorRes;
        return this;
    }

    public PopopDialogBuilder setCloseDrawable(int drawableRes) {
        closeDrawableRes = drawableRes;
        return this;
    }

    public PopopDialogBuilder showThumbSlider(boolean show) {
        return this;
    }

    public PopopDialogBuilder setSliderImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public PopopDialogBuilder setIsZoomable(boolean zoomable) {
        return this;
    }

    public Dialog build() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout header = new FrameLayout(context);
        if (headerColorRes != 0) header.setBackgroundColor(ContextCompat.getColor(context, headerColorRes));
        ImageButton close = new ImageButton(context);
        if (closeDrawableRes != 0) close.setImageResource(closeDrawableRes);
        close.setBackgroundColor(0);
        close.setOnClickListener(v -> dialog.dismiss());
        header.addView(close, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));

        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return urls == null ? 0 : urls.size(); }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(scaleType);
                String url = urls.get(position);
                if (!TextUtils.isEmpty(url)) Picasso.with(context).load(url).into(image);
                container.addView(image);
                return image;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (backgroundColorRes != 0) root.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
        root.addView(header, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        dialog.setContentView(root);
        return dialog;
    }
}

/*
 * Data binding adapters that map small integer states to images or backgrounds from the app's
 * mipmap resources. Each method switches on the bound value. In the background adapters, 0 clears
 * the view to a fully transparent color, and any value with no case leaves the view as it was.
 */
package com.ixdator.vaccine.base.databind;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.ixdator.vaccine.R;

public class ImageViewBinding {
    @BindingAdapter(value = {"setInfoImgRes"})
    public static void infoImgRes(View view, int check) {
        // Sets the background rather than an image source, so the icon fills the view's area;
        // values other than 0, 1 and 2 change nothing.
        switch (check) {
            case 0:
                view.setBackgroundColor(Color.parseColor("#00000000"));
                break;
            case 1:
                view.setBackgroundResource(R.mipmap.icon_info_uninput);
                break;
            case 2:
                view.setBackgroundResource(R.mipmap.icon_input_info);
                break;
        }
    }

    @BindingAdapter(value = {"setPartitionImg"})
    public static void partitionImg(ImageView view, int check) {
        // Only 0 and 1 map to an image; any other value keeps the image already shown.
        switch (check) {
            case 0:
                view.setImageResource(R.mipmap.icon_partition_house);
                break;
            case 1:
                view.setImageResource(R.mipmap.icon_partition_site);
                break;
        }
    }

    /**
     * 背景资源
     *
     * @param state 1 完成 2 未完成
     */
    @BindingAdapter(value = {"bgImg"})
    public static void bgImg(View view, int state) {
        switch (state) {
            case 0:
                view.setBackgroundColor(Color.parseColor("#00000000"));
                break;
            case 1:
                view.setBackgroundResource(R.mipmap.icon_task_finish);
                break;
            case 2:
                view.setBackgroundResource(R.mipmap.icon_task_unfinish);
                break;
        }

    }
}

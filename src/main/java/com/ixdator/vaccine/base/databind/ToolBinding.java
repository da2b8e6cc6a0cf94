/*
 * Data binding adapters for text coloring, state-driven icons and labels, and click and input
 * listeners. Most switch a view between two looks based on a bound flag or index. textSpan
 * recolors the view's own text around one highlighted character, and the listener adapters wrap
 * callbacks supplied by the caller.
 */
package com.ixdator.vaccine.base.databind;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.OnSingleClickListener;
import com.ixdator.vaccine.widget.SimpleTextWatcher;

public class ToolBinding {

    @BindingAdapter(value = {"textSpan"})
    public static void setTextSpan(TextView tvContent, int position) {
        // Spans index into the trimmed text, which is also what gets written back, so leading and
        // trailing spaces are dropped. Example: "abc*d" with position 3 gives [0,3) gray, [3,4)
        // red and [4,5) gray. For "abc*" with position 3, the length 4 is not above 4, so only
        // [3,4) is red. A negative position or one past the end makes setSpan throw.
        String content = tvContent.getText().toString().trim();
        SpannableString styledText = new SpannableString(content);
        if (position > 0) {
            styledText.setSpan(new ForegroundColorSpan(android.graphics.Color.parseColor("#666666")), 0, position, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (content.length() > position + 1) {
                styledText.setSpan(new ForegroundColorSpan(android.graphics.Color.parseColor("#FF0000")), position, position + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new ForegroundColorSpan(android.graphics.Color.parseColor("#666666")), position + 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                styledText.setSpan(new ForegroundColorSpan(android.graphics.Color.parseColor("#FF0000")), position, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Reached for position 0 or below. At 0 the first character is red and the rest gray,
            // or the whole text is red when it has a single character.
            if (content.length() > position + 1) {
                styledText.setSpan(new ForegroundColorSpan(android.graphics.Color.parseColor("#FF0000")), position, position + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new ForegroundColorSpan(android.graphics.Color.parseColor("#666666")), position + 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                styledText.setSpan(new ForegroundColorSpan(android.graphics.Color.parseColor("#FF0000")), position, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        tvContent.setText(styledText);
    }
    /**
     * 设置控件的src 以及是否clickable
     */
    @BindingAdapter(value = {"clicked", "src", "no_clicked"}, requireAll = false)
    public static void setSrc(View view, boolean clicked, int src,  int noSrc) {
        // With requireAll false, an omitted clicked binds as false and an omitted resource as 0,
        // and setBackgroundResource(0) removes the background.
        if (clicked) {
            view.setClickable(true);
            view.setBackgroundResource(src);
        } else {
            view.setClickable(false);
            view.setBackgroundResource(noSrc);
        }
    }

    @BindingAdapter(value = {"colorSelect","colorSelectPosition"})
    public static void setSelectColor(TextView tv,int index,int selectPosion){
        // Highlights the item whose index equals the selected position; every other item gets the
        // gray color.
        if (index == selectPosion) {
            tv.setTextColor(Color.parseColor("#7ED6D8"));
        } else {
            tv.setTextColor(Color.parseColor("#666666"));
        }
    }

    @BindingAdapter(value = {"srcTop","colorSelect"})
    public static void setSelectColor(TextView tv,int srcId,String color) {
        try{
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
            // minimum size first, and the icon goes in the left slot. Any failure, such as a bad
            // resource ID or an unparseable color, is swallowed; a drawable already applied stays
            // when only the color fails.
            Drawable img = tv.getContext().getResources().getDrawable(srcId);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tv.setCompoundDrawables(img,null,null,null);
            tv.setTextColor(Color.parseColor(color));
        }catch (Exception e) {

        }
    }

    /**
     * 防止重复点击
     */
    @BindingAdapter(value = "onSingleClick")
    public static void onSingleClick(View view, View.OnClickListener onClickListener) {
        // setOnClickListener keeps a single listener, so this replaces any earlier click listener
        // on the view.
        view.setOnClickListener(new OnSingleClickListener(onClickListener, 1000L));
    }

    @BindingAdapter(value = "inputChangeAfter")
    public static void onInputChangeAfter(EditText editText, OnInputChangeAfterListener listener) {
        // Each call adds another watcher rather than replacing the last one, and the listener
        // receives the full text after every change.
        editText.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                listener.onInputChangeAfter(s.toString());
            }
        });
    }

    public interface  OnInputChangeAfterListener {
        void onInputChangeAfter(String content);
    }

    @BindingAdapter(value = {"self_monitoring_state"})
    public static void setSelfMonitoringImageView(ImageView img,boolean self_monitoring_state){
        if (self_monitoring_state) {
            img.setImageResource(R.mipmap.icon_self_monitoring_stop);
        }else {
            img.setImageResource(R.mipmap.icon_self_monitoring_play);
        }
    }

    @BindingAdapter(value = {"breackTrainPausePlayState"})
    public static void breathTrainStartPauseImageView(ImageView img,int breathTrainPausePlayState){
        // Only state 1 shows the playing icon; every other value shows the same play icon the
        // self-monitoring adapter uses.
        if (1 == breathTrainPausePlayState) {
            img.setImageResource(R.mipmap.icon_playing);
        }else {
            img.setImageResource(R.mipmap.icon_self_monitoring_play);
        }
    }

    @BindingAdapter(value = {"self_monitoring_text_state"})
    public static void setSelfMonitoringText(TextView tv, boolean self_monitoring_state) {
        if (self_monitoring_state) {
            tv.setText(tv.getResources().getString(R.string.end_the_test));
            tv.setTextColor(tv.getResources().getColor(R.color.color_text_end_the_test));
        } else {
            tv.setText(tv.getResources().getString(R.string.start_the_test));
            tv.setTextColor(tv.getResources().getColor(R.color.color_text_start_the_test));
        }
    }

    @BindingAdapter(value = {"colorText"})
    public static void textColor(TextView textView,int colorRes){
        // colorRes must be a color resource ID, not an ARGB value, because it is resolved through
        // the view's context resources.
        textView.setTextColor(textView.getContext().getResources().getColor(colorRes));
    }
}

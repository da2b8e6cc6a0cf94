/*
 * An edit text with a clear button drawn as the right compound drawable: an ACTION_UP inside that
 * drawable's strip empties the text. The button appears when there is text, or when focus returns
 * to a field that has text, and hides when the text empties or focus is lost. Other features: the
 * left icon and hint can be centred; text changes and IME search actions go to optional listeners;
 * the input connection is wrapped to report when composing finishes. A static helper builds a
 * shake animation.
 */
package com.ixdator.vaccine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixdator.vaccine.R;

/**
 * 带有右侧删除按钮的EditText
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    // 删除按钮的引用
    private Drawable mClearDrawable;

    private OnFinishComposingListener mFinishComposingListener;

    /**
     * When true, onDraw shifts all content right so that the left drawable and hint appear centred
     * together.
     */
    private boolean centerIconAndHint=false;

    public void setCenterIconAndHint(boolean centerIconAndHint) {
        this.centerIconAndHint = centerIconAndHint;
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(
                    R.mipmap.def_edittext_clear);
        }
        // setCompoundDrawables uses the bounds the drawable already has, so they are set here to
        // the icon's intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置来开软键盘之后的监听
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. The trimmed text goes to the search
                // listener, and true is returned even when there is no listener.
                if (actionId== EditorInfo.IME_ACTION_SEARCH){
                    String text=v.getText().toString().trim();
                    if (searchTextListener!=null){
                        searchTextListener.onSearchTextSubmit(text);
                    }
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            // The clear zone is a strip as wide as the icon, just left of the right padding. With
            // width 300, padding 16 and a 48 px icon, x must fall between 236 and 284. The check
            // only runs while the icon is shown.
            boolean touchable = event.getAction() == MotionEvent.ACTION_UP && (event.getX() > (getWidth()
                    - getPaddingRight() - mClearDrawable.getIntrinsicWidth())) && (event.getX() < ((getWidth()
                    - getPaddingRight())));
            if (touchable) {
                this.setText("");
            }
        }
        // Down and move events stop the parent from intercepting, so a scrolling container does
        // not take gestures that start in the field.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置居中图标
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if(drawables!=null&&centerIconAndHint){
            Drawable drawable=drawables[0];
            if(drawable!=null) {
                // getHint() must be non-null when centerIconAndHint is set and a left drawable
                // exists. Example: a 200 px view with no padding and 80 px of content is shifted
                // right by 60 px.
                float txtWidth = getPaint().measureText(getHint().toString());
                int padding = getCompoundDrawablePadding();
                float width = txtWidth + drawable.getIntrinsicWidth() + padding;
                // The translation shifts everything super draws, text and cursor included, not
                // just the hint.
                canvas.translate((getWidth() - width - getPaddingLeft() - getPaddingRight()) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

     @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                setClearIconVisible(getText().length() > 0);
            } else {
                setClearIconVisible(false);
            }
        }

    // 设置删除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
    protected void setClearIconVisible(boolean visible) {
        // Keeps the left, top and bottom drawables and swaps only the right one.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit. Exceptions from the external listener are caught and printed, so
        // they do not escape onTextChanged.
        setClearIconVisible(s.length() > 0);
        try {
            if (textChangedListener != null) {
                textChangedListener.onTextChanged(s, start, before, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        // Attaches a shake of five cycles lasting one second.
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts) {
        // CycleInterpolator runs counts sine cycles over the 1000 ms duration, swinging up to 10
        // px either side of the start.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    TextChangedListener textChangedListener;

    public void setTextChangedListener(TextChangedListener listener) {
        this.textChangedListener = listener;
    }

    public interface TextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    OnSearchTextListener searchTextListener;

    public void setSearchTextListener(OnSearchTextListener searchTextListener) {
        this.searchTextListener = searchTextListener;
    }

    public interface OnSearchTextListener {
        void onSearchTextSubmit(String searchText);
    }

    public void setOnFinishComposingListener(OnFinishComposingListener listener) {
        this.mFinishComposingListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // Every input connection handed to the IME is wrapped so that the end of composition can
        // be reported.
        return new MyInputConnection(inputConnection, false);
    }


    public class MyInputConnection extends InputConnectionWrapper {
        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean finishComposingText() {
            // The listener fires after the wrapped connection has finished composing, whatever
            // result it returned.
            boolean result = super.finishComposingText();
            if (mFinishComposingListener != null) {
                mFinishComposingListener.finishComposing();
            }
            return result;
        }
    }

    public interface OnFinishComposingListener {
        public void finishComposing();
    }
}

/*
 * A bottom-anchored popup that lists string options, lets the user tick one or several, and hands
 * a formatted answer to the listener on confirm. Callers construct it, fill it with setData,
 * optionally switch to a grid, set a title or hide cancel, then call showPop, which dims the host
 * Activity window until the popup closes. The confirm handler builds the answer in getValue.
 * Multi-choice joins the ticked items with commas. Single-choice returns the first ticked item, or
 * a checked typed number when the last item is ticked and the last entry is one of four codes.
 */
package com.ixdator.vaccine.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.utils.ToastUtil;
import com.ixdator.vaccine.view.ui.questioninfo.adapter.MyScoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScoreWindow extends PopupWindow {
    private Context context;
    private float bgAlpha = 1f;
    private RecyclerView recyclerView;
    private List<String> data;
    /**
     * One flag per entry of data, rebuilt by setData and passed to the adapter; getValue reads it
     * by index, so its size must match data.
     */
    private List<Boolean> checkList = new ArrayList<>();
    private TextView commitBtn, title, cancelBtn;
    private View middleLine;
    private MyScoreAdapter.OnclickListener listener;
    private boolean isMultiChoice = false;
    private MyScoreAdapter myAdapter;
    private boolean isGridManager = false;

    /**
     * The adapter starts with an empty list and is attached to the RecyclerView only in setData,
     * so the list shows nothing until setData runs.
     */
    public ScoreWindow(Context context, boolean isMultiple, MyScoreAdapter.OnclickListener listener) {
        super(context);
        isGridManager = false;
        this.context = context;
        this.listener = listener;
        data = new ArrayList<>();
        myAdapter = new MyScoreAdapter(context, data, checkList);
        isMultiChoice = isMultiple;
        myAdapter.setMultiChoice(isMultiple);
        init();
    }

    /**
     * With the full-width marker, the text is split at the first "（". For a title such as "A（多选）",
     * index 1 splits it: characters 0 to 1 take the highlight colour and 1 to 5 grey. Otherwise
     * the whole title takes the highlight colour.
     */
    public void setTilte(String tilte) {
        title.setText(tilte);
        if (tilte.contains("（多选）")) {
            // 标题正文高亮，括号部分置灰
            SpannableString s = new SpannableString(title.getText().toString());
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#08C3E6")), 0,tilte.indexOf("（"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), tilte.indexOf("（"), tilte.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(s);
        } else
            title.setTextColor(Color.parseColor("#08C3E6"));
    }

    private void init() {
        final View view = LayoutInflater.from(context).inflate(R.layout.popup_score_layout, null);
        recyclerView = view.findViewById(R.id.scoreList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        commitBtn = view.findViewById(R.id.confirmBtn);
        title = view.findViewById(R.id.title);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        middleLine = view.findViewById(R.id.middleLine);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        commitBtn.setOnClickListener(v -> {
            // getValue() may show its own toast and return empty from checkInput(); the window is
            // dismissed and the listener called only for a non-empty value, and the choose toast
            // shows only when nothing is chosen.
            if (!TextUtils.isEmpty(getValue())) {
                dismiss();
                // getValue is evaluated again here; for input that just passed, it builds the same
                // string.
                listener.onConfirmClick(getValue());
            }
            else if (!checkList.contains(true))
                ToastUtil.show("请根据实际情况选择与您身体状况相符的选项");
        });
        cancelBtn.setOnClickListener(v -> dismiss());
    }

    /**
     * Besides laying the items out in two columns, this flag makes multi-choice take the typed
     * input in place of the last item's label.
     */
    public void setGridManager() {
        isGridManager = true;
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);

    }

    /**
     * INVISIBLE rather than GONE, so both views still hold their space in the layout.
     */
    public void setCancleBtnShow(boolean isShow) {
        if (isShow) {
            cancelBtn.setVisibility(View.VISIBLE);
            middleLine.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.INVISIBLE);
            middleLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 展示popupWindow
     * @param parent
     * @param bgAlpha
     */
    public void showPop(View parent, float bgAlpha) {
        setBgAlpha(bgAlpha);
        setAnimationStyle(R.style.pop_window_anim_style);
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void backgroundAlpha() {
        // Requires the context to be an Activity; any other Context fails this cast.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Applies the dimming at once and registers the listener that restores full brightness. For
     * example, showPop(parent, 0.5f) keeps the window at alpha 0.5 until dismissal, then 1.
     */
    public void setBgAlpha(float bgAlpha) {
        this.bgAlpha = bgAlpha;
        setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha();
        setOnDismissListener(new poponDismissListener());
    }

    /**
     * Keeps the caller's list, not a copy, and resets every flag. Three items give [false, false,
     * false].
     */
    public void setData(List<String> data) {
        this.data = data;
        checkList.clear();
        for (int i = 0; i < this.data.size(); i++) {
            checkList.add(false);
        }
        recyclerView.setAdapter(myAdapter);
        myAdapter.setDataAndCheckList(this.data, checkList);
    }

    /**
     * 解析数据
     * @return
     */
    private String getValue() {
        String result = "";
        if (isMultiChoice) {
            // Example: data [A, B, Other], flags [true, false, true], typed "x" gives "A," then
            // "x", so the result is "A,x".
            if (isGridManager) {
                for (int i = 0; i < checkList.size(); i++) {
                    if (checkList.get(i)) {
                        if (i != checkList.size() - 1)
                            result += data.get(i) + ",";
                        else
                            result += myAdapter.getInputValue();
                    }
                }
            } else {
                for (int i = 0; i < checkList.size(); i++) {
                    if (checkList.get(i)) {
                        // 只保留选项中的字母部分
                        String str = data.get(i).replaceAll("[^a-z|A-Z]","");
                        result += str + ",";
                    }
                }
            }
            // Drops the trailing comma: "A,B," becomes "A B " then "A B" then "A,B". With no ticks
            // the result stays empty.
            result = result.replaceAll(",", " ").trim().replaceAll(" ", ",");
        } else {
            // Returns at the first ticked index. With nothing ticked the loop ends and the empty
            // result is returned.
            for (int i = 0; i < checkList.size(); i++) {
                if (checkList.get(i)) {
                    if (i == checkList.size() - 1) {
                        // The last entry is read as a code. Only the four listed values send the
                        // answer through checkInput; any other last entry is returned as its
                        // label.
                        String content = data.get(data.size() - 1);
                        switch (content) {
                            case "1000":
                            case "1001":
                            case "1010":
                            case "1011":
                                return checkInput();
                            default:
                                return data.get(i);
                        }
                    } else {
                        return data.get(i);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 校验输入值
     * @return
     */
    private String checkInput() {
        // Only reached when the last entry equals one of the four codes, so this parse cannot
        // fail.
        int index = Integer.parseInt(data.get(data.size() - 1));
        // Every code takes a typed number; an empty input, or one that is no int, is refused as
        // zero is. An empty return keeps the window open, because the confirm handler treats
        // empty as no answer.
        if (!myAdapter.getInputValue().matches("\\d{1,9}")) {
            ToastUtil.show("请输入大于0的数~");
            return "";
        }
        // For 1000 the value must be non-zero and even: "6" gives "6周" and "3" is refused. For
        // 1001 it must be 1 to 7, so "8" is refused. 1010 and 1011 accept any matching value, zero
        // included, and add their unit suffix.
        switch (index) {
            case 1000:
                if (Integer.parseInt(myAdapter.getInputValue()) == 0) {
                    ToastUtil.show("请输入大于0的数~");
                    return "";
                } else if (Integer.parseInt(myAdapter.getInputValue()) % 2 != 0) {
                    ToastUtil.show("请输入偶数~");
                    return "";
                }
                return myAdapter.getInputValue() + "周";
            case 1001:
                if (Integer.parseInt(myAdapter.getInputValue()) == 0) {
                    ToastUtil.show("请输入大于0的数~");
                    return "";
                } else if (Integer.parseInt(myAdapter.getInputValue()) > 7) {
                    ToastUtil.show("每周训练次数不能大于7~");
                    return "";
                }
                return myAdapter.getInputValue() + "次/周";
            case 1010:
                return myAdapter.getInputValue() + "min/次";
            case 1011:
                return myAdapter.getInputValue() + "周/次";
            default:
                return "";
        }

    }

    /**
     * 监听PopupWindow关闭的类
     */
    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            bgAlpha = 1f;//背景变亮
            backgroundAlpha();
        }
    }

}

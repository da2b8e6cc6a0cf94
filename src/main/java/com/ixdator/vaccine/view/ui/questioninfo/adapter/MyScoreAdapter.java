/*
 * RecyclerView adapter for a list of answer options that works in single-choice or multi-choice
 * mode. data holds one string per row and checkList holds the checked flag at the same index.
 * getItemViewType picks the row kind. In single-choice mode, digit-only strings become an input
 * row with a unit label and other strings become a plain check row. In multi-choice mode, the
 * string "其它" becomes a check row with an input and other strings become plain multi-choice rows.
 * Taps and typing update checkList through setChecked or setMulticheck, which redraw every row.
 * getInputValue reads the text from the input row holder created most recently for the current
 * mode.
 */
package com.ixdator.vaccine.view.ui.questioninfo.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class MyScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * data and checkList must have the same length: getItemCount uses data, and every bind reads
     * checkList at that position.
     */
    private List<String> data = new ArrayList<>();
    private List<Boolean> checkList = new ArrayList<>();
    private Context context;
    /**
     * Chooses both the row layouts and how setChecked behaves. It is read on each getItemViewType
     * call.
     */
    private boolean isMultiChoice = false;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int ITEM1 = 1;
    private final int ITEM2 = 2;
    private final int ITEM3 = 3;
    private final int ITEM4 = 4;

    /**
     * These keep only the last ITEM2 and ITEM4 holders created, because getInputValue reads from
     * them.
     */
    MyViewHolder2 holder2;
    MyViewHolder4 holder4;

    public MyScoreAdapter(Context context, List<String> data, List<Boolean> checkList) {
        this.context = context;
        // The lists are kept by reference, so checks written by setChecked and setMulticheck also
        // appear in the caller's checkList.
        this.data = data;
        this.checkList = checkList;
    }

    public void setDataAndCheckList(List<String> data, List<Boolean> checkList) {
        this.data = data;
        this.checkList = checkList;
        // Swaps both parallel lists together and redraws every row.
        notifyDataSetChanged();
    }

    public void setMultiChoice(boolean isMultiChoice) {
        // Does not notify the adapter, so rows keep their old view types until the next redraw,
        // for example from setDataAndCheckList.
        this.isMultiChoice = isMultiChoice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM1:
                View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_score_item_layout, parent, false);
                return new MyViewHolder(itemView);
            case ITEM2:
                View itemView2 = LayoutInflater.from(context).inflate(R.layout.adapter_score_item2_layout, parent, false);
                holder2 = new MyViewHolder2(itemView2);
                return holder2;
            case ITEM3:
                View itemView3 = LayoutInflater.from(context).inflate(R.layout.adapter_multi_choice_item_layout, parent, false);
                return new MyViewHolder3(itemView3);
            case ITEM4:
                View itemView4 = LayoutInflater.from(context).inflate(R.layout.adapter_multi_choice_item_layout2, parent, false);
                holder4 = new MyViewHolder4(itemView4);
                return holder4;
            default:
                // getItemViewType returns only the four codes above, so this branch is not reached
                // by the shown code.
                return null;
        }
    }

    public String getInputValue() {
        if (isMultiChoice) {
            // Multi-choice reads the ITEM4 input field and single-choice reads the ITEM2 one.
            // Surrounding spaces are trimmed.
            return holder4.value2.getText().toString().trim();
        } else {
            return holder2.value.getText().toString().trim();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        String text = data.get(position);
        switch (viewType) {
            case ITEM1:
                MyViewHolder viewHolder = (MyViewHolder) holder;
                viewHolder.value.setText(text);
                // Single-choice rows use the check icons, while multi-choice rows below use the
                // multi-choice icons.
                if (checkList.get(position)) {
                    viewHolder.imgCheck.setImageResource(R.mipmap.icon_check_selected);
                } else {
                    viewHolder.imgCheck.setImageResource(R.mipmap.icon_check_normal);
                }

                // The listener captures this bind's position. In single-choice mode a tap selects
                // this row and clears all others.
                viewHolder.item1Root.setOnClickListener(v -> {
                    setChecked(position);
                });

                break;
            case ITEM2:
                MyViewHolder2 viewHolder2 = (MyViewHolder2) holder;

                if (checkList.get(position)) {
                    viewHolder2.imgCheck.setImageResource(R.mipmap.icon_check_selected);
                } else {
                    viewHolder2.imgCheck.setImageResource(R.mipmap.icon_check_normal);
                }

                // For an ITEM2 row the data string is a unit code that is not shown as text; it
                // only picks the unit label. Any other digit string leaves tvUnit as it was.
                String unit = data.get(position);
                switch (unit) {
                    case "1000":
                        viewHolder2.tvUnit.setText("自定义 周（偶数周）");
                        break;
                    case "1010":
                        viewHolder2.tvUnit.setText("min/次");
                        break;
                    case "1001":
                        viewHolder2.tvUnit.setText("次/周");
                        break;
                    case "1011":
                        viewHolder2.tvUnit.setText("周/次");
                        break;
                }

                // Numbers only. The first input type re-sets the text, so it comes before the
                // watcher: a watcher's redraw inside this bind would throw.
                viewHolder2.value.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Each bind replaces the row's watcher, so a reused row fires only the one for its
                // position. Text selects this row; clearing it passes -1, which unchecks every row
                // in single-choice mode.
                viewHolder2.value.removeTextChangedListener(viewHolder2.watcher);
                viewHolder2.value.addTextChangedListener(viewHolder2.watcher = new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().trim().length() > 0) {
                            setChecked(position);
                        } else {
                            setChecked(-1);
                        }
                    }
                });

                // The field takes focus on each bind so the keyboard goes straight to it.
                viewHolder2.value.setFocusable(true);
                viewHolder2.value.setFocusableInTouchMode(true);
                viewHolder2.value.requestFocus();

                break;
            case ITEM3:
                MyViewHolder3 viewHolder3 = (MyViewHolder3) holder;
                viewHolder3.value.setText(text);
                if (checkList.get(position)) {
                    viewHolder3.imgCheck.setImageResource(R.mipmap.icon_multi_choice_selected);
                } else {
                    viewHolder3.imgCheck.setImageResource(R.mipmap.icon_multi_choice_normal);
                }

                // In multi-choice mode a tap toggles only this row's flag.
                viewHolder3.item3Root.setOnClickListener(v -> {
                    setChecked(position);
                });

                break;
            case ITEM4:
                MyViewHolder4 viewHolder4 = (MyViewHolder4) holder;
                viewHolder4.value.setText(text);
                if (checkList.get(position)) {
                    viewHolder4.imgCheck.setImageResource(R.mipmap.icon_multi_choice_selected);
                } else {
                    viewHolder4.imgCheck.setImageResource(R.mipmap.icon_multi_choice_normal);
                }

                // As with ITEM2, the old watcher is removed first so a reused row reports only its
                // current position.
                viewHolder4.value2.removeTextChangedListener(viewHolder4.watcher);
                viewHolder4.value2.addTextChangedListener(viewHolder4.watcher = new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().trim().length() > 0) {
                            // Unlike setChecked, this sets the flag directly: any non-empty text
                            // keeps the row checked and empty text unchecks it. Other rows are
                            // left as they are.
                            setMulticheck(true, position);
                        } else {
                            setMulticheck(false, position);
                        }
                    }
                });

                // The input takes focus on each bind, the same as in ITEM2.
                viewHolder4.value2.setFocusable(true);
                viewHolder4.value2.setFocusableInTouchMode(true);
                viewHolder4.value2.requestFocus();

                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        String item = data.get(position);
        if (isMultiChoice) {
            // Only an exact match of "其它" gets the row with the extra input field.
            if (item.equals("其它")) {
                return ITEM4;
            } else {
                return ITEM3;
            }
        } else {
            // Example: in single-choice mode, "1010" gives ITEM2 and a text label gives ITEM1.
            if (TextUtils.isDigitsOnly(item)) {
                return ITEM2;
            } else {
                return ITEM1;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Each id is the layout resource of the row's view type, so all rows of one type share an
        // id.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM1:
                return R.layout.adapter_score_item_layout;
            case ITEM2:
                return R.layout.adapter_score_item2_layout;
            case ITEM3:
                return R.layout.adapter_multi_choice_item_layout;
            case ITEM4:
                return R.layout.adapter_multi_choice_item_layout2;
        }
        return 0;
    }

    /**
     * Callback contract for a confirm or cancel step: onConfirmClick receives the score string,
     * and onCancelClick defaults to doing nothing.
     */
    public interface OnclickListener {
        void onConfirmClick(String score);

        default void onCancelClick() {
        }
    }

    /**
     * Example: with checkList [true,false,false], setChecked(2) gives [false,false,true] in
     * single-choice mode and [true,false,true] in multi-choice mode. Passing -1 matches no index,
     * so single-choice mode clears every row and multi-choice mode changes nothing.
     */
    private void setChecked(int selPosition) {
        for (int index = 0; index < checkList.size(); index++) {
            if (isMultiChoice) {
                if (index == selPosition) {
                    if (checkList.get(selPosition)) {
                        checkList.set(selPosition, false);
                    } else {
                        checkList.set(selPosition, true);
                    }
                }
            } else {
                if (index == selPosition) {
                    checkList.set(index, true);
                } else {
                    checkList.set(index, false);
                }
            }
        }
        // The full redraw rebinds every visible row, which reattaches its watcher and requests
        // focus again.
        notifyDataSetChanged();
    }

    private void setMulticheck(boolean ischeck, int position) {
        // The position must be a valid index into checkList.
        checkList.set(position, ischeck);
        notifyDataSetChanged();
    }

    /**
     * Holder for ITEM1 rows: a label, a check icon and the clickable root.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgCheck;
        private TextView value;
        private RelativeLayout item1Root;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgCheck = itemView.findViewById(R.id.imgCheck);
            value = itemView.findViewById(R.id.value);
            item1Root = itemView.findViewById(R.id.item1Root);
        }
    }

    /**
     * Holder for ITEM2 rows. watcher keeps the current listener so the next bind can remove it.
     */
    class MyViewHolder2 extends RecyclerView.ViewHolder {
        private ImageView imgCheck;
        private EditText value;
        private TextView tvUnit;
        private SimpleTextWatcher watcher;

        public MyViewHolder2(View itemView) {
            super(itemView);
            imgCheck = itemView.findViewById(R.id.imgCheck);
            value = itemView.findViewById(R.id.value);
            tvUnit = itemView.findViewById(R.id.tvUnit);
        }
    }

    /**
     * Holder for ITEM3 rows: a label, a multi-choice icon and the clickable root.
     */
    class MyViewHolder3 extends RecyclerView.ViewHolder {
        private ImageView imgCheck;
        private TextView value;
        private RelativeLayout item3Root;

        public MyViewHolder3(View itemView) {
            super(itemView);
            imgCheck = itemView.findViewById(R.id.imgCheck);
            value = itemView.findViewById(R.id.value);
            item3Root = itemView.findViewById(R.id.item3Root);
        }
    }

    /**
     * Holder for ITEM4 rows: a label, a multi-choice icon, the value2 input and its current
     * watcher.
     */
    class MyViewHolder4 extends RecyclerView.ViewHolder {
        private ImageView imgCheck;
        private TextView value;
        private EditText value2;
        private RelativeLayout item3Root;
        private SimpleTextWatcher watcher;

        public MyViewHolder4(View itemView) {
            super(itemView);
            imgCheck = itemView.findViewById(R.id.imgCheck);
            value = itemView.findViewById(R.id.value);
            value2 = itemView.findViewById(R.id.value2);
            item3Root = itemView.findViewById(R.id.item3Root);
        }
    }
}

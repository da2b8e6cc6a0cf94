// Stand-in for the AddressPicker library: pick a province, a city and a district from the bundled address.json.
package com.ywp.addresspickerlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddressPickerView extends LinearLayout {
    /** Province -> city -> district names, in file order. */
    private static final String DATA = "com/ywp/addresspickerlib/address.json";

    public interface OnAddressPickerSureListener {
        /** address is the three names joined: province + city + district. */
        void onSureClick(String address, String province, String city, String district);
    }

    private final JSONObject data;
    private final TextView picked;
    private final ListView[] columns = new ListView[3];
    private final String[] selection = new String[3];
    private OnAddressPickerSureListener listener;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        data = load();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout bar = new LinearLayout(context);
        picked = new TextView(context);
        picked.setPadding(padding, padding, padding, padding);
        bar.addView(picked, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setTextColor(Color.parseColor("#2F80ED"));
        sure.setGravity(Gravity.CENTER);
        sure.setPadding(padding, padding, padding, padding);
        sure.setOnClickListener(v -> onSure());
        bar.addView(sure);
        addView(bar);

        LinearLayout lists = new LinearLayout(context);
        for (int i = 0; i < columns.length; i++) {
            final int level = i;
            columns[i] = new ListView(context);
            columns[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            columns[i].setOnItemClickListener((parent, view, position, id) ->
                    choose(level, (String) parent.getItemAtPosition(position)));
            lists.addView(columns[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        addView(lists, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (220 * density)));
        show(0, names(data));
        updatePicked();
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    private static JSONObject load() {
        InputStream stream = AddressPickerView.class.getClassLoader().getResourceAsStream(DATA);
        if (stream == null) {
            throw new IllegalStateException("address data " + DATA + " missing");
        }
        try (InputStream in = stream) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("address data " + DATA + " unreadable", e);
        }
    }

    private static List<String> names(Object level) {
        List<String> names = new ArrayList<>();
        if (level instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) level).keys(); keys.hasNext(); ) {
                names.add(keys.next());
            }
        } else {
            JSONArray array = (JSONArray) level;
            for (int i = 0; i < array.length(); i++) {
                names.add(array.optString(i));
            }
        }
        return names;
    }

    private void show(int level, List<String> items) {
        columns[level].setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, items));
    }

    /** Picking at one level clears the levels below it and lists the next level's names. */
    private void choose(int level, String name) {
        selection[level] = name;
        for (int i = level + 1; i < columns.length; i++) {
            selection[i] = null;
            columns[i].setAdapter(null);
        }
        if (level == 0) {
            show(1, names(data.optJSONObject(name)));
        } else if (level == 1) {
            show(2, names(data.optJSONObject(selection[0]).opt(name)));
        }
        updatePicked();
    }

    private void updatePicked() {
        StringBuilder text = new StringBuilder();
        for (String name : selection) {
            if (name != null) {
                text.append(name);
            }
        }
        picked.setText(text.length() == 0 ? "请选择地区" : text);
    }

    private void onSure() {
        if (selection[2] == null) {
            Toast.makeText(getContext(), "请选择省、市、区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            listener.onSureClick(selection[0] + selection[1] + selection[2], selection[0], selection[1], selection[2]);
        }
    }
}

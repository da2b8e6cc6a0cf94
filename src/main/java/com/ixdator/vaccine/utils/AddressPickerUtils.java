/*
 * Builds and at once shows a bottom-anchored, full-width dialog holding an AddressPickerView and a
 * detail-address field, so constructing the object is all a caller does. When the picker confirms,
 * the picked address and the trimmed detail text are joined and handed to the
 * CountrySelectedCallBack, and the dialog closes. The TextView only supplies the Context.
 */
package com.ixdator.vaccine.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.view.ui.home.vm.PersonInfoViewModel;
import com.ywp.addresspickerlib.AddressPickerView;

public class AddressPickerUtils {

    private AddressPickerView addressView;
    private EditText edtDetailAddress;

    private PersonInfoViewModel.CountrySelectedCallBack callBack;
    private Context context;

    public AddressPickerUtils(TextView tv, PersonInfoViewModel.CountrySelectedCallBack callBack) {

        this.context = tv.getContext();

        this.callBack = callBack;

        initPicker();

    }

    private void initPicker() {

        final Dialog dialog = new Dialog(context, R.style.time_dialog);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_address_picker);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the dialog window to the display's full pixel width, so the bottom sheet spans
        // edge to edge.
        lp.width = dm.widthPixels;
        window.setAttributes(lp);

        addressView = dialog.findViewById(R.id.apvAddress);

        edtDetailAddress = dialog.findViewById(R.id.edtDetailAddress);

        addressView.setOnAddressPickerSure((address, province, city, district) -> {
            String sDetailAddress = edtDetailAddress.getText().toString().trim();
            // Blank or whitespace-only detail text shows a toast and returns without dismissing,
            // so the user stays in the dialog to fill it in.
            if (TextUtils.isEmpty(sDetailAddress)) {
                ToastUtil.show("请填写详细地址（街道门牌号）");
                return;
            }
            // The two strings are joined with no separator between them.
            callBack.setValue(address + sDetailAddress);
            dialog.dismiss();
        });

        dialog.show();

    }

}

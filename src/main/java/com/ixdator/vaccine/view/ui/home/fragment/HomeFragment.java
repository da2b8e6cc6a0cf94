/*
 * Shows the home screen bound to HomeViewModel. On view creation it binds the view model, hooks
 * the error layout to the view model's onError stream, subscribes to getDataOver to recolour the
 * partition address, and colours the two legal provision texts. Tapping the error layout reloads
 * the user info and hides the layout.
 */
package com.ixdator.vaccine.view.ui.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IABindingFragment;
import com.ixdator.vaccine.databinding.FragmentHomeBinding;
import com.ixdator.vaccine.view.ui.home.vm.HomeViewModel;

/**
 * description 首页
 */
public class HomeFragment extends IABindingFragment<HomeViewModel, FragmentHomeBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public HomeViewModel createViewModel() {
        return createViewModel(HomeViewModel.class);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataBinding.setViewModel(viewModel);
        setErrorLayout();

        titleUtil.initTitle(0, "首页");
        setObserver();
        String legalProvisionsStr = dataBinding.legalProvisions.getText().toString().trim();
        String legalProvisions2Str = dataBinding.legalProvisions2.getText().toString().trim();
        setColor(legalProvisionsStr, dataBinding.legalProvisions);
        setColor(legalProvisions2Str, dataBinding.legalProvisions2);
    }

    /**
     * Colours the first character yellow and the rest grey, so the text must hold at least one
     * character; a five-character text gets yellow on index 0 and grey on 1 to 4.
     */
    private void setColor(String result, TextView view) {
        SpannableString spannableString = new SpannableString(result);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD05C")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 1, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    private void setObserver() {
        // The address label is coloured only after the user data has arrived, once the pending
        // bindings have put the final text in place.
        viewModel.getDataOver.observe(this, s -> {
            dataBinding.executePendingBindings();
            String addressStr = dataBinding.partitionAddress.getText().toString();
            SpannableString spannableString = new SpannableString(addressStr);
            // The label up to and including the first full-width colon is light grey and the value
            // after it darker; with no colon the whole text gets the darker grey.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, addressStr.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), addressStr.indexOf("：") + 1, addressStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.partitionAddress.setText(spannableString);
        });
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // If this load then reports noData or error through onError, the observer set up below
        // shows the layout again.
        viewModel.getUserInfo();
        errorLayout.setErrorLayoutGone();
    }

    @Override
    public void setErrorLayout() {
        super.setErrorLayout();
        // Maps the error signal to the layout's content: noData to 0, error to 2, and any other
        // value hides the layout.
        viewModel.onError.observe(this, s -> {
            if (TextUtils.equals(s, "noData")) {
                errorLayout.setErrorContent(0);
            } else if (TextUtils.equals(s, "error")) {
                errorLayout.setErrorContent(2);
            } else {
                errorLayout.setErrorLayoutGone();
            }
        });
    }
}

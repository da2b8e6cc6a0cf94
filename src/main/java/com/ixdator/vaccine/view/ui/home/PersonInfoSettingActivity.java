/*
 * Shows the user's personal information screen, bound to PersonInfoViewModel, in one of two modes
 * chosen by the integer intent extra entry_type. onCreate binds the view model, reads that extra,
 * sets the clickable and non-clickable button backgrounds, asks the view model to load the user
 * info and copies the mode into it. Activity results are handed to the view model, and the camera
 * native helper is released when the activity is destroyed.
 */
package com.ixdator.vaccine.view.ui.home;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IABindingActivity;
import com.ixdator.vaccine.databinding.ActivityPersonInfoBinding;
import com.ixdator.vaccine.utils.TitleUtil;
import com.ixdator.vaccine.view.ui.home.vm.PersonInfoViewModel;

/**
 * description 个人信息界面
 */
public class PersonInfoSettingActivity extends IABindingActivity<PersonInfoViewModel, ActivityPersonInfoBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public PersonInfoViewModel createViewModel() {
        return createViewModel(PersonInfoViewModel.class);
    }

    /**
     * Mode read from the launching intent; it stays 0 when there is no intent or the extra is
     * missing.
     */
    private int entryType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding.setViewModel(viewModel);
        // Must run before entryType is copied into the view model below, or the view model would
        // always see 0.
        getTrans();
        initRes();
        viewModel.getUserInfo();
        viewModel.entryType.set(entryType);
        // Mode 1 gets a title with a back text on the left and removes the compound drawables from
        // five rows; every other value gets a plain title and initialises the camera helper.
        if (1 == entryType){
            titleUtil.initTitle(TitleUtil.LEFT_TEXT,"个人信息");
            titleUtil.setLeftText("返回");
            dataBinding.tvHouseAddress.setCompoundDrawables(null,null,null,null);
            dataBinding.tvPartitionSite.setCompoundDrawables(null,null,null,null);
            dataBinding.tvIsolate.setCompoundDrawables(null,null,null,null);
            dataBinding.tvSymptom.setCompoundDrawables(null,null,null,null);
            dataBinding.tvGroup.setCompoundDrawables(null,null,null,null);
        }else {
            titleUtil.initTitle(0,"个人信息完善");
            viewModel.initCameraNativeHelper();
        }
    }

    private void initRes(){
        dataBinding.setCanClickBgId(R.drawable.selector_common_btn);
        dataBinding.setCanntClickBgId(R.drawable.shape_5radius_main_bg_notclickable);
    }

    private void getTrans(){
        Intent intent = getIntent();
        if (intent != null){
            this.entryType = intent.getIntExtra("entry_type",0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unchanged, so the view model does the actual handling.
        viewModel.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        // 释放内存资源
        CameraNativeHelper.release();
        super.onDestroy();
    }
}

/*
 * Base for Spinner selection listeners: it supplies an empty onNothingSelected, so subclasses
 * implement only onItemSelected, which stays abstract.
 */
package com.ixdator.vaccine.base;

import android.view.View;
import android.widget.AdapterView;

/**
 * ========================================================
 * Describe: Spinner选择监听器
 * ========================================================
 */
public abstract class OnItemSelectedCallBack implements AdapterView.OnItemSelectedListener{
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public abstract void onItemSelected(AdapterView<?> parent, View view, int position, long id);
}

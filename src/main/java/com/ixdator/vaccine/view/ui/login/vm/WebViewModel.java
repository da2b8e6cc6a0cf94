/*
 * Holds only the page title as an observable field, which WebFragment fills from its arguments for
 * the bound layout to display.
 */
package com.ixdator.vaccine.view.ui.login.vm;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.ixdator.vaccine.base.databind.IACommonViewModel;
import com.ixdator.vaccine.base.databind.IAViewModel;

public class WebViewModel extends IAViewModel {
    public ObservableField<String> title = new ObservableField<>();

    public WebViewModel(Application application, IACommonViewModel commonViewModel) {
        super(application, commonViewModel);
    }
}

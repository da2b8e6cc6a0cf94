/*
 * Adds no state or behavior of its own; the constructor only hands the application and the shared
 * common view model to IAViewModel.
 */
package com.ixdator.vaccine.view.ui.home.vm;

import android.app.Application;

import com.ixdator.vaccine.base.databind.IACommonViewModel;
import com.ixdator.vaccine.base.databind.IAViewModel;

public class GuardInforViewModel extends IAViewModel {
    public GuardInforViewModel(Application application, IACommonViewModel iaCommonViewModel) {
        super(application, iaCommonViewModel);
    }
}

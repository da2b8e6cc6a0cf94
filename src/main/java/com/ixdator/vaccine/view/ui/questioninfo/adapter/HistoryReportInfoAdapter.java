/*
 * Binds each row of the history list to its own HistoryRportInforInfoViewModel. Each row's data
 * item is itself a list of DayInfoEntity. The row's view model is created through the provider
 * when the row is bound, and then it receives two views from the row layout together with that
 * row's list.
 */
package com.ixdator.vaccine.view.ui.questioninfo.adapter;

import androidx.lifecycle.ViewModelProvider;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IABindingListAdapter;
import com.ixdator.vaccine.databinding.AdapterHistoryReportInfoItemBinding;
import com.ixdator.vaccine.io.entity.DayInfoEntity;
import com.ixdator.vaccine.view.ui.questioninfo.vm.HistoryRportInforInfoViewModel;

import java.util.List;

public class HistoryReportInfoAdapter extends IABindingListAdapter<AdapterHistoryReportInfoItemBinding, List<DayInfoEntity>> {

    public HistoryReportInfoAdapter(ViewModelProvider viewModelProvider) {
        super(viewModelProvider);
    }

    @Override
    protected void bindingViewModel(AdapterHistoryReportInfoItemBinding binding, int position) {
        // A view model is created for every binding, so a row does not share its view model with
        // other rows.
        binding.setViewModel(createViewModel(binding, HistoryRportInforInfoViewModel.class));
    }

    @Override
    protected void bindingData(AdapterHistoryReportInfoItemBinding binding, List<DayInfoEntity> data, int position) {
        // binding.getViewModel() relies on the view model set in bindingViewModel, so that step
        // must come first.
        binding.getViewModel().setData(binding.temp1, binding.temp2, data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_history_report_info_item;
    }
}

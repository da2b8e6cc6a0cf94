/*
 * RecyclerView adapter base in which each row is a data-binding layout chosen by view type. A view
 * model is attached when the row is created, and data is bound per position. Row view models come
 * from a shared ViewModelProvider keyed by the binding's toString. setData and addData replace or
 * append to the list, and the isRefresh flag decides which.
 */
package com.ixdator.vaccine.base.databind;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class IABindingListAdapter<VDB extends ViewDataBinding, T>
        extends RecyclerView.Adapter<IABindingListAdapter.BindingHolder<VDB>> {

    protected final ViewModelProvider viewModelProvider;
    protected List<T> listData;
    /**
     * When true, the next addData replaces the list. setData clears the flag, so later addData
     * calls append until setRefresh(true) is called again.
     */
    protected boolean isRefresh = true;

    public IABindingListAdapter(ViewModelProvider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public void setRefresh(boolean refresh) {
        this.isRefresh = refresh;
    }

    public void setData(List<T> listData) {
        // Keeps the caller's list reference itself, and addData later appends into that same list.
        this.listData = listData;
        this.isRefresh = false;
        notifyDataSetChanged();
    }

    public List<T> getListData() {
        return listData;
    }

    public void addData(List<T> listData) {
        if (listData == null) {
            return;
        }
        // With 10 rows and isRefresh false, adding 5 appends them at positions 10 to 14 and
        // notifies just that range. With a null or empty current list, or isRefresh true, the 5
        // replace the list and everything is redrawn.
        if (this.listData == null || this.listData.size() == 0 || isRefresh) {
            setData(listData);
        } else {
            int positionStart = this.listData.size();
            int itemCount = listData.size();
            this.listData.addAll(listData);
            notifyItemRangeInserted(positionStart, itemCount);
        }

    }

    protected <VM extends IAViewModel> VM createViewModel(VDB dataBinding, Class<VM> viewModelClass) {
        // Keyed by dataBinding.toString(), so bindings whose strings differ get separate view
        // models from the provider.
        return viewModelProvider.get(dataBinding.toString(), viewModelClass);
    }

    @NonNull
    @Override
    public BindingHolder<VDB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VDB dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutId(viewType),
                parent,
                false);
        bindingViewModel(dataBinding, viewType);
        return new BindingHolder<>(dataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<VDB> holder, int position) {
        bindingData(holder.binding, getItem(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<VDB> holder, int position, @NonNull List<Object> payloads) {
        // Subclasses return true when they handled the payloads. Otherwise, including the default
        // false, a full rebind runs.
        if (!bindingDataPayloads(holder.binding, getItem(position), position, payloads)){
            onBindViewHolder(holder,position);
        }
    }

    @Override
    public int getItemCount() {
        return listData != null ? listData.size() : 0;
    }

    protected T getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is at or past its
        // end.
        return listData != null && listData.size() > position ? listData.get(position) : null;
    }

    protected abstract void bindingData(VDB viewDataBinding, T item, int position);

    protected boolean bindingDataPayloads(VDB viewDataBinding, T item, int position, List<Object> payloads) {
        return false;
    }

    protected abstract void bindingViewModel(VDB viewDataBinding, int viewType);

    @LayoutRes
    protected abstract int getLayoutId(int viewType);

    public static class BindingHolder<VDB extends ViewDataBinding> extends RecyclerView.ViewHolder {

        public VDB binding;

        BindingHolder(VDB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}

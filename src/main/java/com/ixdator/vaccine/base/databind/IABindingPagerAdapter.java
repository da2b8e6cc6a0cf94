/*
 * PagerAdapter base that inflates a data-binding page for each position, attaches a view model and
 * binds the item. The binding and position are wrapped in a CommonItem, which the pager keeps as
 * the page key. Pages are matched to keys by binding root and removed from the container on
 * destroy. getItemPosition decides, after notifyDataSetChanged, whether each page stays or goes.
 */
package com.ixdator.vaccine.base.databind;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class IABindingPagerAdapter<T> extends PagerAdapter {

    protected final ViewModelProvider viewModelProvider;
    protected List<T> listData;

    public IABindingPagerAdapter(ViewModelProvider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public void setData(List<T> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    protected <VM extends IAViewModel> VM createViewModel(ViewDataBinding dataBinding, Class<VM> viewModelClass) {
        // Keyed by the binding's toString in the shared provider, so each inflated page gets its
        // own view model.
        return viewModelProvider.get(dataBinding.toString(), viewModelClass);
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    public T getItem(int position) {
        // Unlike getCount, this assumes listData is set and the position is in range.
        return listData.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot true adds the page view to the container here. The layout id uses position
        // modulo the list size, which equals the position while it is below the size, while
        // bindingData gets the unreduced position.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                getItemLayoutId(position % listData.size()),
                container,
                true);
        bindingViewModel(dataBinding, position);
        bindingData(dataBinding, getItem(position), position);
        return new CommonItem(dataBinding, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the CommonItem returned by instantiateItem.
        CommonItem commonItem = (CommonItem)object;
        container.removeView(commonItem.dataBinding.getRoot());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        CommonItem commonItem = (CommonItem)object;
        return view == commonItem.dataBinding.getRoot();
    }

    @Override
    public int getItemPosition(Object object) {
        CommonItem commonItem = (CommonItem)object;
        // Pages still in range are rebound in place; pages past a shrunk list are removed.
        if (commonItem.position >= getCount()) {
            return POSITION_NONE;
        }
        // Example: if the list shrinks from 5 to 3, the pages at 3 and 4 return POSITION_NONE and
        // are destroyed, while pages 0 to 2 are rebound with their new items. Returning super's
        // POSITION_UNCHANGED keeps those pages in place.
        bindingData(commonItem.dataBinding, getItem(commonItem.position), commonItem.position);
        return super.getItemPosition(object);
    }


    protected abstract void bindingData(ViewDataBinding viewDataBinding, T item, int position);

    protected abstract void bindingViewModel(ViewDataBinding viewDataBinding, int position);

    @LayoutRes
    protected abstract int getItemLayoutId(int position);

    class CommonItem {
        ViewDataBinding dataBinding;
        int position;

        public CommonItem(ViewDataBinding dataBinding, int position) {
            this.dataBinding = dataBinding;
            this.position = position;
        }
    }
}

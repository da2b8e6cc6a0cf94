/*
 * Data binding adapters that configure RecyclerViews and ViewPagers from layout attributes. The
 * list-data adapters set a layout manager and hand the list to an adapter already attached to the
 * view, cast to IABindingListAdapter or IABindingPagerAdapter; an adapter of another type fails
 * with ClassCastException. The divider adapters add a decoration only while the view has none, so
 * rebinding does not stack them.
 */
package com.ixdator.vaccine.base.databind;

import android.graphics.drawable.ColorDrawable;

import androidx.annotation.DimenRes;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.utils.ResourceUtil;
import com.ixdator.vaccine.widget.DividerGridItemDecoration;
import com.ixdator.vaccine.widget.LinearLayoutColorDivider;

import java.util.List;

public class ListBinding {
    @BindingAdapter(value = {"itemDataVertical", "orientation"})
    public static <VDB extends ViewDataBinding, T> void setListData(RecyclerView listView, List<T> data, int orientation/*0:纵向滚动；1：横向滚动*/) {

        // A new manager is built on every call, so each data change also replaces the layout
        // manager; orientation 0 is vertical and any other value is horizontal.
        LinearLayoutManager manager = new LinearLayoutManager(listView.getContext());
        if (orientation == 0) {
            manager.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        listView.setLayoutManager(manager);
        IABindingListAdapter<VDB, T> adapter = (IABindingListAdapter<VDB, T>) listView.getAdapter();
        // With no adapter attached yet, the data is silently dropped, so the adapter must be set
        // before this binding runs.
        if (adapter != null) {
            adapter.setData(data);
        }

    }

    @BindingAdapter(value = {"addItemDataVertical"})
    public static <VDB extends ViewDataBinding, T> void addListData(RecyclerView listView, List<T> data) {
        IABindingListAdapter<VDB, T> adapter = (IABindingListAdapter<VDB, T>) listView.getAdapter();
        // Passes the list to addData instead of setData, and unlike the other list adapters it
        // sets no layout manager.
        adapter.addData(data);
    }

    @BindingAdapter(value = {"pagerData"})
    public static <T> void setListData(ViewPager viewPager, List<T> data) {
        IABindingPagerAdapter<T> adapter = (IABindingPagerAdapter<T>) viewPager.getAdapter();
        adapter.setData(data);
    }

    @BindingAdapter(value = {"gridItemData", "spanCount"})
    public static <VDB extends ViewDataBinding, T> void setGrideListData(RecyclerView listView, List<T> data, int spanCount) {
        // GridLayoutManager throws IllegalArgumentException for a spanCount below 1.
        GridLayoutManager gridLayoutManager =  new GridLayoutManager(listView.getContext(),spanCount);
        listView.setLayoutManager(gridLayoutManager);
        IABindingListAdapter<VDB, T> adapter = (IABindingListAdapter<VDB, T>) listView.getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.setData(data);
    }

    @BindingAdapter(value = {"pagerData"})
    public static <T> void setPagerData(ViewPager viewPager, List<T> data) {
        IABindingPagerAdapter adapter = (IABindingPagerAdapter) viewPager.getAdapter();
        adapter.setData(data);
    }

    @BindingAdapter(value = {"appVerticalSpace", "appHorizontalSpace"}, requireAll = false)
    public static void setGrideDivider(RecyclerView recyclerView, @DimenRes int verticalSpace,  @DimenRes int horizontalSpace) {
        // Both divider adapters share this count check, so on one RecyclerView whichever runs
        // first wins and the other adds nothing. With requireAll false, an omitted space attribute
        // arrives as 0.
        if (recyclerView.getItemDecorationCount() == 0) {
            DividerGridItemDecoration gridDivider = new DividerGridItemDecoration(new ColorDrawable(ResourceUtil.getColor(R.color.white)));
            gridDivider.setHeight(recyclerView.getContext(),verticalSpace);
            gridDivider.setWidth(recyclerView.getContext(),horizontalSpace);
            recyclerView.addItemDecoration(gridDivider);
        }
    }

    @BindingAdapter(value = {"horSpace", "verticalSpace", "backgroudSpace"}, requireAll = false)
    public static void setLinearDivider(RecyclerView recyclerView, int horSpace, int verticalSpace, String color) {
        if (recyclerView.getItemDecorationCount() == 0) {
            // Inserted at index 0, so it is drawn before decorations added later. An omitted
            // backgroudSpace arrives as null and an omitted space as 0.
            recyclerView.addItemDecoration(new LinearLayoutColorDivider(color
                    ,horSpace
                    ,verticalSpace),
                    0);
        }
    }

    @BindingAdapter(value = {"gerdeLayoutManager"})
    public static void setGrideLayoutManager(RecyclerView recyclerView, int spanCount) {
        // Replaces any existing layout manager; spanCount must be at least 1.
        GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(),spanCount);
        recyclerView.setLayoutManager(manager);
    }

}

/*
 * Robolectric tests that drive ListBinding's static helpers the way a binding would, on a
 * RecyclerView or ViewPager added to a started LoginActivity's content, and then read back the
 * laid-out children. Rows and Pages are minimal adapters: each inflates adapter_calendar_item,
 * writes its string item into the calendar text view and gives the binding a view model from the
 * provider built in setUp. Each test builds its view, hands it to ListBinding, then calls show,
 * which attaches the view at full size and runs the main looper so that queued layout and binding
 * work finishes before the assertions read the children.
 */
package com.ixdator.vaccine.base.databind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.databinding.AdapterCalendarItemBinding;
import com.ixdator.vaccine.view.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** ListBinding's adapters as a binding calls them, on lists and pagers shown in an activity. */
@RunWith(RobolectricTestRunner.class)
public class ListBindingTest {
    private LoginActivity activity;
    /**
     * Both adapters take this provider, so every view model they create for a row or page comes
     * from it.
     */
    private ViewModelProvider provider;

    @Before
    public void setUp() {
        // The activity and provider are rebuilt before each test, so no rows, pages or view models
        // carry over between tests.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        provider = IAViewModelProviders.of(activity, activity.getWSCommonViewModel());
    }

    /** A row (or page) of adapter_calendar_item showing its item, with its own view model. */
    static class Rows extends IABindingListAdapter<AdapterCalendarItemBinding, String> {
        Rows(ViewModelProvider provider) {
            super(provider);
        }

        @Override
        protected void bindingViewModel(AdapterCalendarItemBinding binding, int viewType) {
            // One view model is requested per binding; the vertical list test checks that two rows
            // do not share an instance.
            binding.setViewModel(createViewModel(binding, IAViewModel.class));
        }

        @Override
        protected void bindingData(AdapterCalendarItemBinding binding, String item, int position) {
            // The item string lands in the calendar view, which is where text() reads it back.
            binding.calendar.setText(item);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.adapter_calendar_item;
        }
    }

    /**
     * Pager counterpart of Rows; the binding arrives untyped here, so each hook casts it to the
     * calendar item binding before use.
     */
    static class Pages extends IABindingPagerAdapter<String> {
        Pages(ViewModelProvider provider) {
            super(provider);
        }

        @Override
        protected void bindingViewModel(ViewDataBinding binding, int position) {
            ((AdapterCalendarItemBinding) binding).setViewModel(createViewModel(binding, IAViewModel.class));
        }

        @Override
        protected void bindingData(ViewDataBinding binding, String item, int position) {
            ((AdapterCalendarItemBinding) binding).calendar.setText(item);
        }

        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.adapter_calendar_item;
        }
    }

    @Test
    public void aVerticalListShowsItsRowsSpacedByOneColouredDivider() {
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(new Rows(provider));
        ListBinding.setListData(list, new ArrayList<>(Arrays.asList("1", "2")), 0);
        // Appending "3" after the first two items must yield three rows, with "3" as the last
        // child.
        ListBinding.addListData(list, Arrays.asList("3"));
        ListBinding.setLinearDivider(list, 0, 10, "#E5E5E5");
        // The divider is set twice on purpose: the count check below expects one decoration, so a
        // repeated call must not stack a second divider.
        ListBinding.setLinearDivider(list, 0, 10, "#E5E5E5");
        show(list);

        assertEquals(1, list.getItemDecorationCount());
        assertEquals(3, list.getChildCount());
        assertEquals("3", text(list.getChildAt(2)));
        // The 10 px divider is the gap between rows: row 1 starts exactly 10 px below the bottom
        // of row 0.
        assertEquals(list.getChildAt(0).getBottom() + 10, list.getChildAt(1).getTop());
        // The last row gets no divider under it.
        assertEquals(0, list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(2)));
        assertNotSame(viewModel(list.getChildAt(0)), viewModel(list.getChildAt(1)));
    }

    @Test
    public void aGridLeavesGapsRightOfAllButTheLastColumnAndBelowAllButTheLastRow() {
        RecyclerView grid = new RecyclerView(activity);
        grid.setAdapter(new Rows(provider));
        // Five items in three columns lay out as row one holding children 0 to 2 and row two
        // holding children 3 and 4.
        ListBinding.setGrideListData(grid, Arrays.asList("1", "2", "3", "4", "5"), 3);
        // Platform dimension resources stand in for the gap sizes, so the expected pixel values
        // can be read back below.
        ListBinding.setGrideDivider(grid, android.R.dimen.app_icon_size, android.R.dimen.notification_large_icon_height);
        show(grid);

        int vertical = activity.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        int horizontal = activity.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        RecyclerView.LayoutManager manager = grid.getLayoutManager();
        assertEquals(5, grid.getChildCount());
        // Child 1 sits in the middle column and gets the horizontal gap; child 2 is in the last
        // column and gets none.
        assertEquals(horizontal, manager.getRightDecorationWidth(grid.getChildAt(1)));
        assertEquals(0, manager.getRightDecorationWidth(grid.getChildAt(2)));
        // Child 2 is in the first row and gets the vertical gap below it; child 3 is in the last
        // row and gets none.
        assertEquals(vertical, manager.getBottomDecorationHeight(grid.getChildAt(2)));
        assertEquals(0, manager.getBottomDecorationHeight(grid.getChildAt(3)));
        // The vertical gap is what separates the two rows: child 3 starts that far below the
        // bottom of child 0.
        assertEquals(grid.getChildAt(0).getBottom() + vertical, grid.getChildAt(3).getTop());
    }

    @Test
    public void aPagerShowsABoundPagePerItemAndRebindsThemForNewData() {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new Pages(provider));
        ListBinding.setListData(pager, Arrays.asList("a", "b", "c"));
        show(pager);
        // A ViewPager keeps the current page plus one neighbour on each side by default, so at
        // page 0 only pages "a" and "b" are children.
        assertEquals(2, pager.getChildCount());
        assertEquals("a", text(pager.getChildAt(0)));
        assertEquals("b", text(pager.getChildAt(1)));

        // New data replaces the old rather than appending to it: the count drops to two, and the
        // existing page views show "x" and "y" after the next layout.
        ListBinding.setPagerData(pager, Arrays.asList("x", "y"));
        layout();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("x", text(pager.getChildAt(0)));
        assertEquals("y", text(pager.getChildAt(1)));
    }

    @Test
    public void aFragmentPagerTakesANewListOfPages() {
        ViewPager pager = new ViewPager(activity);
        // A fragment pager adapter adds its page fragments to the container with the pager's id,
        // so the pager needs an id before it gets the adapter.
        pager.setId(View.generateViewId());
        IAFragmentPagerAdapter adapter = new IAFragmentPagerAdapter(activity.getSupportFragmentManager());
        adapter.setmDataList(Arrays.asList(new Fragment(), new Fragment()));
        pager.setAdapter(adapter);
        show(pager);

        adapter.setmDataList(Arrays.asList(new Fragment(), new Fragment(), new Fragment()));
        layout();
        // ViewPager clamps the current item to the adapter's count, so landing on index 2 proves
        // that the adapter reports the new three-page list.
        pager.setCurrentItem(2, false);
        layout();
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * Attaches the view at full size in the activity's content and lays it out, so children exist
     * before the assertions read them.
     */
    private void show(View view) {
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout();
    }

    private static void layout() {
        // Robolectric's paused main looper only runs posted work when told to; advancing it by 100
        // ms runs pending layout passes and any task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View row) {
        // Reads the calendar text of a row or page, which the adapters filled from the item.
        return ((TextView) row.findViewById(R.id.calendar)).getText().toString();
    }

    private static IAViewModel viewModel(View row) {
        // Looks up the binding attached to a row's root view and returns its view model, so
        // instances can be compared per row.
        return ((AdapterCalendarItemBinding) androidx.databinding.DataBindingUtil.getBinding(row)).getViewModel();
    }
}

/*
 * Maps layout resource ids and view tags to the binding classes of fourteen layouts. getDataBinder
 * first turns a layout id into a local constant through a sparse table. It then checks the view's
 * tag against the expected "layout/<name>_0" string before building the matching binding.
 * getLayoutId goes the other way, from tag string to layout id, and convertBrIdToString maps BR
 * field ids back to names. Both reverse tables live in nested holder classes, so each is filled
 * only on first use.
 */
package com.ixdator.vaccine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdator.vaccine.databinding.ActivityBreathingExerciseDetailBindingImpl;
import com.ixdator.vaccine.databinding.ActivityDayReportHistoryInfoBindingImpl;
import com.ixdator.vaccine.databinding.ActivityLoginBindingImpl;
import com.ixdator.vaccine.databinding.ActivityMainBindingImpl;
import com.ixdator.vaccine.databinding.ActivityPersonInfoBindingImpl;
import com.ixdator.vaccine.databinding.AdapterCalendarItemBindingImpl;
import com.ixdator.vaccine.databinding.AdapterHistoryReportInfoItemBindingImpl;
import com.ixdator.vaccine.databinding.FragmentDayReportBindingImpl;
import com.ixdator.vaccine.databinding.FragmentGuardInfoBindingImpl;
import com.ixdator.vaccine.databinding.FragmentHomeBindingImpl;
import com.ixdator.vaccine.databinding.FragmentReportBindingImpl;
import com.ixdator.vaccine.databinding.FragmentWaveMonitoringBindingImpl;
import com.ixdator.vaccine.databinding.FragmentWebBindingImpl;
import com.ixdator.vaccine.databinding.LayoutRealTimeDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can stand
   * for "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYBREATHINGEXERCISEDETAIL = 1;

  private static final int LAYOUT_ACTIVITYDAYREPORTHISTORYINFO = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYPERSONINFO = 5;

  private static final int LAYOUT_ADAPTERCALENDARITEM = 6;

  private static final int LAYOUT_ADAPTERHISTORYREPORTINFOITEM = 7;

  private static final int LAYOUT_FRAGMENTDAYREPORT = 8;

  private static final int LAYOUT_FRAGMENTGUARDINFO = 9;

  private static final int LAYOUT_FRAGMENTHOME = 10;

  private static final int LAYOUT_FRAGMENTREPORT = 11;

  private static final int LAYOUT_FRAGMENTWAVEMONITORING = 12;

  private static final int LAYOUT_FRAGMENTWEB = 13;

  private static final int LAYOUT_LAYOUTREALTIMEDATA = 14;

  /**
   * Keys are layout ids and values are the local constants above; the capacity matches the
   * fourteen entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_breathing_exercise_detail, LAYOUT_ACTIVITYBREATHINGEXERCISEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_day_report_history_info, LAYOUT_ACTIVITYDAYREPORTHISTORYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_info, LAYOUT_ACTIVITYPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_calendar_item, LAYOUT_ADAPTERCALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_history_report_info_item, LAYOUT_ADAPTERHISTORYREPORTINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_report, LAYOUT_FRAGMENTDAYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guard_info, LAYOUT_FRAGMENTGUARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report, LAYOUT_FRAGMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wave_monitoring, LAYOUT_FRAGMENTWAVEMONITORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_real_time_data, LAYOUT_LAYOUTREALTIMEDATA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_login maps to 3, while a layout id not in the table maps to 0
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag decides which variant of the layout the view came from; with no tag no binding can
      // be chosen, so this is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case makes the same check: only the tag ending in _0 is accepted, and any other tag
      // for a known layout throws with the received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBREATHINGEXERCISEDETAIL: {
          if ("layout/activity_breathing_exercise_detail_0".equals(tag)) {
            return new ActivityBreathingExerciseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_breathing_exercise_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAYREPORTHISTORYINFO: {
          if ("layout/activity_day_report_history_info_0".equals(tag)) {
            return new ActivityDayReportHistoryInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_day_report_history_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // For example, a view with tag "layout/activity_main_0" gets an ActivityMainBindingImpl,
        // while the same layout id with tag "layout/activity_main_1" throws
        // IllegalArgumentException.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONINFO: {
          if ("layout/activity_person_info_0".equals(tag)) {
            return new ActivityPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person_info is invalid. Received: " + tag);
        }
        // Adapter item layouts go through the same tag check as activity and fragment layouts.
        case  LAYOUT_ADAPTERCALENDARITEM: {
          if ("layout/adapter_calendar_item_0".equals(tag)) {
            return new AdapterCalendarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_calendar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHISTORYREPORTINFOITEM: {
          if ("layout/adapter_history_report_info_item_0".equals(tag)) {
            return new AdapterHistoryReportInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_history_report_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAYREPORT: {
          if ("layout/fragment_day_report_0".equals(tag)) {
            return new FragmentDayReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_day_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUARDINFO: {
          if ("layout/fragment_guard_info_0".equals(tag)) {
            return new FragmentGuardInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guard_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORT: {
          if ("layout/fragment_report_0".equals(tag)) {
            return new FragmentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAVEMONITORING: {
          if ("layout/fragment_wave_monitoring_0".equals(tag)) {
            return new FragmentWaveMonitoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wave_monitoring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        // Last of the fourteen cases; no other local id can reach the switch, because the lookup
        // holds only the values 1 to 14.
        case  LAYOUT_LAYOUTREALTIMEDATA: {
          if ("layout/layout_real_time_data_0".equals(tag)) {
            return new LayoutRealTimeDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_real_time_data is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from this mapper's table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null on every path that does not throw: a null or empty array, a layout id not in
    // the table, or a tagged first view; only an untagged first view raises an error.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same "no layout" value the sparse lookup uses, and skips loading the
    // holder class.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_home_0" gives R.layout.fragment_home, while
    // "layout/fragment_home_1" gives 0 since only _0 tags are stored.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id without an entry; the stored ids 0 to 5 and their names mirror the
    // BR constants.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a one-element list holding a new base adapters mapper instance on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built on the first convertBrIdToString call, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "realTimeViewModel");
      sKeys.put(2, "canntClickBgId");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "canClickBgId");
      sKeys.put(5, "loginViewModel");
    }
  }

  /**
   * Holder class for the tag-to-layout-id map, built on the first getLayoutId call with a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder accepts, so a tag that passes there maps back
     * here to its layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_breathing_exercise_detail_0", R.layout.activity_breathing_exercise_detail);
      sKeys.put("layout/activity_day_report_history_info_0", R.layout.activity_day_report_history_info);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_person_info_0", R.layout.activity_person_info);
      sKeys.put("layout/adapter_calendar_item_0", R.layout.adapter_calendar_item);
      sKeys.put("layout/adapter_history_report_info_item_0", R.layout.adapter_history_report_info_item);
      sKeys.put("layout/fragment_day_report_0", R.layout.fragment_day_report);
      sKeys.put("layout/fragment_guard_info_0", R.layout.fragment_guard_info);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_report_0", R.layout.fragment_report);
      sKeys.put("layout/fragment_wave_monitoring_0", R.layout.fragment_wave_monitoring);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      sKeys.put("layout/layout_real_time_data_0", R.layout.layout_real_time_data);
    }
  }
}

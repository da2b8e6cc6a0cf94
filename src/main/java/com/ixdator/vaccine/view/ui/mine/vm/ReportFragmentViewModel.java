/*
 * A view model that loads the signed-in person's report dates over HTTP and publishes them through
 * liveData as calendar entries. getReportData sends the person id. On success it maps each
 * returned list item to a DateStatusEntity holding the date in milliseconds, a fixed status and
 * the sleep and activity values. A missing or empty list publishes null and shows a toast. A
 * failed call only shows the server message. The three ObservableFields are bindable view state,
 * and dataChangeStatus starts with an icon resource id set by the constructor.
 */
package com.ixdator.vaccine.view.ui.mine.vm;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IACommonViewModel;
import com.ixdator.vaccine.base.databind.IAViewModel;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.io.entity.HttpResult;
import com.ixdator.vaccine.io.entity.TotalReportData;
import com.ixdator.vaccine.io.http.DialogObserver;
import com.ixdator.vaccine.io.http.HttpClient;
import com.ixdator.vaccine.utils.TimeUtil;
import com.ixdator.vaccine.utils.ToastUtil;
import com.wefika.calendar.utils.DateStatusEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportFragmentViewModel extends IAViewModel {
    public ObservableField<String> date = new ObservableField<>();
    public ObservableField<Integer> dataChangeStatus = new ObservableField<>();
    public ObservableField<Integer> reportType = new ObservableField<>();

    public final MutableLiveData<List<DateStatusEntity>> liveData = new MutableLiveData<>();

    public ReportFragmentViewModel(Application application, IACommonViewModel wComViewModel) {
        super(application, wComViewModel);
        // dataChangeStatus holds a drawable resource id rather than text, so the binding starts
        // with the open-date icon before any request runs.
        dataChangeStatus.set(R.mipmap.icon_date_open);
    }

    //获取日报类型数据
    public void getReportData() {
        Map<String, String> map = new HashMap<>();
        map.put("personZid", UserManager.getInstance().getPersonZid());
        // The DialogObserver reports the outcome through onNext with an isOk flag, so both success
        // and failure arrive in the same callback below.
        HttpClient.getInstance().getReportData(map)
                .subscribe(new DialogObserver<HttpResult<TotalReportData>>() {
                    @Override
                    public void onNext(HttpResult<TotalReportData> httpResult, boolean isOk) {
                        if (isOk) {
                            TotalReportData totalReportData = httpResult.getData();
                            if (null != totalReportData) {
                                List<TotalReportData.ListBean> dataList = totalReportData.getList();
                                List<DateStatusEntity> entityList = new ArrayList<>();
                                // A null list and an empty list are handled alike. Publishing
                                // null, rather than an empty list, tells observers there is
                                // nothing to mark, so they must accept a null value.
                                if (null == dataList || dataList.size() == 0) {
                                    liveData.setValue(null);
                                    ToastUtil.show("数据为空，没有报告");
                                } else {
                                    for (int index = 0; index < dataList.size(); index++) {
                                        TotalReportData.ListBean temp = dataList.get(index);
                                        DateStatusEntity dateStatusEntity = new DateStatusEntity();
                                        // reportDate must be a string in the yyyy-MM-dd pattern;
                                        // it becomes epoch milliseconds for the calendar entity.
                                        dateStatusEntity.setTime(TimeUtil.convertToMills(temp.getReportDate(), "yyyy-MM-dd"));
                                        // Every entry returned by the server gets status 1, so all
                                        // reported dates are marked the same way.
                                        dateStatusEntity.setStatus(1);
                                        dateStatusEntity.setSleepZid(temp.getSleep());
                                        dateStatusEntity.setActiveZid(temp.getActivity());
                                        entityList.add(dateStatusEntity);
                                    }
                                    // The whole list is built first and published once, so
                                    // observers see one update per request rather than one per
                                    // item.
                                    liveData.setValue(entityList);
                                }
                            } else {
                                // A missing data object is treated the same as an empty list: null
                                // is published and the same toast is shown.
                                liveData.setValue(null);
                                ToastUtil.show("数据为空，没有报告");
                            }
                        } else {
                            // On failure liveData is not touched, so observers keep whatever value
                            // they last received.
                            ToastUtil.show(httpResult.getMessage());
                        }
                    }
                });
    }
}

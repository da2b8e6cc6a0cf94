/*
 * Shows daily reports through a calendar and a WebView. On creation it asks
 * ReportFragmentViewModel for report data and observes liveData: a list turns the calendar on, and
 * a null result hides it and shows the error layout. Picking a date finds the entry whose time
 * equals that day, builds the report url from the server address and the entry's zids, and loads
 * it. The WebViewClient switches between loading, page and error views, and the error layout's
 * type decides whether a retry refetches the list or reloads the page.
 */
package com.ixdator.vaccine.view.ui.mine.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IABindingFragment;
import com.ixdator.vaccine.base.global.Constants;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.databinding.FragmentReportBinding;
import com.ixdator.vaccine.utils.LogUtil;
import com.ixdator.vaccine.utils.ToastUtil;
import com.ixdator.vaccine.view.ui.mine.vm.ReportFragmentViewModel;
import com.wefika.calendar.CollapseCalendarView;
import com.wefika.calendar.manager.CalendarManager;
import com.wefika.calendar.utils.DateStatusEntity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class ReportFragment extends IABindingFragment<ReportFragmentViewModel, FragmentReportBinding> implements CalendarManager.OnMonthChangeListener, CollapseCalendarView.OnDateSelect {

    /**
     * Entries from the latest data emission; each carries its day as a millisecond time plus the
     * zids used to build a report url.
     */
    private List<DateStatusEntity> listData = new ArrayList<>();

    private CalendarManager calendarManager;
    private String url = "";
    /**
     * Millisecond time of the selected day. It starts at 0, so the first real selection always
     * differs and loads.
     */
    private Long specifyDate = 0L;

    public String getLoadUrl() {
        return url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    public ReportFragmentViewModel createViewModel() {
        return createViewModel(ReportFragmentViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataBinding.setViewModel(viewModel);
        // Data is requested before the observer is attached; the value still arrives because
        // LiveData hands its latest value to an observer once that observer becomes active.
        viewModel.getReportData();
        setObserver();
        dataBinding.webView.setWebViewClient(client);
        dataBinding.webView.setWebChromeClient(chromeClient);
        dataBinding.webView.getSettings().setJavaScriptEnabled(true);
        dataBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        setErrorLayout();
    }

    private void setObserver() {
        // Runs on every emission, so initCalendar and setListener rebuild the calendar manager and
        // reattach the listeners each time new data arrives.
        viewModel.liveData.observe(getViewLifecycleOwner(), listData -> {
            if (listData != null) {
                dataBinding.titleCl.setVisibility(View.VISIBLE);
                dataBinding.topDivide.setVisibility(View.VISIBLE);
                dataBinding.calendar.setVisibility(View.VISIBLE);
                dataBinding.middleDivide.setVisibility(View.VISIBLE);
                this.listData = listData;
                initCalendar();
                setListener();
            } else {
                dataBinding.titleCl.setVisibility(View.GONE);
                dataBinding.topDivide.setVisibility(View.GONE);
                dataBinding.calendar.setVisibility(View.GONE);
                dataBinding.middleDivide.setVisibility(View.GONE);
                // Error type 0 marks a failed data load; onErrorClick uses it to refetch the list
                // instead of reloading the page.
                errorLayout.setErrorContent(0);
                dataBinding.webView.setVisibility(View.GONE);
            }
        });
    }

    private void loadData() {
        formaateUrl();
        // formaateUrl has already shown a toast when no report matched, so an empty url just stops
        // here.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        dataBinding.webView.loadUrl(url);
    }

    //初始化日历
    private void initCalendar() {
        dataBinding.calendar.setTaskDate(listData);
        // The calendar opens on today in month mode and spans from today's date moved to year 200
        // up to 200 years ahead.
        calendarManager = new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, LocalDate.now().withYear(200), LocalDate.now().plusYears(200));
        dataBinding.calendar.setVisibility(View.VISIBLE);
        dataBinding.titleCl.setVisibility(View.VISIBLE);
        dataBinding.middleDivide.setVisibility(View.VISIBLE);
        calendarManager.setMonthChangeListener(this::monthChange);
        dataBinding.calendar.setDateSelectListener(this::onDateSelected);
        dataBinding.calendar.init(calendarManager);
    }

    //监听事件
    private void setListener() {
        dataBinding.imgPrev.setOnClickListener(view -> {
            dataBinding.calendar.prev();
        });

        dataBinding.imgNext.setOnClickListener(view -> {
            dataBinding.calendar.next();
        });


        dataBinding.imgMonthDayChange.setOnClickListener(view -> {
            // The icon is picked from the state before toggling: in week mode the view is about to
            // expand, so the retract icon shows, and otherwise the open icon. populateLayout then
            // redraws for the new state.
            if (calendarManager.getState() == CalendarManager.State.WEEK) {
                dataBinding.imgMonthDayChange.setImageResource(R.mipmap.icon_date_retract);
            } else {
                dataBinding.imgMonthDayChange.setImageResource(R.mipmap.icon_date_open);
            }
            calendarManager.toggleView();
            dataBinding.calendar.populateLayout();
        });
    }

    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.i("url == " + url + "    message == " + message + "   result" + result.toString());
            String tip = message;
            // The page signals through alert messages: "1" means no data and anything else is
            // shown as a generic error. The dialog cannot be cancelled, so its button is the only
            // way out and it confirms the JavaScript alert; returning true tells the WebView the
            // alert was handled here.
            if (tip.equals("1")) {
                tip = "暂无数据";
            } else {
                tip = "数据错误，请稍后重试";
            }
            AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                    .setTitle("提示")
                    .setMessage(tip)
                    .setPositiveButton("确定", (dialog1, which) -> {
                        result.confirm();
                    })
                    .setCancelable(false)
                    .create();
            dialog.show();

            return true;
        }
    };


    //格式化url
    private void formaateUrl() {
        // Clearing first means a date with no matching entry leaves url empty instead of reusing
        // the previous report. The first entry whose time equals specifyDate wins, and its sleep
        // and active zids are appended to the report path.
        url = ""; //重置
        for (int i = 0; i < listData.size(); i++) {
            DateStatusEntity entity = listData.get(i);
            if (entity.getTime().longValue() == specifyDate.longValue()) {
                url = "https://" + UserManager.getInstance().getServerAddress("203.0.113.10:443") + Constants.NPC_MONITOR_REPORT + entity.getSleepZid() + "&activeZid=" + entity.getActiveZid();
                break;
            }
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("今天没有报告");
        }
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // Type 0 comes from a failed data load and refetches. Any other type, such as 2 from a
        // page error, reloads the selected date's report.
        if (errorLayout.getType() == 0) {
            viewModel.getReportData();
        } else {
            loadData();
        }
    }

    WebViewClient client = new WebViewClient() {

        boolean isSuccess = false;
        boolean isError = false;

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading();
            isError = false;
            isSuccess = false;
            LogUtil.i("页面开始==" + System.currentTimeMillis());
        }

        @Override
        public void onPageFinished(@NonNull WebView view, @NonNull String url) {
            // Error callbacks set isError during the load, so a failed page keeps the error layout
            // showing; isError is cleared afterwards for the next load.
            if (!isError) {
                dismissLoading();
                isSuccess = true;
                errorLayout.setErrorLayoutGone();
                dataBinding.webView.setVisibility(View.VISIBLE);
            }
            isError = false;
            LogUtil.i("页面结束==" + System.currentTimeMillis());
        }

        //android 6.0 及以上
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failures of sub-resources such as images are ignored here; only a main-frame failure
            // replaces the page with error type 2.
            if (!request.isForMainFrame()) return;
            isError = true;
            isSuccess = false;
            errorLayout.setErrorContent(2);
            dataBinding.webView.setVisibility(View.GONE);
            dismissLoading();
        }

        //android 6.0 以下
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isError = true;
            isSuccess = false;
            errorLayout.setErrorContent(2);
            dataBinding.webView.setVisibility(View.GONE);
            dismissLoading();
        }
    };


    @Override
    public void onDateSelected(LocalDate selectedDate) {
        // Selecting the day already shown does nothing. toDate gives the start of that day in the
        // default time zone, and this must equal an entry's time for a report to be found.
        if (specifyDate != null && specifyDate.longValue() == selectedDate.toDate().getTime()) {
            return;
        }
        LogUtil.i("onDateSelected ==>LocalDate == " + selectedDate.toString());
        // Made visible before loading, which undoes the hiding left by an earlier error.
        dataBinding.webView.setVisibility(View.VISIBLE);
        specifyDate = selectedDate.toDate().getTime();
        loadData();
    }

    @Override
    public void monthChange(String month, LocalDate localDate) {
        // The month label is written only when it changes.
        if (month.equals(viewModel.date.get())) {
            return;
        }
        LogUtil.i("monthChange ==>month == " + month);
        viewModel.date.set(month);
    }
}

/*
 * Shows a web page whose address and title come from the fragment arguments "web_url" and
 * "web_title". Once the activity exists it binds the view model, sets up the error layout, copies
 * the title into WebViewModel, turns on JavaScript with caching off, and loads the page. A custom
 * WebViewClient keeps navigation inside the view and switches between the loading indicator, the
 * page and the error layout. Tapping the error layout reloads the same url.
 */
package com.ixdator.vaccine.view.ui.login.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IABindingFragment;
import com.ixdator.vaccine.databinding.FragmentWebBinding;
import com.ixdator.vaccine.utils.LogUtil;
import com.ixdator.vaccine.view.ui.login.vm.WebViewModel;

public class WebFragment extends IABindingFragment<WebViewModel, FragmentWebBinding> {


    private String url;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataBinding.setViewModel(viewModel);
        setErrorLayout();
        // getTrans must run before the title is published and loadData is called; without
        // arguments, url and title stay null.
        getTrans();
        viewModel.title.set(title);
        initWebView();
        loadData();
    }

    private void getTrans() {
        Bundle transData = getArguments();
        if (transData != null) {
            url = transData.getString("web_url");
            title = transData.getString("web_title");
        }
    }

    private void initWebView() {
        dataBinding.myWebView.setWebViewClient(client);
        //启用js
        dataBinding.myWebView.getSettings().setJavaScriptEnabled(true);
        //不缓存
        dataBinding.myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private void loadData() {
        LogUtil.i("加载的url == " + url);
        dataBinding.myWebView.loadUrl(url);
    }

    @Override
    public WebViewModel createViewModel() {
        return createViewModel(WebViewModel.class);
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        loadData();
    }

    WebViewClient client = new WebViewClient() {

        boolean isSuccess = false;
        boolean isError = false;

        // Returning true after loading the url here keeps every link click inside this WebView
        // instead of handing it to another app.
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
            // A load that reported an error keeps the error layout showing; only a clean load
            // hides it and reveals the page. isError is cleared afterwards so the next load starts
            // fresh.
            if (!isError) {
                dismissLoading();
                isSuccess = true;
                errorLayout.setErrorLayoutGone();
                dataBinding.myWebView.setVisibility(View.VISIBLE);
            }
            isError = false;
            LogUtil.i("页面结束==" + System.currentTimeMillis());
        }


        //android 6.0 及以上
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Shows error type 2 and hides the WebView; the following onPageFinished sees isError
            // and leaves this state alone.
            isError = true;
            isSuccess = false;
            errorLayout.setErrorContent(2);
            dataBinding.myWebView.setVisibility(View.GONE);
            dismissLoading();
        }

        //android 6.0 以下
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isError = true;
            isSuccess = false;
            errorLayout.setErrorContent(2);
            dataBinding.myWebView.setVisibility(View.GONE);
            dismissLoading();
        }
    };


}

/*
 * Base view model that turns UI requests (toasts, dialogs, page routing and finishing) into
 * message objects set on live data fields of the shared IACommonViewModel. Every request is posted
 * to one static handler on the main looper, so the setValue calls run on the main thread whichever
 * thread the caller is on. The overloads funnel into one posting method per event type. They fill
 * in null for a missing class or intent and -1 for a missing request or result code.
 */
package com.ixdator.vaccine.base.databind;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.ixdator.vaccine.base.model.ActivityFinishMessage;
import com.ixdator.vaccine.base.model.DialogMessage;
import com.ixdator.vaccine.base.model.PageRouteMessage;

/**
 * Mvvm:通用ViewModel
 */
public class IAViewModel extends AndroidViewModel {


    public final IACommonViewModel commonViewModel;
    /**
     * Static, so all instances share it, and messages posted from one thread are delivered in the
     * order they were posted.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public IAViewModel(@NonNull Application application,IACommonViewModel commonViewModel) {
        super(application);
        this.commonViewModel = commonViewModel;
    }

    public String getString(int id){
        return getApplication().getString(id);
    }

    //通用事件
    //Toast
    public void showToast(int id){
        showToast(getString(id));
    }

    public void showToast(final String content){
        handler.post(()->commonViewModel.toastLiveData.setValue(content));
    }

    //弹出窗口
    public void showDialog(int dialogType){
        handler.post(()->commonViewModel.dialogMessageLiveData.setValue(new DialogMessage(dialogType)));
    }

    public void showDialog(int dialogType,Intent intent){
        handler.post(()->commonViewModel.dialogMessageLiveData.setValue(new DialogMessage(dialogType,false,intent)));
    }

    public void dismissDialog(int dialogType){
        // Differs from the showDialog message only by the true flag and a null intent.
        handler.post(()->commonViewModel.dialogMessageLiveData.setValue(new DialogMessage(dialogType,true,null)));
    }

    //页面路由
    public void startActivity(Class clz){
        startActivity(clz,null);
    }

    public void startActivity(Intent intent){
        startActivityForResult(intent,-1);
    }

    public void startActivityForResult(Class clz,int requestCode){
        startActivityForResult(clz,null,requestCode);
    }

    public void startActivity(Class clz,Intent intent){
        startActivityForResult(clz,intent,-1);
    }

    public void startActivityForResult(Intent intent,int requestCode){
        startActivityForResult(null,intent,requestCode);
    }

    /**
     * The class may be null when only an intent is given, as startActivityForResult(Intent, int)
     * passes, and requestCode is -1 for every startActivity overload.
     */
    public void startActivityForResult(Class clz,Intent intent,int requestCode){
        handler.post(()->commonViewModel.pageRouteLiveData.setValue(new PageRouteMessage(clz,intent,requestCode)));
    }

    //页面销毁
    public void finishActivity(){
        finishActivity(-1);
    }

    public void finishActivity(int resultCode){
        handler.post(()->commonViewModel.pageFinishLiveData.setValue(new ActivityFinishMessage(resultCode)));
    }
}

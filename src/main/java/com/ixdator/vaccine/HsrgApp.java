/*
 * Stores the application and its resources in static fields at startup, sets up multidex and
 * third-party services, and keeps its own list of live activities. It registers itself for
 * activity lifecycle callbacks, so each created activity is appended to the list and each
 * destroyed one removed, which keeps the list in creation order. Helpers read that list to find
 * the last created activity, finish activities by class or all at once, and end the process.
 */
package com.ixdator.vaccine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.ixdator.vaccine.base.manager.ThirdManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class HsrgApp extends Application implements Application.ActivityLifecycleCallbacks
{
    private static final boolean DEBUG = true;
    /**
     * Null until onCreate runs; getInstance and getApp read the statics from any thread.
     */
    public static Application instance;
    public static Resources sResources;
    static
    {
        // Runs once when the class loads, before onCreate, so logging works from the first
        // callback.
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * Wrapped as synchronized so single add, remove and contains calls from different threads do
     * not interleave.
     */
    private List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<>());

    public synchronized static Application getInstance()
    {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so multidex is installed before the third-party
        // setup there.
        MultiDex.install(this);
    }

    public static synchronized HsrgApp getApp()
    {
        return mApp;
    }

    private static HsrgApp mApp;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The statics are set before registration and third-party setup, so code run by those
        // steps can already use getInstance, sResources and getApp.
        instance = this;
        sResources = instance.getResources();
        mApp = this;
        registerActivityLifecycleCallbacks(this);
        ThirdManager.initUmeng(this);
        ThirdManager.initOcr(this);
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }

    /**
     * 生命周期 控制方法 ComponentCallbacks2 下的事件回调
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
    }

    /**
     * Starts from the application context, so in a new task; getInstance() is null before onCreate.
     * The extra marks the start as caused by an invalid token.
     */
    public static void reLogin(Class startClass)
    {
        Intent intent = new Intent();
        intent.setClass(HsrgApp.getInstance(), startClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("token_invalid", "token_invalid");
        HsrgApp.getInstance().startActivity(intent);

    }

    public List<Activity> getActivityList()
    {
        return mActivitys;
    }

    public boolean contains(Activity activity)
    {
        return mActivitys.contains(activity);
    }

    public void addActivity(Activity activity)
    {
        mActivitys.add(activity);
    }

    public void removeActivity(Activity activity)
    {
        if (mActivitys != null && mActivitys.size() > 0)
        {
            mActivitys.remove(activity);
        }
    }

    public Activity getTopActivity(){
        // Index of the last entry; for an empty list it is -1 and null is returned. The result is
        // the most recently created activity still listed, not necessarily the one in front.
        int size = mActivitys.size()-1;
        if(size <0){
            return null;
        }
        return mActivitys.get(size);
    }

    public void finishActivity(Activity mActivity)
    {
        if (mActivitys != null)
        {
            if (!mActivitys.isEmpty())
            {
                if (mActivity != null)
                {
                    // Removed at once, so onActivityDestroyed later finds it absent and skips it.
                    mActivitys.remove(mActivity);
                    mActivity.finish();
                }
            }
        }
    }

    public void finishActivities(Class<?> clazz)
    {
        if (mActivitys != null)
        {
            for (Activity act : mActivitys)
            {
                // Compares canonical class names, so a subclass does not match; entries stay
                // listed until each activity's destroy callback removes them.
                if (TextUtils.equals(act.getClass().getCanonicalName(), clazz.getCanonicalName()))
                {
                    act.finish();
                }
            }
        }
    }

    private void finishAllActivity()
    {
        if (mActivitys != null)
        {
            for (Activity activity : mActivitys)
            {
                if (activity != null)
                {
                    activity.finish();
                }
            }
            // Cleared here instead of waiting for destroy callbacks, since exit() ends the process
            // right after.
            mActivitys.clear();
        }
    }

    public void exit()
    {
        // With no activity listed it returns without finishing anything or exiting.
        if (mActivitys == null || mActivitys.size() == 0)
        {
            return;
        }
        finishAllActivity();
        Runtime.getRuntime().gc();
        System.gc();
        // Ends the process with status 0 after the garbage collection requests.
        System.exit(0);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mActivitys != null && !mActivitys.isEmpty())
        {
            // The contains check means an activity already removed by finishActivity or
            // finishAllActivity is skipped.
            if (mActivitys.contains(activity)) {
                removeActivity(activity);
            }
        }
    }

}

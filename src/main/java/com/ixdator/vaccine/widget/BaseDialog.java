/*
 * Provides a common base for the app's dialogs. Each constructor applies the shared dialog_style
 * theme, inflates the given layout, and lets the subclass bind its views through
 * initViewAfterOnCreate. It then widens the window to 95% of the screen width. Clicks come through
 * this class as a View.OnClickListener, whose default handler does nothing.
 */
package com.ixdator.vaccine.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixdator.vaccine.R;

/**
 * Description: 功能：主要处理dialog的一般数据
 * <p>
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    private Toast toast;
    protected boolean forceUpdate; //是否强制更新
    protected Context mContext;

    protected BaseDialog(Context context, int layoutResID) {
        super(context, R.style.dialog_style);
        mContext = context;
        setContentView(layoutResID);
        initViewAfterOnCreate();
        initDlgData();
        //设置Dialog宽度
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The product is truncated to int, so a display 1080 pixels wide gives a dialog 1026
        // pixels wide.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.95);
        dialogWindow.setAttributes(lp);
    }

    protected BaseDialog(Context context, int layoutResID, boolean forceUpdate) {
        super(context, R.style.dialog_style);
        // forceUpdate is set before the subclass hook runs, so subclasses can read it while
        // binding views; the two-argument constructor leaves it false.
        this.forceUpdate = forceUpdate;
        mContext = context;
        setContentView(layoutResID);
        initViewAfterOnCreate();
        initDlgData();
        //设置Dialog宽度
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.95);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 初始化dlg数据
     */
    private void initDlgData() {

    }

    /**
     * 在构造方法中setContentView之后调用，子dialog在此获取控件
     */
    public abstract void initViewAfterOnCreate();

    /*用此方法获取弹窗控件id  避免强转*/
    protected <T> T $(int resourceID) {
        // The unchecked cast takes its type from the assignment target, so a mismatched view type
        // fails with ClassCastException in the caller.
        return (T) findViewById(resourceID);
    }

    @Override
    public void onClick(View v) {

    }


}

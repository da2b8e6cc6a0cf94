// Stand-in for the Umeng push SDK: the outcome of registering for pushes.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String description);
}

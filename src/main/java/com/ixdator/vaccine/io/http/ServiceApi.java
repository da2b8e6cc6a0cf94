/*
 * Declares the Retrofit endpoints as relative paths that return RxJava Observables of HttpResult
 * wrappers. HttpClient builds the generated implementation and also implements this interface by
 * delegating to it.
 */
package com.ixdator.vaccine.io.http;

import com.ixdator.vaccine.io.entity.AppVersionInfoEntity;
import com.ixdator.vaccine.io.entity.DayInfoEntity;
import com.ixdator.vaccine.io.entity.HttpResult;
import com.ixdator.vaccine.io.entity.LoginBean;
import com.ixdator.vaccine.io.entity.SelfMonitorStatusData;
import com.ixdator.vaccine.io.entity.SingleDayUpInfoBean;
import com.ixdator.vaccine.io.entity.TaskExeOverEntity;
import com.ixdator.vaccine.io.entity.TotalReportData;
import com.ixdator.vaccine.io.entity.UserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServiceApi {
    /**
     * Appended after the host in HttpClient.newClient. Because it ends with a slash, Retrofit
     * resolves relative paths beneath it, so app/version becomes /api/app/version.
     */
    String BASE_URL = "/api/";

    /**
     * 绑定推送的token
     * @param personZid 人员zid
     * @param deviceToken 设备token
     */
    @GET("freehuxi/user/deviceToken")
    Observable<HttpResult> bindPushToken(@Query("personZid") String personZid, @Query("deviceToken") String deviceToken);

    /**
     * 获取服务器版本信息
     * @param appType 应用类型
     */
    @GET("app/version")
    Observable<HttpResult<AppVersionInfoEntity>> getVersionInfo(@Query("appType") String appType);

    /**
     * Posts the finished task as a JSON body produced by the Gson converter. The reply's data is a
     * String.
     */
    @POST("freehuxi/recipe/saveTaskDetail")
    Observable<HttpResult<String>> saveTaskDetail(@Body TaskExeOverEntity taskExeOverEntity);

    /**
     * workType is a boxed Integer, so a null value leaves the workType query parameter out of the
     * URL.
     */
    @GET("guard/getDate")
    Observable<HttpResult<SelfMonitorStatusData>> getSelfMonitoringData(@Query("personZid") String personZid, @Query("workType") Integer workType);

    /**
     * 新冠肺炎相关api
     */
    //发送验证码
    @GET("x/login/sendSms")
    Observable<HttpResult> getNCPVerificationCode(@Query("phoneNum") String phoneNum, @Query("type") int type);

    //校验验证码
    @GET("x/login/checkSms")
    Observable<HttpResult<LoginBean>> checkNCPVC(@Query("phoneNum") String phoneNum, @Query("type") int type, @Query("code") String code);

    //获取用户信息
    @GET("x/person/get")
    Observable<HttpResult<UserInfo>> getNCPUserInfo(@Query("zid") String zid);

    //保存用户信息
    @POST("x/person/save")
    Observable<HttpResult> postNCPUserInfo(@Body UserInfo userInfo);

    //上传日签到信息
    @POST("x/dayReport/save")
    Observable<HttpResult> postNCPDayInfo(@Body DayInfoEntity dayInfoEntity);


    // 历史日签到信息
    @GET("x/dayReport/get")
    Observable<HttpResult<List<DayInfoEntity>>> getHistoryDayInfo(@Query("pid") String pid, @Query("order") String order);

    // 当天已上传签到信息
    @GET("x/dayReport/getInfo")
    Observable<HttpResult<SingleDayUpInfoBean>> getTodayPostInfo(@Query("pid") String pid);

    /**
     * Sends the string map as a JSON object body rather than as query parameters.
     */
    @POST("report/line/page")
    Observable<HttpResult<TotalReportData>> getReportData(@Body Map<String,String> map);
}

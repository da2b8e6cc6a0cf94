/*
 * Builds the app's single Retrofit client and implements ServiceApi by forwarding each call to the
 * generated API and scheduling it. Every request passes a network interceptor that attaches the
 * stored bearer token and inspects HTTP 200 responses. A body code of CODE_REFRESH_TOKEN makes
 * authenticate fetch a new token and replay the request. CODE_RELOGIN clears both tokens and sends
 * the user to login. authenticate also serves as OkHttp's authenticator for 401 responses, and
 * refresh calls and replays go through AUTH_CLIENT.
 */
package com.ixdator.vaccine.io.http;

import android.text.TextUtils;

import com.lanvalix.network.rxjava2.RxRetrofitRequest;
import com.google.gson.reflect.TypeToken;
import com.ixdator.vaccine.HsrgApp;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.io.entity.AppVersionInfoEntity;
import com.ixdator.vaccine.io.entity.DayInfoEntity;
import com.ixdator.vaccine.io.entity.HttpResult;
import com.ixdator.vaccine.io.entity.LoginBean;
import com.ixdator.vaccine.io.entity.SelfMonitorStatusData;
import com.ixdator.vaccine.io.entity.SingleDayUpInfoBean;
import com.ixdator.vaccine.io.entity.TaskExeOverEntity;
import com.ixdator.vaccine.io.entity.TotalReportData;
import com.ixdator.vaccine.io.entity.UserInfo;
import com.ixdator.vaccine.utils.Tools;
import com.ixdator.vaccine.view.ui.login.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpClient extends RxRetrofitRequest<ServiceApi> implements Authenticator, ServiceApi {

    private static final int CODE_REFRESH_TOKEN = 253;//刷新token
    private static final int CODE_RELOGIN = 252;//重新登录



    /**
     * A separate client with no token interceptor or authenticator, so refresh calls and replayed
     * requests cannot re-enter the refresh logic. Its logger is set to NONE.
     */
    private static final OkHttpClient AUTH_CLIENT = new OkHttpClient.Builder()
            .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .build();


    public static HttpClient getInstance() {
        return Holder.INSTANCE;
    }

    private static HttpClient newClient() {
        return new HttpClient("https://" + UserManager.getInstance().getServerAddress("203.0.113.10:443") + BASE_URL);
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches Holder. reset rebuilds it
     * under the class lock, using whatever server address is current at that moment.
     */
    private static final class Holder {

        private static volatile HttpClient INSTANCE;

        static {
            reset();
        }

        private synchronized static void reset() {
            INSTANCE = newClient();
        }
    }

    public HttpClient(String baseUrl) {
        super(baseUrl);
        // This logging interceptor writes through HttpLog, but its level is NONE, so as built it
        // logs nothing.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLog());
        interceptor.level(HttpLoggingInterceptor.Level.NONE);
        setOkHttpClient(new OkHttpClient.Builder()
                .authenticator(this)
                .addNetworkInterceptor(chain -> {
                    // token失效
                    Request request = chain.request();
                    String token = UserManager.getInstance().getToken();
                    HttpUrl httpUrl = request.url();
                    // Requests with no stored token, and the login/user call, go out unchanged
                    // without an Authorization header.
                    if (TextUtils.isEmpty(token) || httpUrl.toString().endsWith("login/user")) {
                        return chain.proceed(request);
                    }
                    Request.Builder builder = request.newBuilder();
                    builder.addHeader("Authorization", "Bearer " + token);
                    Response response = chain.proceed(builder.build());
                    // Only HTTP 200 bodies are inspected. Reading the body into a string consumes
                    // it, so every branch below returns a freshly built ResponseBody.
                    if (response.code() == 200) {
                        String respBodyStr = response.body().string();
                        String newRespBodyStr = respBodyStr;
                        HttpResult httpResult = Tools.fromJson(respBodyStr, HttpResult.class);
                        // When fromJson yields null, the original text is rewrapped with its
                        // original content type.
                        if (httpResult == null) return response.newBuilder().body(ResponseBody.create(response.body().contentType(), respBodyStr)).build();
                        if (httpResult.getCode() == CODE_REFRESH_TOKEN) {
                            // authenticate returns the original request carrying the new token.
                            // The replay's body replaces this response's body, while this
                            // response's status and headers are kept.
                            Request newRequest = authenticate(null, response);
                            if (newRequest != null) {
                                Response call = AUTH_CLIENT.newCall(newRequest).execute();
                                newRespBodyStr = call.body().string();
                            } else {
                                // Refresh failed: the caller gets a synthetic JSON result with
                                // code 400 and a prompt to log in again, instead of the
                                // refresh-code body.
                                HttpResult result = new HttpResult();
                                result.setCode(400);
                                result.setMessage("请重新登录");
                                newRespBodyStr = Tools.toJson(result);
                                MediaType mediaType = MediaType.parse("application/json");
                                ResponseBody newResponseBody = ResponseBody.create(mediaType, newRespBodyStr);
                                return response.newBuilder().body(newResponseBody).build();
                            }
                        }
                        // Checked against the first response, so this branch does not run after a
                        // successful refresh. A relogin code still returns its body after the
                        // tokens are cleared.
                        if (httpResult.getCode() == CODE_RELOGIN) {
                            UserManager.getInstance().saveToken("");
                            UserManager.getInstance().saveRefreshToken("");
                            HsrgApp.reLogin(LoginActivity.class);
                        }
                        MediaType mediaType = MediaType.parse("application/json");
                        ResponseBody newResponseBody = ResponseBody.create(mediaType, newRespBodyStr);
                        return response.newBuilder().body(newResponseBody).build();
                    }
                    return response;
                })
                .addNetworkInterceptor(interceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build());
    }

    /**
     * Supplies the main-thread scheduler that schedule passes to scheduleIO.
     */
    @Override public final Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Override public final Class<ServiceApi> getApiClass() {
        return ServiceApi.class;
    }

    /**
     * Retrofit consults converter factories in list order, so Gson is tried before scalars.
     */
    @Override public List<Converter.Factory> getConverterFactory() {
        super.getConverterFactory();
        return Arrays.<Converter.Factory>asList(GsonConverterFactory.create(),
                ScalarsConverterFactory.create());
    }

    public <T> Observable<T> schedule(Observable<T> observable) {
        return super.scheduleIO(observable, getScheduler());
    }

    /**
     * Exchanges the stored refresh token for a new access token with an empty JSON POST to
     * login/token. The token is sent both as a bearer Authorization header and as a refreshToken
     * header. OkHttp calls this on 401 responses, and the interceptor calls it with a null route
     * on refresh codes.
     */
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        String refreshToken = UserManager.getInstance().getRefreshToken();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, "");
        Request newRequest = new Request.Builder()
                .url(getBaseUrl() + "login/token")
                .addHeader("Authorization", "Bearer " + refreshToken)
                .addHeader("refreshToken", refreshToken)
                .post(body)
                .build();
        Response call = AUTH_CLIENT.newCall(newRequest).execute();
        // code starts at the refresh code and newToken at null, so an unsuccessful HTTP status
        // falls into the relogin branch below.
        int code = CODE_REFRESH_TOKEN;
        String newToken = null;
        if (call.isSuccessful()) {
            HttpResult<String> result = Tools.fromJson(call.body().string(), new TypeToken<HttpResult<String>>() {
            });
            newToken = result.getData();
            code = result.getCode();
        }
        call.close();
        // A relogin code or a missing token clears both stored tokens, starts the login screen and
        // returns null. OkHttp then stops retrying, and the interceptor returns its synthetic 400
        // result.
        if (code == CODE_RELOGIN || TextUtils.isEmpty(newToken)) {
            UserManager.getInstance().saveToken("");
            UserManager.getInstance().saveRefreshToken("");
            HsrgApp.reLogin(LoginActivity.class);
            return null;
        }
        UserManager.getInstance().saveToken(newToken);
        // header replaces any Authorization value already on the request instead of adding a
        // second one.
        return response.request().newBuilder().header("Authorization", "Bearer " + newToken).build();
    }


    /**
     * Each ServiceApi method below forwards to the Retrofit-generated API from getApi and wraps
     * the Observable with schedule.
     */
    @Override
    public Observable<HttpResult> bindPushToken(String personZid, String deviceToken) {
        return schedule(getApi().bindPushToken(personZid, deviceToken));
    }


    @Override
    public Observable<HttpResult<AppVersionInfoEntity>> getVersionInfo(String appType) {
        return schedule(getApi().getVersionInfo(appType));
    }

    @Override
    public Observable<HttpResult<String>> saveTaskDetail(TaskExeOverEntity taskExeOverEntity) {
        return schedule(getApi().saveTaskDetail(taskExeOverEntity));
    }

    @Override
    public Observable<HttpResult<SelfMonitorStatusData>> getSelfMonitoringData(String personZid, Integer workType) {
        return schedule(getApi().getSelfMonitoringData(personZid, workType));
    }

    @Override
    public Observable<HttpResult> getNCPVerificationCode(String phoneNum, int type) {
        return schedule(getApi().getNCPVerificationCode(phoneNum, type));
    }

    @Override
    public Observable<HttpResult<LoginBean>> checkNCPVC(String phoneNum, int type, String code) {
        return schedule(getApi().checkNCPVC(phoneNum, type, code));
    }

    @Override
    public Observable<HttpResult<UserInfo>> getNCPUserInfo(String zid) {
        return schedule(getApi().getNCPUserInfo(zid));
    }

    @Override
    public Observable<HttpResult> postNCPUserInfo(UserInfo userInfo) {
        return schedule(getApi().postNCPUserInfo(userInfo));
    }

    @Override
    public Observable<HttpResult> postNCPDayInfo(DayInfoEntity entity) {
        return schedule(getApi().postNCPDayInfo(entity));
    }

    @Override
    public Observable<HttpResult<List<DayInfoEntity>>> getHistoryDayInfo(String pid, String order) {
        return schedule(getApi().getHistoryDayInfo(pid, order));
    }

    @Override
    public Observable<HttpResult<SingleDayUpInfoBean>> getTodayPostInfo(String pid) {
        return schedule(getApi().getTodayPostInfo(pid));
    }

    @Override
    public Observable<HttpResult<TotalReportData>> getReportData(Map<String, String> map) {
        return schedule(getApi().getReportData(map));
    }
}

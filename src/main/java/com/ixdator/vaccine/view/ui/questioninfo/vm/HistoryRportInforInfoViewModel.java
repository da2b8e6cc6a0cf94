/*
 * Loads the user's history of day records from the server, groups them into consecutive pairs and
 * publishes those pairs, so each entry shows two records in two columns. refresh calls getData,
 * and each response it handles first posts stopRefresh. On success the pairs go to listData; an
 * empty result or a server failure is reported through onErrotNoMore. setData then copies one pair
 * into the two sets of observable fields, suffix 1 for the first record and suffix 2 for the
 * second. It also writes a two-colour temperature label straight into the TextViews passed in.
 */
package com.ixdator.vaccine.view.ui.questioninfo.vm;

import android.app.Application;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.ixdator.vaccine.base.databind.IACommonViewModel;
import com.ixdator.vaccine.base.databind.IAViewModel;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.io.entity.DayInfoEntity;
import com.ixdator.vaccine.io.entity.HttpResult;
import com.ixdator.vaccine.io.http.DialogObserver;
import com.ixdator.vaccine.io.http.HttpClient;
import com.ixdator.vaccine.utils.TimeUtil;
import com.ixdator.vaccine.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryRportInforInfoViewModel extends IAViewModel {
    /**
     * Each inner list is one pair of records; its second entry may be a padding entity when the
     * record count is odd.
     */
    public final MutableLiveData<List<List<DayInfoEntity>>> listData = new MutableLiveData<>();
    /**
     * Receives "noData" when a successful load yields no pairs, and "error" when the server
     * reports failure.
     */
    public final MutableLiveData<String> onErrotNoMore = new MutableLiveData<>();
    /**
     * Set to "stop" at the start of every response handled in getData, before success is checked,
     * so a refresh indicator ends on failure as well.
     */
    public final MutableLiveData<String> stopRefresh = new MutableLiveData<>();
    /**
     * True when the pair's second record holds real data, using the same getBex test that setData
     * applies below.
     */
    public ObservableField<Boolean> hasDay2Data = new ObservableField<>();
    public ObservableField<String> day1 = new ObservableField<>();
    public ObservableField<String> temperature1 = new ObservableField<>();
    public ObservableField<String> mentality1 = new ObservableField<>();
    public ObservableField<String> DOMS1 = new ObservableField<>();
    public ObservableField<String> fatigue1 = new ObservableField<>();
    public ObservableField<String> cough1 = new ObservableField<>();
    public ObservableField<String> hestTightness1 = new ObservableField<>();
    public ObservableField<String> asping1 = new ObservableField<>();
    public ObservableField<String> diarrhea1 = new ObservableField<>();
    public ObservableField<String> day2 = new ObservableField<>();
    public ObservableField<String> temperature2 = new ObservableField<>();
    public ObservableField<String> mentality2 = new ObservableField<>();
    public ObservableField<String> DOMS2 = new ObservableField<>();
    public ObservableField<String> fatigue2 = new ObservableField<>();
    public ObservableField<String> cough2 = new ObservableField<>();
    public ObservableField<String> hestTightness2 = new ObservableField<>();
    public ObservableField<String> asping2 = new ObservableField<>();
    public ObservableField<String> diarrhea2 = new ObservableField<>();

    public HistoryRportInforInfoViewModel(Application application, IACommonViewModel model) {
        super(application, model);
    }

    /**
     * Reloads the whole history with no paging state, so every successful call replaces listData
     * with a fresh list.
     */
    public void refresh() {
        getData();

    }

    /**
     * Expects item to hold at least two entries, as every pair built by getData does, and reads
     * only the first two; getTemp must parse as a number, otherwise parseDouble throws.
     */
    public void setData(TextView title, TextView title2, List<DayInfoEntity> item) {
        hasDay2Data.set(item.get(1).getBex() != null);
        DayInfoEntity day1 = item.get(0);
        DayInfoEntity day2 = item.get(1);
        this.day1.set(TimeUtil.convertMillisToData(day1.getTime(), "MM月dd日 HH时mm分"));
        double temp = Double.parseDouble(day1.getTemp());
        // Only values strictly above 37.2 count as fever: 37.2 itself gives "正常，37.2", while 38.5
        // gives "发烧，38.5".
        if (temp > 37.2)
            temperature1.set("发烧，" + temp);
        else
            temperature1.set("正常，" + temp);
        String entitle = temperature1.get();
        SpannableString sp = new SpannableString(entitle);
        // Colours the status word and the full-width comma orange and the reading dark grey; in
        // "发烧，38.5" the comma is at index 2, so the spans cover 0 to 3 and 3 to the end.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA133")), 0, entitle.indexOf("，")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), entitle.indexOf("，")+1, entitle.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(sp);
        // Appending an empty string turns each getter's value into its text form for the
        // observable fields.
        mentality1.set(day1.getSpirit() + "");
        DOMS1.set(day1.getMuscle() + "");
        fatigue1.set(day1.getWeak() + "");
        cough1.set(day1.getBex() + "");
        hestTightness1.set(day1.getChest() + "");
        asping1.set(day1.getGasp() + "");
        diarrhea1.set(day1.getDiarrhea() + "");
        // A null getBex marks the placeholder that getData pads on with only time fields set, so
        // the second column is hidden and temperature2 cleared, which hides its labels too.
        if (day2.getBex() != null) {
            this.day2.set(TimeUtil.convertMillisToData(day2.getTime(), "MM月dd日 HH时mm分"));
            double temp2 = Double.parseDouble(day2.getTemp());
            if (temp2 > 37.2)
                temperature2.set("发烧，" + temp2);
            else
                temperature2.set("正常，" + temp2);
            String entitle2 = temperature2.get();
            SpannableString sp2 = new SpannableString(entitle2);
            sp2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA133")), 0, entitle2.indexOf("，")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), entitle2.indexOf("，")+1, entitle2.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title2.setText(sp2);
            mentality2.set(day2.getSpirit() + "");
            DOMS2.set(day2.getMuscle() + "");
            fatigue2.set(day2.getWeak() + "");
            cough2.set(day2.getBex() + "");
            hestTightness2.set(day2.getChest() + "");
            asping2.set(day2.getGasp() + "");
            diarrhea2.set(day2.getDiarrhea() + "");
        } else {
            temperature2.set(null);
        }


    }

    /**
     * Requests the current user's history with "desc" as the ordering argument, then regroups the
     * flat list into consecutive pairs.
     */
    private void getData() {
        HttpClient.getInstance().getHistoryDayInfo(UserManager.getInstance().getUserId(), "desc")
                .subscribe(new DialogObserver<HttpResult<List<DayInfoEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<DayInfoEntity>> listHttpResult, boolean isSuccess) {

                        stopRefresh.setValue("stop");

                        if (isSuccess) {
                            List<DayInfoEntity> data = listHttpResult.getData();
                            List<List<DayInfoEntity>> list = new ArrayList<>();
                            // Even counts pair up exactly, so records a,b,c,d become [a,b] and
                            // [c,d]; an empty list also takes this branch and yields no pairs.
                            if (data.size() % 2 == 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    List<DayInfoEntity> t = new ArrayList<>();
                                    // The post-increment reads entry i and moves to its partner,
                                    // and the loop's own i++ then steps to the start of the next
                                    // pair.
                                    t.add(data.get(i++));
                                    t.add(data.get(i));
                                    list.add(t);
                                }
                            } else {
                                for (int i = 0; i < data.size(); i++) {
                                    List<DayInfoEntity> t = new ArrayList<>();
                                    t.add(data.get(i++));
                                    // Only the last, unpaired record reaches this branch: with
                                    // a,b,c the loop pairs [a,b], then reads c at index 2, leaves
                                    // i at 3 and pads with a new entity that carries only c's time
                                    // fields.
                                    if (i >= data.size()) {
                                        DayInfoEntity day = new DayInfoEntity();
                                        day.setTime(data.get(i - 1).getTime());
                                        day.setTimeString(data.get(i - 1).getTimeString());
                                        t.add(day);
                                    } else
                                        t.add(data.get(i));
                                    list.add(t);
                                }
                            }

                            // Reverses the order of the pairs but not the records within each
                            // pair, so [[a,b],[c,d]] is published as [[c,d],[a,b]].
                            Collections.reverse(list);

                            // listData is set before the empty check, so an empty result still
                            // replaces the previous list.
                            listData.setValue(list);
                            if (list.isEmpty()) onErrotNoMore.setValue("noData");
                        } else {
                            onErrotNoMore.setValue("error");
                            // Shows the server's message as a toast; on failure listData keeps its
                            // previous value.
                            ToastUtil.show(listHttpResult.getMessage());
                        }
                    }
                });
    }
}

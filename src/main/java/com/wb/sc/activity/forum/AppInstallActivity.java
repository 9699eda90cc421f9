/*
 * Shows install counts for the logged-in user in one of two views: per day of a chosen month on a
 * calendar, or per month for the current and previous year. init fixes the current year and month,
 * wires the tab handlers, builds an all-zero calendar and two twelve-month blocks, and fires both
 * the day and month requests. Each request posts the shared referral flags with a date range. On
 * response it parses the JSON into a bean field and renders it into the views. The top-right
 * button switches views and the tabs change the flags, and each then requests data for the visible
 * view again. Responses arrive asynchronously and write into shared views, which is why the month
 * render sets the total only while its view is visible.
 */
package com.wb.sc.activity.forum;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.R;
import com.wb.sc.base.BaseActivity;
import com.wb.sc.entity.CommunityBean;
import com.wb.sc.entity.ForumDetailBean;
import com.wb.sc.entity.InstallDayBean;
import com.wb.sc.entity.InstallMonthBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;
import com.wb.sc.widget.calendar.CustomCalendar;
import com.wb.sc.widget.calendar.DayFinish;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AppInstallActivity extends BaseActivity {

    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;//标题
    @BindView(R.id.ivLeft)
    ImageView ivLeft;//返回
    @BindView(R.id.btnTopRight)
    TextView btnTopRight;//按月/按日统计切换
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.topBar)
    RelativeLayout topBar;//标题栏
    @BindView(R.id.tv_count)
    TextView tvCount;//数量
    @BindView(R.id.tv_tab_1)
    TextView tvTab1;//直推
    @BindView(R.id.view_tab_1)
    View viewTab1;//直推下面的横线
    @BindView(R.id.ll_direct)
    LinearLayout llDirect;//直推tab
    @BindView(R.id.tv_tab_2)
    TextView tvTab2;//全部
    @BindView(R.id.view_tab_2)
    View viewTab2;//全部下面的横线
    @BindView(R.id.ll_relative)
    LinearLayout llRelative;//全部
    @BindView(R.id.customCalendar)
    CustomCalendar customCalendar;//日历控件
    @BindView(R.id.ll_day)
    LinearLayout llDay;//最下方日统计
    @BindView(R.id.ll_month)
    LinearLayout llMonth;//最下方月统计
    @BindView(R.id.tv_select_moth)
    TextView tvSelectMonth;//选择时间
    private int ParamAnonymous;
    /**
     * 直推和间推选择条件，直推
     */
    private boolean statDirectReferral = true;//是否选择直推，true:直推,false:以上
    private boolean statAllReferral = false;//是否直推 true:全部,false:以上
    /**
     * groupByMonth and groupByDay are always opposite. They record which view is visible, not the
     * grouping sent, since each request hard-codes its own grouping flags.
     */
    private boolean groupByMonth = false;//true:按月汇总,false:按日汇总
    private boolean groupByDay = true;//true:按日汇总,false:按月汇总
    private ForumDetailBean forumDetailBean;
    private String postId;
    private CommunityBean communityBean;
    private String ParamCommunityId;
    private String ParamContent;
    private String ParamUserId;//用户id
    /**
     * Last day-grouped response, read by renderDatCalendarData right after it is assigned.
     */
    private InstallDayBean installDayBean;

    private String startTime = "2017-01-01";
    private String endTime = "2018-12-31";
    /**
     * Year and 1-based month taken when init ran. They fix the two years of the month view and of
     * the picker, and nothing changes them later.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Year and 1-based month shown by the day view, set from the picker. For example, picking 2023
     * and 7 makes the day request cover 2023-07-01 to 2023-07-31.
     */
    private int selectCurrentYear, selectCcurrentMonth;

    /**
     * Two copies of the same twelve-month block: month1 holds currentYear and month2 the year
     * before.
     */
    View month1, month2;
    /**
     * Last month-grouped response, read by renderMothData right after it is assigned.
     */
    private InstallMonthBean installMonthBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_install_count;
    }

    @Override
    protected void init() {
        ivLeft.setImageResource(R.drawable.back_new);
        btnTopRight.setVisibility(View.VISIBLE);
        btnTopRight.setText("按月统计");
        btnTopRight.setTextColor(Color.parseColor("#6EC2C7"));
        tvTopTextTitle.setText("安装量统计");
        // Calendar.MONTH is 0-based, hence the +1. These must be set before initMonth and the
        // requests, which read them.
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH) + 1;
        selectCurrentYear = currentYear;
        selectCcurrentMonth = currentMonth;
        initIndicator();
        //日历页
        initCalendar();
        //月统计页
        initMonth();
        // Both requests start at once so the hidden month view already has data when the button
        // switches to it. Their responses may arrive in either order.
        getInstallByDay();
        getInstallByMonth();
    }


    /**
     * Keys are two-digit month strings, as found after the dash in month items, mapped to that
     * month's TextView id. Both maps hold the same pairs; the first is looked up in month1 and the
     * second in month2.
     */
    private HashMap<String, Integer> tvMonthMap1 = new HashMap<String, Integer>();
    private HashMap<String, Integer> tvMonthMap2 = new HashMap<String, Integer>();

    private void initMonth() {
        // Inflated with no parent. Only month2 gets explicit params, which give it a top margin
        // separating the two year blocks.
        month1 = LayoutInflater.from(this).inflate(R.layout.item_install_month, null);
        month2 = LayoutInflater.from(this).inflate(R.layout.item_install_month, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = SizeUtils.dp2px(getResources().getDimension(R.dimen._10sdp));
        llMonth.addView(month1);
        llMonth.addView(month2);
        TextView tvYear1 = month1.findViewById(R.id.tv_year);
        TextView tvYear2 = month2.findViewById(R.id.tv_year);
        // The year labels must match the year tests in renderMothData: month1 is compared with
        // currentYear and month2 with currentYear - 1.
        tvYear1.setText(currentYear + "年");
        tvYear2.setText((currentYear - 1) + "年");
        month2.setLayoutParams(params);

        tvMonthMap1.put("01", R.id.tv_moth_1);
        tvMonthMap1.put("02", R.id.tv_moth_2);
        tvMonthMap1.put("03", R.id.tv_moth_3);
        tvMonthMap1.put("04", R.id.tv_moth_4);
        tvMonthMap1.put("05", R.id.tv_moth_5);
        tvMonthMap1.put("06", R.id.tv_moth_6);
        tvMonthMap1.put("07", R.id.tv_moth_7);
        tvMonthMap1.put("08", R.id.tv_moth_8);
        tvMonthMap1.put("09", R.id.tv_moth_9);
        tvMonthMap1.put("10", R.id.tv_moth_10);
        tvMonthMap1.put("11", R.id.tv_moth_11);
        tvMonthMap1.put("12", R.id.tv_moth_12);


        tvMonthMap2.put("01", R.id.tv_moth_1);
        tvMonthMap2.put("02", R.id.tv_moth_2);
        tvMonthMap2.put("03", R.id.tv_moth_3);
        tvMonthMap2.put("04", R.id.tv_moth_4);
        tvMonthMap2.put("05", R.id.tv_moth_5);
        tvMonthMap2.put("06", R.id.tv_moth_6);
        tvMonthMap2.put("07", R.id.tv_moth_7);
        tvMonthMap2.put("08", R.id.tv_moth_8);
        tvMonthMap2.put("09", R.id.tv_moth_9);
        tvMonthMap2.put("10", R.id.tv_moth_10);
        tvMonthMap2.put("11", R.id.tv_moth_11);
        tvMonthMap2.put("12", R.id.tv_moth_12);

    }

    @OnClick({R.id.ivLeft, R.id.btnTopRight, R.id.iv_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnTopRight:
                // Toggles between day and month view. The button text names the view it will
                // switch to, and the newly shown view is fetched again with the current tab flags.
                if (groupByDay) {
                    btnTopRight.setText("按日统计");
                    groupByDay = false;
                    groupByMonth = true;
                    llDay.setVisibility(View.GONE);
                    llMonth.setVisibility(View.VISIBLE);
                    getInstallByMonth();
                } else {
                    btnTopRight.setText("按月统计");
                    groupByDay = true;
                    groupByMonth = false;
                    llDay.setVisibility(View.VISIBLE);
                    llMonth.setVisibility(View.GONE);
                    getInstallByDay();
                }
                break;
            case R.id.iv_calendar:
                showSelectDate();
                break;

        }
    }


    private void showSelectDate() {
        //条件选择器

        final List<String> yearList = new ArrayList<>();
        // Index 0 is the current year and index 1 the year before, the same order as the month
        // view.
        yearList.add(String.valueOf(currentYear));
        yearList.add(String.valueOf(currentYear - 1));

        // The two-level picker takes one month list per year option, so the same 1 to 12 list is
        // built twice.
        final List<List<String>> monthList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            List<String> month = new ArrayList<>();
            for (int j = 1; j <= 12; j++) {
                month.add(String.valueOf(j));
            }
            monthList.add(month);
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picker indices are mapped back through the lists; for example, options1 1 and
                // option2 6 give the previous year and month 7. The calendar is reset to zeros for
                // that month before the new day data is fetched.
                selectCurrentYear = Integer.valueOf(yearList.get(options1));
                selectCcurrentMonth = Integer.valueOf(monthList.get(options1).get(option2));
                initCalendar();
                getInstallByDay();
            }
        })
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0)
                .setBackgroundId(0x66000000)
                .setSubmitColor(Color.parseColor("#6EC2C7"))
                .setCancelColor(Color.parseColor("#6EC2C7"))
                .build();
        // The first level shows the years and the second level shows the month list belonging to
        // the chosen year.
        pvOptions.setPicker(yearList, monthList);//二级选择器
        // Preselects the current year and month: month 5 is index 4, whose entry is "5". This
        // replaces the single index set on the builder.
        pvOptions.setSelectOptions(0, currentMonth - 1);//设置默认选中的项目
        pvOptions.show();
    }


    /**
     * 获取开始时间,年月日
     *
     * @return
     */
    public String getStartTime() {
        SimpleDateFormat simpleDateFormat = null;
        String s = null;
        try {
            // The lenient parse accepts a single-digit month, and formatting pads it: year 2024
            // and month 3 give "2024-03-01". On a parse error the exception is printed and null is
            // returned.
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date strToDate = simpleDateFormat.parse(selectCurrentYear + "-" + selectCcurrentMonth + "-" + "01");
            s = simpleDateFormat.format(strToDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 获取结束时间，年月日
     *
     * @return
     */
    public String getEndTime() {
        SimpleDateFormat simpleDateFormat = null;
        String s = null;
        try {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            //所选月份的最后一天
            Calendar calendar = Calendar.getInstance();
            // clear() drops the fields filled in by getInstance so only the set year, month and
            // day count. Calendar months are 0-based, hence the -1.
            calendar.clear();
            calendar.set(selectCurrentYear, selectCcurrentMonth - 1, 1);
            // Number of days in the selected month; for example, 29 for February 2024, which
            // yields "2024-02-29".
            int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            Date strToDate = simpleDateFormat.parse(selectCurrentYear + "-" + selectCcurrentMonth + "-" + lastDay);
            s = simpleDateFormat.format(strToDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * 获取开始时间,年月
     *
     * @return
     */
    public String getStartMonth() {
        SimpleDateFormat simpleDateFormat = null;
        String s = null;
        try {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Start of the previous year, the earliest month shown in month2; for example,
            // currentYear 2024 gives "2023-01-01".
            Date strToDate = simpleDateFormat.parse((currentYear - 1) + "-" + "01" + "-" + "01");
            s = simpleDateFormat.format(strToDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;

    }

    public String getEndMonth() {
        SimpleDateFormat simpleDateFormat = null;
        String s = null;
        try {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // End of the current year. Together with getStartMonth the range spans both year
            // blocks.
            Date strToDate = simpleDateFormat.parse(currentYear + "-" + "12" + "-" + "31");
            s = simpleDateFormat.format(strToDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * 获取按日分组的安装量
     */
    private void getInstallByDay() {
        // The path embeds the id read straight from UserManager.getUserBean(), so a user bean must
        // be present when this runs.
        String format = String.format("/pr/api/v1/statistics/users/%s/referralInstallation", UserManager.getUserBean().id);
        HttpUtils.build(this)
                .param("startTime", getStartTime())
                .param("endTime", getEndTime())
                .param("statDirectReferral", String.valueOf(statDirectReferral))//是否选择直推，true:直推,false:以上
                .param("statAllReferral", String.valueOf(statAllReferral))//是否直推 true:全部,false:以上
                .param("groupByMonth", String.valueOf(false))//是否按月分组
                .param("groupByDay", String.valueOf(true))//是否按照天分组
                .load(format)
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only printed, so the calendar and total keep their previous
                        // values.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        //刷新数据
                        installDayBean = new Gson().fromJson(response, InstallDayBean.class);
                        renderDatCalendarData();
                    }
                });
    }


    /**
     * 获取按月分组的安装量
     */
    private void getInstallByMonth() {
        String format = String.format("/pr/api/v1/statistics/users/%s/referralInstallation", UserManager.getUserBean().id);
        HttpUtils.build(this)
                .param("startTime", getStartMonth())
                .param("endTime", getEndMonth())
                .param("statDirectReferral", String.valueOf(statDirectReferral))//是否选择直推，true:直推,false:以上
                .param("statAllReferral", String.valueOf(statAllReferral))//是否直推 true:全部,false:以上
                .param("groupByMonth", String.valueOf(true))//是否按月分组
                .param("groupByDay", String.valueOf(false))//是否按照天分组
                .load(format)
                .postString(new CustomCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d(response);
                        //刷新数据
                        installMonthBean = new Gson().fromJson(response, InstallMonthBean.class);
                        renderMothData();
                    }
                });
    }


    /**
     * 初始化tab的点击事件
     */
    private void initIndicator() {
        llDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The underline and colour move to the direct tab. The flags then select direct
                // referrals only, and the visible view is fetched again.
                updateLeftTab(llDirect, llRelative);
                //刷新数据
                statDirectReferral = true;
                statAllReferral = false;
                requestData();
            }
        });
        llRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The underline and colour move to the all tab. The flags then select all
                // referrals, and the visible view is fetched again.
                updateRightTab(llDirect, llRelative);
                //刷新数据
                statDirectReferral = false;
                statAllReferral = true;
                requestData();
            }
        });
    }


    private void requestData() {
        // Exactly one branch runs, because the two grouping flags are always opposite.
        if (groupByDay) {
            getInstallByDay();
        }
        if (groupByMonth) {
            getInstallByMonth();
        }
    }


    /**
     * 更新左边tab的相关数据
     */
    private void updateLeftTab(LinearLayout tab1, LinearLayout tab2) {
        // INVISIBLE rather than GONE keeps the underline's space, so the tab text does not shift
        // when selection changes.
        tab1.findViewById(R.id.view_tab_1).setVisibility(View.VISIBLE);
        tab2.findViewById(R.id.view_tab_2).setVisibility(View.INVISIBLE);
        TextView tvLeft = tab1.findViewById(R.id.tv_tab_1);
        TextView tvRight = tab2.findViewById(R.id.tv_tab_2);
        tvLeft.setTextColor(Color.parseColor("#6EC2C7"));
        tvRight.setTextColor(Color.parseColor("#999999"));
    }


    /**
     * 更新右边tab的相关数据
     */
    private void updateRightTab(LinearLayout tab1, LinearLayout tab2) {
        tab1.findViewById(R.id.view_tab_1).setVisibility(View.INVISIBLE);
        tab2.findViewById(R.id.view_tab_2).setVisibility(View.VISIBLE);
        TextView tvLeft = tab1.findViewById(R.id.tv_tab_1);
        TextView tvRight = tab2.findViewById(R.id.tv_tab_2);
        tvLeft.setTextColor(Color.parseColor("#999999"));
        tvRight.setTextColor(Color.parseColor("#6EC2C7"));
    }


    /**
     * 渲染日历item的数据
     */
    private void renderDatCalendarData() {
        // One entry per day 1 to 31, indexed by day minus 1, all at 0; the response sets the
        // days it names.
        final List<DayFinish> list = new ArrayList<>();
        list.add(new DayFinish(1, 0, 0));
        list.add(new DayFinish(2, 0, 0));
        list.add(new DayFinish(3, 0, 0));
        list.add(new DayFinish(4, 0, 0));
        list.add(new DayFinish(5, 0, 0));
        list.add(new DayFinish(6, 0, 0));
        list.add(new DayFinish(7, 0, 0));
        list.add(new DayFinish(8, 0, 0));
        list.add(new DayFinish(9, 0, 0));
        list.add(new DayFinish(10, 0, 0));
        list.add(new DayFinish(11, 0, 0));
        list.add(new DayFinish(12, 0, 0));
        list.add(new DayFinish(13, 0, 0));
        list.add(new DayFinish(14, 0, 0));
        list.add(new DayFinish(15, 0, 0));
        list.add(new DayFinish(16, 0, 0));
        list.add(new DayFinish(17, 0, 0));
        list.add(new DayFinish(18, 0, 0));
        list.add(new DayFinish(19, 0, 0));
        list.add(new DayFinish(20, 0, 0));
        list.add(new DayFinish(21, 0, 0));
        list.add(new DayFinish(22, 0, 0));
        list.add(new DayFinish(23, 0, 0));
        list.add(new DayFinish(24, 0, 0));
        list.add(new DayFinish(25, 0, 0));
        list.add(new DayFinish(26, 0, 0));
        list.add(new DayFinish(27, 0, 0));
        list.add(new DayFinish(28, 0, 0));
        list.add(new DayFinish(29, 0, 0));
        list.add(new DayFinish(30, 0, 0));
        list.add(new DayFinish(31, 0, 0));

        // Each item's day is split on "-" and its third part is the day of month. For example,
        // "2024-03-15" sets entry 14. Days the response omits stay 0.
        List<InstallDayBean.Items> items = this.installDayBean.getItems();
        for (int i = 0; i < items.size(); i++) {
            InstallDayBean.Items itemsBean = items.get(i);
            String s = itemsBean.getDay().split("-")[2];
            int postion = Integer.parseInt(s) - 1;
            list.get(postion).setAll(itemsBean.getVolume());
        }
        // The binding's unbind sets tvCount to null, and this check skips the total in that case.
        if (tvCount != null) {
            tvCount.setText(String.valueOf(this.installDayBean.getTotalVolume()));
        }
        //以下是设置活动时间和任务
        customCalendar.setRenwu(selectCurrentYear + "-" + selectCcurrentMonth, list);
        tvSelectMonth.setText(selectCurrentYear + "年" + selectCcurrentMonth + "月");
    }

    /**
     * 初始化日历数据
     */
    private void initCalendar() {
        // Placeholder of 31 zero entries, shown until the day response arrives.
        final List<DayFinish> list = new ArrayList<>();
        list.add(new DayFinish(1, 0, 0));
        list.add(new DayFinish(2, 0, 0));
        list.add(new DayFinish(3, 0, 0));
        list.add(new DayFinish(4, 0, 0));
        list.add(new DayFinish(5, 0, 0));
        list.add(new DayFinish(6, 0, 0));
        list.add(new DayFinish(7, 0, 0));
        list.add(new DayFinish(8, 0, 0));
        list.add(new DayFinish(9, 0, 0));
        list.add(new DayFinish(10, 0, 0));
        list.add(new DayFinish(11, 0, 0));
        list.add(new DayFinish(12, 0, 0));
        list.add(new DayFinish(13, 0, 0));
        list.add(new DayFinish(14, 0, 0));
        list.add(new DayFinish(15, 0, 0));
        list.add(new DayFinish(16, 0, 0));
        list.add(new DayFinish(17, 0, 0));
        list.add(new DayFinish(18, 0, 0));
        list.add(new DayFinish(19, 0, 0));
        list.add(new DayFinish(20, 0, 0));
        list.add(new DayFinish(21, 0, 0));
        list.add(new DayFinish(22, 0, 0));
        list.add(new DayFinish(23, 0, 0));
        list.add(new DayFinish(24, 0, 0));
        list.add(new DayFinish(25, 0, 0));
        list.add(new DayFinish(26, 0, 0));
        list.add(new DayFinish(27, 0, 0));
        list.add(new DayFinish(28, 0, 0));
        list.add(new DayFinish(29, 0, 0));
        list.add(new DayFinish(30, 0, 0));
        list.add(new DayFinish(31, 0, 0));

        //以下是设置活动时间和任务
        customCalendar.setRenwu(selectCurrentYear + "-" + selectCcurrentMonth, list);
        // The handlers below capture this call's list, which nothing fills, so it stays all zero.
        customCalendar.setOnClickListener(new CustomCalendar.onClickListener() {
            @Override
            public void onTitleClick(final String time, Date date) {
            }

            @Override
            public void onWeekClick(int index, String week) {
            }

            //点击了哪一天
            @Override
            public void onDayClick(int index, String currentTm, DayFinish day) {
                // A day tap is only logged; it neither selects nor fetches anything.
                Log.w("", "点击了日期:" + currentTm);
            }

            @Override
            public void onLeftRowClick() {
                // An arrow tap only moves the calendar's displayed month; it leaves the selected
                // month unchanged and fetches no data. After a one-second wait on a background
                // thread, the zero list is applied again on the UI thread, because the view must
                // be touched there. Any exception, including an interrupted sleep, is ignored.
                customCalendar.monthChange(-1);
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    customCalendar.setRenwu(list);
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }.start();
            }

            @Override
            public void onRightRowClick() {
                // Same as the left arrow, one month forward.
                customCalendar.monthChange(1);
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    customCalendar.setRenwu(list);
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }.start();
            }
        });
    }


    /**
     * Writes each returned month's volume into the matching year block, after setting every month
     * to 0 (months with no item had kept the other tab's numbers). Items from other years are
     * skipped. The total is shown only while the month view is: the month data fetched on open
     * for the hidden view had replaced the day view's total.
     */
    public void renderMothData() {
        if (groupByMonth) {
            tvCount.setText(String.valueOf(installMonthBean.getTotalVolume()));
        }
        // Keys of tvMonthMap1 serve both blocks, since both maps hold the same keys.
        for (String moth : tvMonthMap1.keySet()) {
            ((TextView) month1.findViewById(tvMonthMap1.get(moth))).setText("0");
            ((TextView) month2.findViewById(tvMonthMap2.get(moth))).setText("0");
        }
        //以下是对tv设置数据
        for (int i = 0; i < installMonthBean.getItems().size(); i++) {
            InstallMonthBean.Items items = installMonthBean.getItems().get(i);
            String month = items.getMonth();
            // Items carry "yyyy-MM". For example, with currentYear 2024, "2023-07" writes into
            // month2's field for key "07".
            String year = month.split("-")[0];
            String moth = month.split("-")[1];
            if (Integer.parseInt(year) == currentYear) {
                TextView tv = month1.findViewById(tvMonthMap1.get(moth));
                tv.setText(String.valueOf(items.getVolume()));
            }
            if (Integer.parseInt(year) == currentYear - 1) {
                TextView tv = month2.findViewById(tvMonthMap2.get(moth));
                tv.setText(String.valueOf(items.getVolume()));
            }
        }
    }

}

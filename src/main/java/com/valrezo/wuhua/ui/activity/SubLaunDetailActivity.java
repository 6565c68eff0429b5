/*
 * Shows a place's detail with a grid of bookable time slots, and sends a booking for the slots the
 * user checks. initView reads "id", asks SubLaunDetailPresenter for the detail, and builds the
 * number picker and both slot lists before any data arrives. getFieldDetail fills the header views
 * and keeps coordinates and phone; getFieldDetailList replaces the slot data and takes field_id
 * and site_id from its first entry. Tapping a slot toggles its check flag and selectTotal rebuilds
 * bespeak_time; the action view sends site_id, field_id, bespeak_time and limit_count, and
 * bespeakResult clears the selection, reloads and posts SubLaunchSuccessEvent.
 */
package com.valrezo.wuhua.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.BannerAdapter;
import com.valrezo.wuhua.adapter.FieldDetialLeftAdapter;
import com.valrezo.wuhua.adapter.SubLaunDetialParentAdapter;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.FieldDetailListBean;
import com.valrezo.wuhua.bean.FieldDetialBean;
import com.valrezo.wuhua.event.SubLaunchSuccessEvent;
import com.valrezo.wuhua.mvp.presenter.SubLaunDetailPresenter;
import com.valrezo.wuhua.mvp.view.ISubLaunDetailActivity;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.UserUtil;
import com.valrezo.wuhua.utils.Util;
import com.valrezo.wuhua.wrideg.StarBar;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubLaunDetailActivity extends BaseActivity implements ISubLaunDetailActivity {

    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.sb_lever)
    StarBar sbLever;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_trafficInfo)
    TextView tvTrafficInfo;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.rv_field_sub)
    RecyclerView rvFieldSub;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.rv_field_sub_left)
    RecyclerView rvFieldSubLeft;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private SubLaunDetailPresenter presenter;

    private FieldDetialLeftAdapter fieldDetialLeftAdapter;

    private SubLaunDetialParentAdapter subLaunDetialParentAdapter;

    /**
     * The one slot list shared by the right-hand adapter, the click listener and selectTotal; each
     * entry is one item of the horizontal list and holds its slots in getData(), and check flags
     * live on those slot beans.
     */
    private List<FieldDetailListBean.DataBeanX.TimeSlotBean> fieldDetialLBeans;

    /**
     * Comma-joined bespeak values of the checked slots, empty when none are checked; selectTotal
     * rebuilds it and bespeakResult resets it.
     */
    private String bespeak_time = "";

    private String id;

    private String tel;

    private String lat;

    private String log;

    private String field_id;
    private String site_id;

    /**
     * Stays 0 until a number is picked, so a booking sent before picking passes 0.
     */
    private int limit_count = 0;

    /**
     * Reused buffer that selectTotal empties and refills on every tap.
     */
    private StringBuffer bespeak_time_sb = new StringBuffer();

    private OptionsPickerView numOptions;


    @Override
    public int intiLayout() {
        return R.layout.activity_sub_launch_detail;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        // Without extras id stays null and getDetail is still called with it.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            LogUtils.e("idid==>" + id);
        }

        presenter = new SubLaunDetailPresenter();
        presenter.attachView(this);
        presenter.getDetail(id);
        fieldDetialLBeans = new ArrayList<>();
        // The picker and both lists exist before any presenter answer; the right list starts on
        // the empty shared list, which later answers refill.
        initNumPicker();
        initRvInitLeft();
        initRvInitRight(fieldDetialLBeans);

    }

    /**
     * The left column is a fixed header plus seven two-hour ranges from 08:00 to 22:00, not server
     * data, and a new adapter is built on each call.
     */
    private void initRvInitLeft() {
        List<String> strings = new ArrayList<>();
        strings.clear();

        strings.add("场地预约");
        strings.add("08:00——10:00");
        strings.add("10:00——12:00");
        strings.add("12:00——14:00");
        strings.add("14:00——16:00");
        strings.add("16:00——18:00");
        strings.add("18:00——20:00");
        strings.add("20:00——22:00");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFieldSubLeft.setLayoutManager(manager);
        fieldDetialLeftAdapter = new FieldDetialLeftAdapter(R.layout.item_field_detial_left, strings);
        rvFieldSubLeft.setAdapter(fieldDetialLeftAdapter);
        rvFieldSubLeft.setHasFixedSize(true);
        rvFieldSubLeft.setNestedScrollingEnabled(false);
    }

    /**
     * Builds a new horizontal adapter over data on each call and registers the slot-tap listener
     * on it again.
     */
    private void initRvInitRight(List<FieldDetailListBean.DataBeanX.TimeSlotBean> data) {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFieldSub.setLayoutManager(manager);
        subLaunDetialParentAdapter = new SubLaunDetialParentAdapter(this, R.layout.item_field_detial_parent, data);
        rvFieldSub.setAdapter(subLaunDetialParentAdapter);
        rvFieldSub.setHasFixedSize(true);
        rvFieldSub.setNestedScrollingEnabled(false);
        subLaunDetialParentAdapter.setOnChildClickItem(new SubLaunDetialParentAdapter.OnChildItemClick() {
            @Override
            public void OnChildClickItem(int parentPos, int childPos) {

                // A tap changes a slot only when it is not reserved and can_select is true;
                // otherwise it is ignored. For example, tapping a free unchecked slot checks it
                // and a second tap unchecks it; the whole list is then redrawn and the selection
                // string recomputed.
                if (fieldDetialLBeans.get(parentPos).getData().get(childPos).isIs_reserved() == false) {
                    if (fieldDetialLBeans.get(parentPos).getData().get(childPos).isCan_select() == true) {
                        if (fieldDetialLBeans.get(parentPos).getData().get(childPos).isCheck() == true) {
                            fieldDetialLBeans.get(parentPos).getData().get(childPos).setCheck(false);
                        } else {
                            fieldDetialLBeans.get(parentPos).getData().get(childPos).setCheck(true);
                        }
                        subLaunDetialParentAdapter.setNewData(fieldDetialLBeans);
                        selectTotal(fieldDetialLBeans);
                    }
                }


            }
        });
    }

    @OnClick({R.id.tv_action, R.id.tv_address, R.id.img_left, R.id.img_phone, R.id.rly_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_action:
                // The booking is sent only when UserUtil.isLoginOrOpen returns true.
                if (UserUtil.isLoginOrOpen(this)) {
                    presenter.bespeak(site_id, field_id, bespeak_time, limit_count);
                }
                break;
            case R.id.rly_num:
                numOptions.show();
                break;
            case R.id.tv_address:
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("log", log);
                startActivity(intent);
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.img_phone:
                Intent mIntent = new Intent(Intent.ACTION_DIAL);
                mIntent.setData(Uri.parse("tel:" + tel));
                startActivity(mIntent);

                break;
        }
    }

    private void initNumPicker() {

        List<String> numList = new ArrayList<>();
        // Offers "2" to "100", 99 strings, so picker index options1 maps to options1 + 2
        // participants, for example index 0 gives 2.
        for (int i = 2; i <= 100; i++) {
            numList.add(i + "");
        }

        numOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override

            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                tvNum.setText(numList.get(options1));
                // The parse cannot fail because the list holds only the generated digit strings;
                // the shown text and limit_count always match.
                limit_count = Integer.parseInt(numList.get(options1));
            }
        }).build();
        numOptions.setPicker(numList);//一级选择器
    }

    @Override
    public void getFieldDetail(FieldDetialBean bean) {
        initBanner(bean.getData().getAlbum());
        tvName.setText(bean.getData().getName());

        // Longitude and latitude are parsed as doubles and given longitude first; stars are parsed
        // as a float below, so non-numeric text throws.
        String distance = Util.getDistance(this, Double.parseDouble(bean.getData().getLongitude()), Double.parseDouble(bean.getData().getLatitude()));
        tvDistance.setText(distance);
        sbLever.setIsOnTouch(false);
        sbLever.setStarMark(Float.parseFloat(bean.getData().getStars()));
        tvTime.setText("开放时间： " + bean.getData().getOpen_time());
        tvAddress.setText(bean.getData().getAddress());
        tvIntroduce.setText(bean.getData().getDescription());
        tvTrafficInfo.setText(bean.getData().getInfos());

        // Only the first two labels are shown; missing labels leave the tag views unchanged.
        if (bean.getData().getLabels().size() > 0) {
            tvTag1.setText(bean.getData().getLabels().get(0));
        }

        if (bean.getData().getLabels().size() > 1) {
            tvTag2.setText(bean.getData().getLabels().get(1));
        }

        lat = bean.getData().getLatitude();
        log = bean.getData().getLongitude();
        tel = bean.getData().getTel();


    }

    @Override
    public void getFieldDetailList(FieldDetailListBean bean) {
        // Clearing instead of replacing keeps the list object the tap listener and selectTotal
        // read.
        fieldDetialLBeans.clear();
        initRvInitLeft();
        // Only the first entry of the response is used; when the response is empty, the slots stay
        // empty and field_id and site_id keep their earlier values, null before any load.
        if (bean.getData().size() > 0) {
            fieldDetialLBeans.addAll(bean.getData().get(0).getTime_slot());
            field_id = bean.getData().get(0).getId();
            site_id = bean.getData().get(0).getSite_id();
        }
        initRvInitRight(fieldDetialLBeans);
    }

    @Override
    public void bespeakResult() {
        // The sent selection is discarded so the next booking starts empty, then detail and slots
        // are reloaded and other subscribers on the default EventBus are told a booking succeeded.
        bespeak_time_sb.delete(0, bespeak_time_sb.toString().length());
        bespeak_time = "";

        presenter.getDetail(id);
        presenter.getDetailList(id);
        EventBus.getDefault().post(new SubLaunchSuccessEvent());
    }

    /**
     * Walks every slot of every entry in order and joins the bespeak values of the checked ones
     * with commas, the first without a leading comma; for example checked values "a" and "b" give
     * "a,b". total only counts for the log.
     */
    private void selectTotal(List<FieldDetailListBean.DataBeanX.TimeSlotBean> lBeans) {
        bespeak_time_sb.delete(0, bespeak_time_sb.toString().length());
        int total = 0;
        for (int i = 0; i < lBeans.size(); i++) {
            for (int j = 0; j < lBeans.get(i).getData().size(); j++) {
                if (lBeans.get(i).getData().get(j).isCheck()) {
                    total++;
                    if (total == 1) {
                        bespeak_time_sb.append(lBeans.get(i).getData().get(j).getBespeak());
                    } else {
                        bespeak_time_sb.append("," + lBeans.get(i).getData().get(j).getBespeak());
                    }

                }
            }
        }
        bespeak_time = bespeak_time_sb.toString();
        LogUtils.e("total==>" + total);
        LogUtils.e("bespeak_time_sb==>" + bespeak_time_sb.toString());
    }

    /**
     * Same banner setup as the detail screen: circle indicator, images cycling every 3000 ms,
     * start() called last so every setting applies.
     */
    private void initBanner(List<String> images) {

        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new BannerAdapter());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER).start();
    }

    @Override
    public void initData() {

    }
}

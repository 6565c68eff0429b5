/*
 * Shows one venue's details and lets the user pick booking cells in a grid of time slots, then
 * hands the picks to BespeakDetailActivity. The presenter fetches data, and its callbacks fill the
 * screen: getFieldDetail fills the banner and header, and getFieldDetailList builds a fixed left
 * column of time labels plus a horizontal list of columns of cells. Tapping a cell toggles its
 * check flag, and selectTotal then rebuilds the shared selection state (total, bespeak_time,
 * selectTimeSlot) from every cell. After a booking succeeds, that state is reset and both requests
 * are sent again.
 */
package com.valrezo.wuhua.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.BannerAdapter;
import com.valrezo.wuhua.adapter.FieldDetialLeftAdapter;
import com.valrezo.wuhua.adapter.FieldDetialParentAdapter;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.FieldDetailListBean;
import com.valrezo.wuhua.bean.FieldDetialBean;
import com.valrezo.wuhua.mvp.presenter.FieldDetiaPresenter;
import com.valrezo.wuhua.mvp.view.IFieldDetialActivity;
import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.UserUtil;
import com.valrezo.wuhua.utils.Util;
import com.valrezo.wuhua.wrideg.StarBar;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FieldDetialActivity extends BaseActivity implements IFieldDetialActivity {
    /**
     * Each of these views is filled in by FieldDetialActivity_ViewBinding; a missing id in
     * activity_field_detial makes that binding throw.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.sb_lever)
    StarBar sbLever;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_trafficInfo)
    TextView tvTrafficInfo;
    @BindView(R.id.rv_field_sub)
    RecyclerView rvFieldSub;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.rv_field_sub_left)
    RecyclerView rvFieldSubLeft;
    /**
     * Venue id read from the "id" intent extra; it is used for every presenter request, including
     * the reloads after a booking.
     */
    private String id;

    private FieldDetiaPresenter presenter;
    private List<String> bannerList;
    private String adressName;
    private String tel;
    private String lat;
    /**
     * Longitude as a string; it goes to MapActivity under the "log" key, next to lat.
     */
    private String log;
    /**
     * Columns of the right-hand grid; the same list object is shared with the parent adapter and
     * its click listener.
     */
    private List<FieldDetailListBean.DataBeanX.TimeSlotBean> fieldDetialLBeans;
    private FieldDetialParentAdapter fieldDetialParentAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_field_detial;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {

        // With no extras, id stays null and is still passed to getDetail.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            LogUtils.e("id==>" + id);
        }

        presenter = new FieldDetiaPresenter();
        // The view is attached before the first request so the presenter's callbacks have a
        // target.
        presenter.attachView(this);
        presenter.getDetail(id);
        // These lists are created here and later used by getFieldDetail and selectTotal, so those
        // callbacks rely on initView having already run.
        bannerList = new ArrayList<>();
        fieldDetialLBeans = new ArrayList<>();
        selectTimeSlot = new ArrayList<>();


    }

    @Override
    public void initData() {
    }


    @Override
    public void getFieldDetail(FieldDetialBean bean) {
        // Clearing first makes a reload after booking replace the album instead of appending to
        // it.
        bannerList.clear();
        bannerList.addAll(bean.getData().getAlbum());
        initBanner(bannerList);
        adressName = bean.getData().getName();
        tvName.setText(bean.getData().getName());
        // Longitude goes first and latitude second; parseDouble throws if either value is missing
        // or not numeric.
        String distance = Util.getDistance(FieldDetialActivity.this
                , Double.parseDouble(bean.getData().getLongitude())
                , Double.parseDouble(bean.getData().getLatitude()));
        tvDistance.setText(distance);
        // The star bar is made display-only and then shows the venue's rating parsed from the
        // stars string.
        sbLever.setIsOnTouch(false);
        sbLever.setStarMark(Float.parseFloat(bean.getData().getStars()));
        tvTime.setText("开放时间： " + bean.getData().getOpen_time());
        tvAddress.setText(bean.getData().getAddress());
        tvIntroduce.setText(bean.getData().getDescription());
        tvTrafficInfo.setText(bean.getData().getInfos());
        // Only the first two labels are shown; with fewer labels, the unused tag views keep
        // whatever text they already had.
        if (bean.getData().getLabels().size() > 0) {
            tvTag1.setText(bean.getData().getLabels().get(0));
        }
        if (bean.getData().getLabels().size() > 1) {
            tvTag2.setText(bean.getData().getLabels().get(1));
        }
        // Saved for the map and dial clicks; until this callback runs, they are null.
        lat = bean.getData().getLatitude();
        log = bean.getData().getLongitude();
        tel = bean.getData().getTel();
    }

    /**
     * Taken from the first field entry only; when the list response is empty they keep their
     * earlier values.
     */
    private String field_id;
    private String site_id;

    @Override
    public void getFieldDetailList(FieldDetailListBean bean) {
        fieldDetialLBeans.clear();
        // The left label column is rebuilt on every list response, including the reloads.
        initRvInitLeft();
        if (bean.getData().size() > 0) {
            // Only data entry 0 is used; each TimeSlotBean in its time_slot becomes one grid
            // column.
            fieldDetialLBeans.addAll(bean.getData().get(0).getTime_slot());
            field_id = bean.getData().get(0).getId();
            site_id = bean.getData().get(0).getSite_id();
        }
        initRvInitRight(fieldDetialLBeans);
    }

    @Override
    public void bespeakResult() {
        // Clears the selection summary the same way onActivityResult does, then reloads the detail
        // and the grid.
        total = 0;
        tvTotal.setText("0场");
        bespeak_time_sb.delete(0, bespeak_time_sb.toString().length());
        bespeak_time = "";
        presenter.getDetail(id);
        presenter.getDetailList(id);

    }

    private FieldDetialLeftAdapter fieldDetialLeftAdapter;

    /**
     * Builds the fixed left column: a header cell and seven two-hour ranges from 08:00 to 22:00,
     * which are not taken from the server data.
     */
    private void initRvInitLeft() {
        List<String> list = new ArrayList<>();
        list.clear();
        list.add("场地预约");
        list.add("08:00—10:00");
        list.add("10:00—12:00");
        list.add("12:00—14:00");
        list.add("14:00—16:00");
        list.add("16:00—18:00");
        list.add("18:00—20:00");
        list.add("20:00—22:00");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FieldDetialActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFieldSubLeft.setLayoutManager(linearLayoutManager);
        fieldDetialLeftAdapter = new FieldDetialLeftAdapter(R.layout.item_field_detial_left, list);
        rvFieldSubLeft.setAdapter(fieldDetialLeftAdapter);
        // Nested scrolling is turned off so the list scrolls with its enclosing container instead
        // of on its own.
        rvFieldSubLeft.setHasFixedSize(true);
        rvFieldSubLeft.setNestedScrollingEnabled(false);
    }

    /**
     * The parameter hides the field of the same name, but callers pass the field itself, so the
     * listener below changes the shared list.
     */
    private void initRvInitRight(List<FieldDetailListBean.DataBeanX.TimeSlotBean> fieldDetialLBeans) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FieldDetialActivity.this);
        // Horizontal, so each TimeSlotBean is a column and its getData() cells run inside it.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFieldSub.setLayoutManager(linearLayoutManager);
        fieldDetialParentAdapter = new FieldDetialParentAdapter(FieldDetialActivity.this,
                R.layout.item_field_detial_parent, fieldDetialLBeans);
        rvFieldSub.setAdapter(fieldDetialParentAdapter);
        rvFieldSub.setHasFixedSize(true);
        rvFieldSub.setNestedScrollingEnabled(false);

        fieldDetialParentAdapter.setOnChildClickItem(new FieldDetialParentAdapter.OnChildItemClick() {
            @Override
            public void OnChildClickItem(int parent, int child) {
                // Reserved cells and cells that cannot be selected ignore taps; any other cell
                // flips its check flag.
                if (!fieldDetialLBeans.get(parent).getData().get(child).isIs_reserved()) {
                    //非禁用
                    if (fieldDetialLBeans.get(parent).getData().get(child).isCan_select()) {
                        //可点
                        if (fieldDetialLBeans.get(parent).getData().get(child).isCheck()) {
                            fieldDetialLBeans.get(parent).getData().get(child).setCheck(false);
                        } else {
                            fieldDetialLBeans.get(parent).getData().get(child).setCheck(true);
                        }
                        // The same list is passed back to refresh the cells, then the totals are
                        // recomputed from the new flags.
                        fieldDetialParentAdapter.setNewData(fieldDetialLBeans);
                        selectTotal(fieldDetialLBeans);
                    }
                }
            }
        });
    }

    /**
     * Derived state: selectTotal rebuilds it, and the booking button reads it.
     */
    private int total = 0;
    private List<FieldDetailListBean.DataBeanX.TimeSlotBean.DataBean> selectTimeSlot;
    private String bespeak_time = "";
    private StringBuffer bespeak_time_sb = new StringBuffer();

    /**
     * Scans every cell of every column. For example, checked cells with bespeak values "a" and "b"
     * give total 2, bespeak_time "a,b", label "2场" and two entries in selectTimeSlot.
     */
    private void selectTotal(List<FieldDetailListBean.DataBeanX.TimeSlotBean> fieldDetialLBeans) {
        total = 0;
        // Empties the buffer in place so it can be reused.
        bespeak_time_sb.delete(0, bespeak_time_sb.toString().length());
        selectTimeSlot.clear();
        for (int i = 0; i < fieldDetialLBeans.size(); i++) {
            for (int b = 0; b < fieldDetialLBeans.get(i).getData().size(); b++) {
                if (fieldDetialLBeans.get(i).getData().get(b).isCheck()) {
                    total++;
                    // The first selected value goes in bare, and each later one is preceded by a
                    // comma.
                    if (total == 1) {
                        bespeak_time_sb.append(fieldDetialLBeans.get(i).getData().get(b).getBespeak());
                    } else {
                        bespeak_time_sb.append("," + fieldDetialLBeans.get(i).getData().get(b).getBespeak());
                    }
                    selectTimeSlot.add(fieldDetialLBeans.get(i).getData().get(b));
                }
            }
        }
        tvTotal.setText(total + "场");
        bespeak_time = bespeak_time_sb.toString();
        LogUtils.e("total==>" + total);
        LogUtils.e("bespeak_time_sb==>" + bespeak_time_sb.toString());
    }

    /**
     * Sets up circle indicators, the image loader, a 3000 ms auto-play interval and centred dots;
     * start() comes last so it runs with this configuration.
     */
    private void initBanner(List<String> list) {
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new BannerAdapter());
        //设置图片集合
        banner.setImages(list);
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置指示器的位置，小点点，左中右
        banner.setIndicatorGravity(BannerConfig.CENTER).start();
    }

    @OnClick({R.id.img_left, R.id.tv_address, R.id.img_phone, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_address:
                // Coordinates are passed as the raw strings from the detail response.
                Intent intent = new Intent(FieldDetialActivity.this, MapActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("log", log);
                startActivity(intent);
                break;
            case R.id.img_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tel);
                phoneIntent.setData(data);
                startActivity(phoneIntent);
                break;
            case R.id.tv_action:
                // Booking is only considered when UserUtil.isLoginOrOpen returns true.
                if (UserUtil.isLoginOrOpen(FieldDetialActivity.this)) {
                    // An empty bespeak_time means no cell was checked at the last selectTotal run,
                    // so a toast asks the user to pick one.
                    if (bespeak_time.length() == 0) {
                        showToast("请选择预约的场地");
                    } else {
                        Intent intent1 = new Intent(this, BespeakDetailActivity.class);
                        intent1.putExtra("site_id", site_id);//场馆ID
                        intent1.putExtra("field_id", field_id);//场地ID
                        intent1.putExtra("bespeak_time", bespeak_time);//选择预约的时间段
                        intent1.putExtra("name", adressName);//场馆名称
                        // The cast works because selectTimeSlot is an ArrayList; its DataBean
                        // elements must also be Serializable for the extra to be written.
                        intent1.putExtra("bean", (Serializable) selectTimeSlot);
                        // Request code 1 is the one onActivityResult handles.
                        startActivityForResult(intent1, 1);
                    }
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the current selection in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Same reset as bespeakResult: the count returns to zero, the booking string
                    // is emptied, and both requests are sent again.
                    total = 0;
                    tvTotal.setText("0场");
                    bespeak_time_sb.delete(0, bespeak_time_sb.toString().length());
                    bespeak_time = "";
                    presenter.getDetail(id);
                    presenter.getDetailList(id);

                    break;
            }
        }
    }
}

/*
 * Confirms a booking. It reads the site, field, time, display name and chosen time slots from the
 * launching Intent, lists the slots, and sends the entered name and phone through
 * BespeakDetailPresenter. On success the presenter calls bespeakResult, which returns RESULT_OK to
 * the caller and closes the screen.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.BespeakDetailAdapter;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.FieldDetailListBean;
import com.valrezo.wuhua.mvp.presenter.BespeakDetailPresenter;
import com.valrezo.wuhua.mvp.view.IBespeakDetailActivity;

import java.util.List;

//预约详情
public class BespeakDetailActivity extends BaseActivity implements IBespeakDetailActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_bespeak)
    RecyclerView rvBespeak;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;

    private BespeakDetailPresenter presenter;
    private String site_id;
    private String field_id;
    private String bespeak_time;

    @Override
    public int intiLayout() {
        return R.layout.activity_bespeak_detail;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        tvTitle.setText("预约详情");
        // These extras are only held here and handed to the presenter on submit; if the caller
        // omits them they stay null.
        site_id = getIntent().getStringExtra("site_id");
        field_id = getIntent().getStringExtra("field_id");
        bespeak_time = getIntent().getStringExtra("bespeak_time");
        tvName.setText(getIntent().getStringExtra("name"));
        // Unchecked cast: the caller must put a Serializable List of these slot entries under
        // "bean". Because generics are erased, wrong element types fail only when an item is read.
        List<FieldDetailListBean.DataBeanX.TimeSlotBean.DataBean> slots =
                (List<FieldDetailListBean.DataBeanX.TimeSlotBean.DataBean>) getIntent().getSerializableExtra("bean");

        rvBespeak.setLayoutManager(new LinearLayoutManager(this));
        rvBespeak.setAdapter(new BespeakDetailAdapter(R.layout.item_bespeak_detail, slots));

        presenter = new BespeakDetailPresenter();
        // Attached last; clicks on tv_action can reach the presenter only after this point.
        presenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bespeakResult() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.img_left, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_action:
                // Name and phone are trimmed before sending; empty input passes through as empty
                // strings.
                presenter.bespeak(site_id, field_id, bespeak_time,
                        edName.getText().toString().trim(), edPhone.getText().toString().trim());
                break;
        }
    }
}

/*
 * Lets the user rate a booking with stars and label chips, or, with flag true, shows an existing
 * rating read-only. initData always loads the label list and, in view mode, also the saved rating.
 * Either reply may arrive first, because both paths end in showLabels, which marks labels from the
 * saved comma-joined string. Submitting joins the selected labels with commas and posts them with
 * the star mark through EvaluatePresenter.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.EvaluateAdapter;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.EvaluateBean;
import com.valrezo.wuhua.bean.EvaluateDetailBean;
import com.valrezo.wuhua.mvp.presenter.EvaluatePresenter;
import com.valrezo.wuhua.mvp.view.IEvaluateActivity;
import com.valrezo.wuhua.wrideg.StarBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//评价（flag为true时查看已有评价）
public class EvaluateActivity extends BaseActivity implements IEvaluateActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.sb_lever)
    StarBar sbLever;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.tv_action)
    TextView tvAction;

    private EvaluatePresenter presenter;
    private EvaluateAdapter evaluateAdapter;
    private List<EvaluateBean.DataBean> evaluateBeans = new ArrayList<>();
    private String id;
    /**
     * True for view mode: the stars cannot be touched, the submit button is hidden and label taps
     * are ignored.
     */
    private boolean flag;
    /**
     * Starts empty, so showLabels marks nothing until a saved detail replaces it; only a label
     * that is itself empty would match "".split(",").
     */
    private String labels = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        flag = getIntent().getBooleanExtra("flag", false);
        tvName.setText(getIntent().getStringExtra("name"));
        tvTitle.setText(flag ? "查看评价" : "评价");
        sbLever.setIsOnTouch(!flag);
        tvAction.setVisibility(flag ? View.GONE : View.VISIBLE);

        // Three label chips per row.
        rvEvaluate.setLayoutManager(new GridLayoutManager(this, 3));
        evaluateAdapter = new EvaluateAdapter(this, R.layout.item_evaluate, evaluateBeans);
        rvEvaluate.setAdapter(evaluateAdapter);
        evaluateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!flag) {
                    // In edit mode, toggles the tapped label, then hands the same list back to
                    // refresh the grid.
                    evaluateBeans.get(position).setSelect(!evaluateBeans.get(position).isSelect());
                    evaluateAdapter.setNewData(evaluateBeans);
                }
            }
        });

        presenter = new EvaluatePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        showLoading();
        presenter.getLabels();
        if (flag) {
            presenter.getEvaluateDetail(id);
        }
    }

    @Override
    public void setLabsls(EvaluateBean result) {
        evaluateBeans.clear();
        // Replaces any previous labels; showLabels then re-applies the saved selections, which
        // covers the case where the detail reply came first.
        evaluateBeans.addAll(result.getData());
        showLabels();
    }

    @Override
    public void setEvaluateDetail(EvaluateDetailBean bean) {
        // star must be a numeric string, e.g. "4.5"; null or non-numeric text makes parseFloat
        // throw.
        sbLever.setStarMark(Float.parseFloat(bean.getStar()));
        labels = bean.getLabels();
        showLabels();
    }

    private void showLabels() {
        // Example: labels "fast,kind" with beans fast, slow and kind marks fast and kind. This
        // loop only ever sets select to true and never clears it.
        List<String> selected = Arrays.asList(labels.split(","));
        for (EvaluateBean.DataBean bean : evaluateBeans) {
            if (selected.contains(bean.getLabel())) {
                bean.setSelect(true);
            }
        }
        evaluateAdapter.setNewData(evaluateBeans);
    }

    @Override
    public void evaluateResult() {
        finish();
    }

    @OnClick({R.id.img_left, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_action:
                StringBuilder sb = new StringBuilder();
                for (EvaluateBean.DataBean bean : evaluateBeans) {
                    if (bean.isSelect()) {
                        // A separator goes before every label except the first, e.g. selected A
                        // and C give "A,C"; with nothing selected, an empty string is sent.
                        sb.append(sb.length() == 0 ? "" : ",").append(bean.getLabel());
                    }
                }
                presenter.postEvaluate(id, sbLever.getStarMark(), sb.toString());
                break;
        }
    }
}

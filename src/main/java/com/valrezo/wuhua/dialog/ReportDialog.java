/*
 * Lets the user pick a report reason for one post and submit it. initView fetches reason types
 * from the server into a list owned by the dialog, shows them in a RecyclerView, and stores the id
 * of the tapped reason in type_id. The confirm button sends post_id together with that type_id;
 * the close icon and the cancel button just dismiss. Failures are shown as short toasts. A submit
 * attempt with no reason chosen leaves the dialog open with a prompt instead of sending.
 */
package com.valrezo.wuhua.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.ReportAdapter;
import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.bean.ReportTypeBean;
import com.valrezo.wuhua.mvp.Callback;
import com.valrezo.wuhua.mvp.DataModel;
import com.valrezo.wuhua.mvp.model.ReportPostsModel;
import com.valrezo.wuhua.mvp.model.ReportTypeModel;
import com.valrezo.wuhua.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvName;
    private ImageView imgColos;
    private TextView tvNo;
    private TextView tvYes;
    private RecyclerView rvReport;
    private ReportAdapter reportAdapter;
    private List<ReportTypeBean.DataBean> reportTypeBeans;
    /**
     * Id of the currently selected reason; null until a row is tapped and overwritten by each
     * later tap.
     */
    private String type_id;
    private String post_id;
    private BaseDialog.OnDialogClick monDialogClick;

    private Context mContext;
    /**
     * Stores the context used for toasts and the layout manager, and the id of the post being
     * reported.
     */
    public ReportDialog(@NonNull Context context, String post_id, OnDialogClick onDialogClick) {
        super(context);
        this.monDialogClick = onDialogClick;
        mContext = context;
        this.post_id = post_id;
    }

    @Override
    public void setGravityType(int gravityType) {
        super.setGravityType(gravityType);
    }

    @Override
    public void initView() {
        // Touches outside the dialog do not close it, so it ends through the close icon, the
        // cancel button or a finished submit.
        setCanceledOnTouchOutside(false);
        getReportType();
        imgColos = findViewById(R.id.img_colos);
        tvName = findViewById(R.id.tv_name);
        tvNo = findViewById(R.id.tv_no);
        tvYes = findViewById(R.id.tv_yes);
        rvReport = findViewById(R.id.rv_report);
        // The adapter is built on this list, so later clear and addAll calls on it change what the
        // rows show.
        reportTypeBeans = new ArrayList<>();
        imgColos.setOnClickListener(this);
        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvReport.setLayoutManager(manager);
        reportAdapter = new ReportAdapter(R.layout.item_report,reportTypeBeans);
        rvReport.setAdapter(reportAdapter);
        reportAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rly_click:
                        // Single-choice selection: tapping position 1 of three reasons sets only
                        // entry 1 and records its id. Unlike the popups, the dialog stays open
                        // until confirm.
                        for (int i = 0; i < reportTypeBeans.size(); i++) {
                            if(i == position) {
                                reportTypeBeans.get(i).setSelect(true);
                                type_id = reportTypeBeans.get(i).getId();

                            } else {
                                reportTypeBeans.get(i).setSelect(false);
                            }

                        }
                        reportAdapter.setNewData(reportTypeBeans);
                        break;
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_colos:
                dismiss();
                break;
            case R.id.tv_no:
                dismiss();
                break;
            // Sends whatever reason is currently recorded; the check for a missing reason happens
            // in postReportPosts.
            case R.id.tv_yes:
                postReportPosts(type_id);
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.dialog_report;
    }



    /**
     * 获取举报内容列表
     */

    public void getReportType() {
        // Asks for page 1 only, so just the first page of reasons is listed.
        BaseReq req = new BaseReq();
        req.setKey("page", "1");
        DataModel.request(new ReportTypeModel()).params(req)
                .execute(new Callback<ReportTypeBean>() {
                    @Override
                    public void onSuccess(String message, ReportTypeBean data) {
                        // Replaces the previous contents rather than appending, so a repeated
                        // fetch does not duplicate reasons.
                        reportTypeBeans.clear();
                        reportTypeBeans.addAll(data.getData());
                        reportAdapter.setNewData(reportTypeBeans);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {
                        // An error with no server message becomes a fixed failed-request toast
                        // through the same path as onFailure.
                        onFailure("请求失败");
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 举报帖子
     */
    public void postReportPosts(final String type_id) {
        // Null and empty both mean no reason was selected; the request goes out only with a
        // non-empty id.
        if (type_id != null && !type_id.equals("")) {
            BaseReq req = new BaseReq();
            req.setKey("post_id", post_id);
            req.setKey("type_id", type_id);
            LogUtils.e("举报==》" + req.getString());
            DataModel.request(new ReportPostsModel()).params(req)
                    .execute(new Callback<String>() {
                        @Override
                        public void onSuccess(String message, String data) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            // Shows the server's message, then closes the dialog.
                            dismiss();
                        }

                        @Override
                        public void onFailure(String message) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            // A failed report also closes the dialog, so retrying means opening a
                            // new one.
                            dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError() {
                            onFailure("请求失败");
                        }
                    });
        } else {
            // Shows a prompt asking the user to choose a reason and keeps the dialog open.
            Toast.makeText(mContext,"请选择举报内容",Toast.LENGTH_SHORT).show();
        }
    }


}

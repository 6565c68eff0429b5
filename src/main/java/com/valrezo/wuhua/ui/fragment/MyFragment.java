/*
 * Profile screen that shows the stored user's avatar, name, gender, birth date and signature, and
 * sends edits to MyPresenter.editInfo, whose five string slots each carry one changed value while
 * the rest stay empty. initView creates the presenter and the gender picker, so it must run before
 * initData, which paints the cached data and then calls presenter.getInfo. A LoginSuccessEvent
 * repeats that refresh. Taps go through onViewClicked: help and settings open without a login
 * check, and every other entry needs UserUtil.isLoginOrOpen to return true.
 */
package com.valrezo.wuhua.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.base.BaseFragment;
import com.valrezo.wuhua.bean.UserBean;
import com.valrezo.wuhua.event.LoginSuccessEvent;
import com.valrezo.wuhua.mvp.presenter.MyPresenter;
import com.valrezo.wuhua.mvp.view.IMyFragment;
import com.valrezo.wuhua.ui.activity.KefuActivity;
import com.valrezo.wuhua.ui.activity.MyCollectionActivity;
import com.valrezo.wuhua.ui.activity.MyFollowActivity;
import com.valrezo.wuhua.ui.activity.MyWarActivity;
import com.valrezo.wuhua.ui.activity.NewsActivity;
import com.valrezo.wuhua.ui.activity.SetUpActivity;
import com.valrezo.wuhua.utils.GlideUtils.GlideUtil;
import com.valrezo.wuhua.utils.UserUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的
public class MyFragment extends BaseFragment implements IMyFragment {

    @BindView(R.id.img_thumb)
    ImageView imgThumb;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lly_info)
    LinearLayout llyInfo;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_signature)
    TextView tvSignature;

    /**
     * Created in initView; every handler below uses it, so none may fire before initView has run.
     */
    private MyPresenter presenter;
    /**
     * Built once in initView and shown on each tap of the gender row.
     */
    private OptionsPickerView genderOptions;

    @Override
    public int intiLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {
        presenter = new MyPresenter();
        presenter.attachView(this);

        // The picker reports the chosen row index, which is read back from this same list, so
        // options1 = 1 yields the list's second entry.
        final List<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        genderOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Gender goes in the second editInfo slot; all other slots are empty.
                presenter.editInfo("", sexList.get(options1), "", "", "");
            }
        }).build();
        genderOptions.setPicker(sexList);
    }

    @Override
    public void initData() {
        // Shows what is stored locally at once, then asks the presenter for the current profile.
        editInfoResult();
        presenter.getInfo();
    }

    @Override
    public void editInfoResult() {
        // When no user is logged in, the detail block is hidden and the name row becomes the login
        // prompt; the detail text views keep whatever they last showed.
        if (UserUtil.isLogin(mActivity)) {
            UserBean.DataBean user = UserUtil.getUserBean(mActivity).getData();
            GlideUtil.loadCircleImg(mActivity, user.getAvatar(), imgThumb);
            tvName.setText(user.getNickname());
            tvNickname.setText(user.getNickname());
            tvGender.setText(user.getGender());
            tvBirth.setText(user.getBirth());
            tvSignature.setText(user.getSignature());
            llyInfo.setVisibility(View.VISIBLE);
        } else {
            imgThumb.setImageDrawable(null);
            tvName.setText("点击登录");
            llyInfo.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccessEvent(LoginSuccessEvent event) {
        editInfoResult();
        presenter.getInfo();
    }

    @Override
    protected boolean isBindEventBus() {
        // Kept true because the LoginSuccessEvent subscriber above depends on EventBus delivery.
        return true;
    }

    @OnClick({R.id.img_thumb, R.id.tv_name, R.id.lly_nickname, R.id.lly_gender, R.id.lly_birth, R.id.lly_signature,
            R.id.lly_bespeak, R.id.lly_war, R.id.lly_posts, R.id.lly_collection, R.id.lly_following, R.id.lly_fans,
            R.id.lly_news, R.id.lly_kefu, R.id.lly_setup})
    public void onViewClicked(View view) {
        // The first pass handles the two entries open to everyone and returns, so they skip the
        // login gate.
        switch (view.getId()) {
            case R.id.lly_kefu:
                startActivity(new Intent(mActivity, KefuActivity.class));
                return;
            case R.id.lly_setup:
                startActivity(new Intent(mActivity, SetUpActivity.class));
                return;
        }
        // Every remaining id, tv_name included, stops here unless isLoginOrOpen returns true;
        // tv_name then matches no case below, so its tap only performs this check.
        if (!UserUtil.isLoginOrOpen(mActivity)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_thumb:
                // Request code 1 is the one onActivityResult looks for to upload the picked image.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.lly_nickname:
                showInput("修改昵称", tvNickname.getText().toString(), true);
                break;
            case R.id.lly_gender:
                genderOptions.show();
                break;
            case R.id.lly_birth:
                new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, so March 5, 2001 arrives as (2001, 2, 5)
                        // and is sent as "2001-03-05" in the fourth slot.
                        presenter.editInfo("", "", "", String.format("%d-%02d-%02d", year, month + 1, dayOfMonth), "");
                    }
                }, 1990, 0, 1).show();
                break;
            case R.id.lly_signature:
                showInput("修改签名", tvSignature.getText().toString(), false);
                break;
            case R.id.lly_bespeak:
                startActivity(new Intent(mActivity, MyWarActivity.class).putExtra("type", MyWarActivity.MYSUB));
                break;
            case R.id.lly_war:
                startActivity(new Intent(mActivity, MyWarActivity.class).putExtra("type", MyWarActivity.MYWAR));
                break;
            case R.id.lly_posts:
                startActivity(new Intent(mActivity, MyCollectionActivity.class).putExtra("type", MyCollectionActivity.MESSAGE));
                break;
            case R.id.lly_collection:
                startActivity(new Intent(mActivity, MyCollectionActivity.class).putExtra("type", MyCollectionActivity.COLLECTION));
                break;
            case R.id.lly_following:
                startFollow(MyFollowActivity.FOLLOW);
                break;
            case R.id.lly_fans:
                startFollow(MyFollowActivity.FANS);
                break;
            case R.id.lly_news:
                startActivity(new Intent(mActivity, NewsActivity.class));
                break;
        }
    }

    private void startFollow(String type) {
        Intent intent = new Intent(mActivity, MyFollowActivity.class);
        intent.putExtra("type", type);
        // Both lists pass MyFollowActivity.MY and an empty id; only the type extra differs between
        // following and fans.
        intent.putExtra("code", MyFollowActivity.MY);
        intent.putExtra("id", "");
        startActivity(intent);
    }

    private void showInput(String title, String text, final boolean nickname) {
        final EditText editText = new EditText(mActivity);
        editText.setText(text);
        new AlertDialog.Builder(mActivity).setTitle(title).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Input is trimmed, so whitespace-only text counts as empty and the dialog
                        // closes without a request.
                        String value = editText.getText().toString().trim();
                        if (value.length() == 0) {
                            return;
                        }
                        // The nickname goes to the first slot, the signature to the fifth.
                        if (nickname) {
                            presenter.editInfo(value, "", "", "", "");
                        } else {
                            presenter.editInfo("", "", "", "", value);
                        }
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and non-null data triggers an upload; a cancelled
        // pick does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.uploadImg(getImagePath(data.getData()));
        }
    }

    private String getImagePath(Uri uri) {
        // Resolves the picked URI to a file path through the MediaStore DATA column.
        Cursor cursor = mActivity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            // With no cursor, the URI's own path is used instead.
            return uri.getPath();
        }
        cursor.moveToFirst();
        // Reads the first row's only column and closes the cursor before returning.
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }
}

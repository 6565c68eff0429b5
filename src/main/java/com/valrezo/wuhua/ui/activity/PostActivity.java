/*
 * Screen for writing a new post made of a region, a title and mixed text-and-image content.
 * initView attaches the presenter and requests the region list. When the list arrives,
 * getRegionResult builds the region popup, and a choice there shows the region's name and stores
 * its code. The add-image button opens the gallery; on return, the content URI is turned into a
 * file path that the editor inserts. Submitting passes the code, the trimmed title and the
 * editor's content list to the presenter. On success a PostsSuccessEvent is posted on the default
 * EventBus and the screen closes.
 */
package com.valrezo.wuhua.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.bean.TypeSelectRegionBean;
import com.valrezo.wuhua.dialog.PopRegion;
import com.valrezo.wuhua.event.PostsSuccessEvent;
import com.valrezo.wuhua.mvp.presenter.PostPresenter;
import com.valrezo.wuhua.mvp.view.IPostActivity;
import com.valrezo.wuhua.wrideg.PictureAndTextEditorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//发帖
public class PostActivity extends BaseActivity implements IPostActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_content)
    PictureAndTextEditorView edContent;

    private PostPresenter presenter;
    /**
     * Stays null until the region list has loaded, so a tap on the region row before then does
     * nothing.
     */
    private PopRegion popRegion;
    private List<TypeSelectRegionBean.DataBean> typeSelectRegionBeans = new ArrayList<>();
    /**
     * Code of the chosen region; it stays empty until the user picks one in the popup and is sent
     * as it is with the post.
     */
    private String code = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_post;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("发帖");
        tvRight.setVisibility(View.GONE);
        presenter = new PostPresenter();
        presenter.attachView(this);
        presenter.getRegion();
    }

    @Override
    public void initData() {

    }

    @Override
    public void getRegionResult(TypeSelectRegionBean result) {
        // Cleared before refilling, because the popup is built on this same list, so a second load
        // does not show each region twice.
        typeSelectRegionBeans.clear();
        typeSelectRegionBeans.addAll(result.getData());
        popRegion = new PopRegion(this, typeSelectRegionBeans, new PopRegion.OnSelectLinstener() {
            @Override
            public void onselect(int position) {
                // position indexes the list that was passed to the popup, so the name shown and
                // the code stored come from the same entry.
                tvRegion.setText(typeSelectRegionBeans.get(position).getName());
                code = typeSelectRegionBeans.get(position).getCode();
                popRegion.dismiss();
            }
        });
    }

    @Override
    public void postsSuccessResult() {
        // Posted before finish so subscribers hear of the new post even though this screen is
        // closing.
        EventBus.getDefault().post(new PostsSuccessEvent());
        finish();
    }

    @OnClick({R.id.img_left, R.id.rly_region, R.id.img_add, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.rly_region:
                if (popRegion != null) {
                    popRegion.showPopupWindow(view);
                }
                break;
            case R.id.img_add:
                // Request code 1 is matched in onActivityResult; the picker returns the URI of the
                // chosen image.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.tv_action:
                presenter.postsCreate(code, edTitle.getText().toString().trim(), edContent.getmContentList());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or a missing result leaves the editor
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            edContent.insertBitmap(getImagePath(data.getData()));
        }
    }

    /**
     * Looks up the file path held in MediaStore's DATA column for the URI. If the resolver returns
     * no cursor, the URI's own path is used instead. The cursor is closed before the path is
     * returned.
     */
    private String getImagePath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }
}

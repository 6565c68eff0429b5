/*
 * Phone-and-code login screen: taps pass the entered phone number to LoginPresenter to request a
 * code or to log in with the phone number and code. The presenter calls back setVerify to fill the
 * code field, and setLogin after a successful login.
 */
package com.valrezo.wuhua.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.event.LoginSuccessEvent;
import com.valrezo.wuhua.mvp.presenter.LoginPresenter;
import com.valrezo.wuhua.mvp.view.ILoginActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements ILoginActivity {
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_code)
    EditText edCode;

    /**
     * Created and attached in initView, so clicks before that would find it null.
     */
    private LoginPresenter presenter;

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isBindEventBus() {
        // This screen only posts events and never receives them; posting through EventBus does not
        // require registering.
        return false;
    }

    @Override
    public void initView() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_get_code, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The activity and the code button are passed along with the raw phone text; this
                // screen does no validation itself.
                presenter.getVerify(this, tvGetCode, edPhone.getText().toString());
                break;
            case R.id.tv_login:
                presenter.login(edPhone.getText().toString(), edCode.getText().toString());
                break;
        }
    }

    @Override
    public void setLogin() {
        // The event is posted first so subscribers learn of the login before this screen closes.
        EventBus.getDefault().post(new LoginSuccessEvent());
        showToast("登录成功");
        // Waits one second so the toast is seen; Observable.timer emits on RxJava's computation
        // scheduler by default, so finish() runs from that thread.
        Observable.timer(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                finish();
            }
        });

    }

    @Override
    public void setVerify(String s) {
        // Fills the code field with the value the presenter supplies.
        edCode.setText(s);
    }
}

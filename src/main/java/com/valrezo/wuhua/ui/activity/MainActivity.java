/*
 * Hosts four main pages in a pager that is driven by a radio-button bar. initData builds the four
 * fragments and hands them to the adapter. It registers this activity as a listener on both the
 * pager and the radio group, so checking a button moves the pager and selecting a page checks the
 * matching button. The order of fragmentList, the indexes in onCheckedChanged and the child order
 * of the radio group must stay in step. Back presses are intercepted so that a second press within
 * two seconds is needed before the process exits.
 */
package com.valrezo.wuhua.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.adapter.MainPageAdapter;
import com.valrezo.wuhua.base.BaseActivity;
import com.valrezo.wuhua.ui.fragment.CommunityFragment;
import com.valrezo.wuhua.ui.fragment.HomePageFragment;
import com.valrezo.wuhua.ui.fragment.LaunchFragment;
import com.valrezo.wuhua.ui.fragment.MyFragment;
import com.valrezo.wuhua.wrideg.NoScrollViewPage;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends  BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener
{
    @BindView(R.id.vp_main)
    NoScrollViewPage vpMain;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    private MainPageAdapter mainPageAdapter;
    private HomePageFragment homePageFragment;
    private LaunchFragment launchFragment;
    private CommunityFragment communityFragment;
    private MyFragment myFragment;
    /**
     * Index order here defines page positions 0 to 3, which both listener methods rely on.
     */
    private List<Fragment> fragmentList;


    @Override
    public int intiLayout()
    {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView()
    {

    }

    @Override
    public void initData()
    {
        homePageFragment = new HomePageFragment();
        launchFragment = new LaunchFragment();
        communityFragment = new CommunityFragment();
        myFragment = new MyFragment();

        fragmentList = new ArrayList<>();
        fragmentList.add(homePageFragment);
        fragmentList.add(launchFragment);
        fragmentList.add(communityFragment);
        fragmentList.add(myFragment);

        mainPageAdapter = new MainPageAdapter(getSupportFragmentManager(), fragmentList);
        vpMain.setAdapter(mainPageAdapter);
        vpMain.setCurrentItem(0);
        // A limit of 4 with four pages keeps every fragment alive once it is created, so switching
        // tabs does not rebuild them.
        vpMain.setOffscreenPageLimit(4);
        vpMain.addOnPageChangeListener(this);
        rgMain.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_map:
                // Passing false jumps to the page without the slide animation.
                vpMain.setCurrentItem(0,false);
                break;
            case R.id.rb_server:
                vpMain.setCurrentItem(1,false);
                break;
            case R.id.rb_community:
                vpMain.setCurrentItem(2,false);
                break;
            case R.id.rb_my:
                vpMain.setCurrentItem(3,false);
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    /**
     * Maps the position to the radio group's child at the same index, so those children must be
     * RadioButtons in page order. Checking one fires onCheckedChanged, which sets the same page
     * again.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton)rgMain.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Time of the last back press that showed the exit hint. It starts at zero, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a hint at t=10000 ms and another press at t=11500 ms differ by 1500, which
            // is not over 2000, so the second press exits. A press at t=12500 ms instead would
            // only show the hint again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



}

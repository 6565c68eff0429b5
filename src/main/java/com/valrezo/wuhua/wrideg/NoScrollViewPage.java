/*
 * ViewPager whose paging by swipe can be switched on and off. isScroll starts false, so swiping
 * stays off until setScroll(true) is called.
 */
package com.valrezo.wuhua.wrideg;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPage extends ViewPager {
    private boolean isScroll;
    public NoScrollViewPage(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }//事件分发

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(isScroll){
            return super.onInterceptTouchEvent(ev);
        }else {
            // Not intercepting leaves touches to the child views, so page content still responds.
            return false;//不可滑动
        }
    }//事件拦截

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(isScroll){
            return super.onTouchEvent(ev);
        }else {
            // Consuming the event without passing it on means the pager never pages and the touch
            // goes no further up the view tree.
            return true;//不可滑动
        }
    }//触摸事件

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }//是否可以滑动

}

/*
 * Watches the activity's content view through global layout callbacks and reports when the soft
 * keyboard appears or disappears. On each layout it measures the visible window frame, and acts
 * only when that height differs from the last one seen. The first change is recorded without
 * reporting anything. After that, a gap larger than a quarter of the root view's height counts as
 * a shown keyboard, and anything smaller counts as hidden. Create it after setContentView, because
 * it needs the first child of the content frame.
 */
package com.valrezo.wuhua.wrideg;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

//监听软键盘的显示与隐藏
public class KeyboardStateObserver {
    private View mChildOfContent;
    /**
     * The visible height from the last layout that changed it. It stays 0 until the first change,
     * and while it is 0 no callback fires.
     */
    private int usableHeightPrevious;
    private OnKeyboardVisibilityListener listener;

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the activity's own layout; the constructor
        // throws if no layout has been set yet.
        mChildOfContent = content.getChildAt(0);
        // The listener stays on the view tree and runs on every layout pass, including the ones
        // the keyboard causes.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // This is the height of the part of the window not covered by the keyboard or system bars.
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int heightDifference = mChildOfContent.getRootView().getHeight() - usableHeightNow;
            // Without a listener the new height is still recorded, so a listener set later starts
            // from the current state.
            if (listener != null && usableHeightPrevious != 0) {
                // For example, with a 2000 px root, a visible height of 1100 leaves a 900 px gap,
                // which is more than 500, so the keyboard counts as shown. A visible height of
                // 1950 leaves 50, which counts as hidden.
                if (heightDifference > mChildOfContent.getRootView().getHeight() / 4) {
                    listener.onKeyboardShow();
                } else {
                    listener.onKeyboardHide();
                }
            }
            // The baseline is updated only on a change, so repeated layouts with the same height
            // do nothing.
            usableHeightPrevious = usableHeightNow;
        }
    }
}

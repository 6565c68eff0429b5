/*
 * Base for dialogs that supply a layout and a view setup. Both run in onCreate, which happens on
 * the first show, so subclasses must not touch their views before then.
 */
package com.valrezo.wuhua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public abstract class BaseDialog extends Dialog {

    public interface OnDialogClick {
        void dialogClick(int which);
    }

    public BaseDialog(Context context) {
        super(context);
        // Must come before setContentView, which onCreate calls later; requesting a window feature
        // after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract int intiLayout();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        initView();
    }

    /**
     * The window exists once the Dialog is constructed, so this may be called before show; for
     * example, Gravity.BOTTOM pins the dialog to the bottom.
     */
    public void setGravityType(int gravityType) {
        getWindow().setGravity(gravityType);
    }
}

/*
 * Shows a message with yes and no buttons. Either button dismisses the dialog, and only yes
 * reports back, by calling dialogClick(1) on the supplied listener.
 */
package com.valrezo.wuhua.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrezo.wuhua.R;

public class CenterDialog extends BaseDialog implements View.OnClickListener {
    private String message;
    private OnDialogClick onDialogClick;

    public CenterDialog(Context context, String message, OnDialogClick onDialogClick) {
        super(context);
        this.message = message;
        this.onDialogClick = onDialogClick;
    }

    @Override
    public int intiLayout() {
        return R.layout.dialog_center;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        findViewById(R.id.tv_no).setOnClickListener(this);
        findViewById(R.id.tv_yes).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses for both buttons before any callback runs; a null onDialogClick throws when
        // yes is pressed.
        dismiss();
        if (v.getId() == R.id.tv_yes) {
            onDialogClick.dialogClick(1);
        }
    }
}

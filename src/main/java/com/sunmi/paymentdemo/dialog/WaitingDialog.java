/*
 * Modal waiting dialog with a spinning loading view and an optional cancel button; the constructor
 * builds the layout and starts the animation at once, and pressing cancel notifies the registered
 * DialogListener, stops the spinner and dismisses.
 */
package com.sunmi.paymentdemo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sunmi.paymentdemo.R;

public class WaitingDialog extends Dialog implements View.OnClickListener {

    private QMUILoadingView qmuiLoadingView;
    private QMUIRoundButton cancelBtn;
    private DialogListener dialogListener;


    public WaitingDialog(@NonNull Context context) {
        super(context, R.style.defaultDialogStyle);
        initDialog();
    }

    public interface DialogListener {
        void onCancel();
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * 取消按钮是否显示
     */
    public void setCancelBtnShow(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        if (isShow) {
            cancelBtn.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
    }

    private void initDialog() {
        setContentView(R.layout.wait_response_dialog);
        qmuiLoadingView = findViewById(R.id.empty_view_loading);
        cancelBtn = findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(this);
        // Centres the window and turns off outside-touch dismissal, so taps beside the dialog do
        // not close it.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);

        qmuiLoadingView.setVisibility(View.VISIBLE);
        qmuiLoadingView.setColor(ContextCompat.getColor(getContext(), R.color.qmui_config_color_black));
        qmuiLoadingView.setActivated(true);
        qmuiLoadingView.setSize(100);
        // The animation runs from construction, before show is called.
        qmuiLoadingView.start();
    }

    @Override
    public void onClick(View v) {
        // The listener is optional; without one the button still stops the spinner and closes the
        // dialog.
        if (dialogListener != null) {
            dialogListener.onCancel();
        }
        qmuiLoadingView.stop();
        dismiss();
    }
}

/*
 * The app's IDialog: an AlertDialog with an OK button and, when cancelText is not empty, a cancel
 * button; either one reports its id to the callback.
 */
package net.duohuo.magappx.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;

public class MagDialog implements IDialog {

    @Override
    public void showDialog(Context context, String title, String content, String cancelText, String okText, final DialogCallBack callBack) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onClick(which);
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content).setPositiveButton(okText, listener);
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, listener);
        }
        builder.show();
    }
}

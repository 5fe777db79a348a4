/*
 * Shows the app's standard two-button dialog. An empty cancelText shows no cancel button.
 */
package net.duohuo.core.dialog;

import android.content.Context;

public interface IDialog {
    void showDialog(Context context, String title, String content, String cancelText, String okText, DialogCallBack callBack);
}

/*
 * Told which button of an IDialog was pressed (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE).
 */
package net.duohuo.core.dialog;

public interface DialogCallBack {
    void onClick(int id);
}

/*
 * Stand-in for DialogUI (com.dou361.dialogui.listener.DialogUIListener), which no registry serves.
 */
package com.dou361.dialogui.listener;

public abstract class DialogUIListener {

    public abstract void onPositive();

    public abstract void onNegative();
}

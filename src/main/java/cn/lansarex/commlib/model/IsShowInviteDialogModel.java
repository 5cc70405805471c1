/*
 * Holds a single flag saying whether a dialog should show.
 */
package cn.lansarex.commlib.model;

public class IsShowInviteDialogModel {

    public boolean dialogShow;
}

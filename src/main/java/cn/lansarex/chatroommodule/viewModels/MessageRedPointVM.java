/*
 * Opens the main message screen at tab 0 when the icon is clicked.
 */
package cn.lansarex.chatroommodule.viewModels;

import cn.lansarex.commlib.utils.RouteUtil;

public class MessageRedPointVM {

    public void clickIcon(){
        RouteUtil.getInstance().turnToMainMessageTab(0);
    }
}

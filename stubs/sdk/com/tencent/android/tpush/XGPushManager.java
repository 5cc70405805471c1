// Stand-in for the Tencent Push (TPNS) SDK (com.tencent.android.tpush): account binding. There is no
// push service here: binding reports failure, unbinding does nothing.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.List;

public class XGPushManager {

    public enum AccountType {
        UNKNOWN(0);

        private final int value;

        AccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class AccountInfo {
        public int accountType;
        public String accountName;

        public AccountInfo(int accountType, String accountName) {
            this.accountType = accountType;
            this.accountName = accountName;
        }
    }

    public static void upsertAccounts(Context context, List<AccountInfo> accounts, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(accounts, -1, "no push service");
        }
    }

    public static void delAccount(Context context, String account) {
    }
}

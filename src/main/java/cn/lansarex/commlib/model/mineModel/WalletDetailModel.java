/*
 * Read-only Serializable ledger line: subject, direction, amount string, unit name and creation
 * date. getWalletDetail returns lists of these.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;
import java.util.Date;

/**
 * 钱包流水
 */
public class WalletDetailModel implements Serializable {

    private String subject;
    /**
     * IN 收入，OUT 支出
     */
    private String accountMode;
    /**
     * A String; parse it before any arithmetic.
     */
    private String coins;
    private String unitName;
    private Date createdDate;

    public String getSubject() {
        return subject;
    }

    public String getAccountMode() {
        return accountMode;
    }

    public String getCoins() {
        return coins;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * Returns the stored Date itself, so calling a setter on it changes this object.
     */
    public Date getCreatedDate() {
        return createdDate;
    }
}

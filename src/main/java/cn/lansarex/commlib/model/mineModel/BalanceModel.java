/*
 * Plain serializable holder for two balance records of the same shape, ZsBalance and KlBalance,
 * each reached through its own getter and setter on the outer object. Neither record is created
 * here, so both getters return null until a setter runs or a deserializer fills them. Each record
 * mixes text amounts (available, freezed) with whole-number amounts (daysTotal, total), so callers
 * must convert before comparing or summing them.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;

public class BalanceModel implements Serializable {

    /**
     * Both nested types also implement Serializable; without that, serializing a BalanceModel
     * whose field is non-null would throw NotSerializableException.
     */
    private ZsBalance zsBalance;
    private KlBalance klBalance;

    public ZsBalance getZsBalance() {
        return zsBalance;
    }

    public void setZsBalance(ZsBalance zsBalance) {
        this.zsBalance = zsBalance;
    }

    public KlBalance getKlBalance() {
        return klBalance;
    }

    public void setKlBalance(KlBalance klBalance) {
        this.klBalance = klBalance;
    }

    /**
     * Static nested class, so it can be created and serialized without an enclosing BalanceModel
     * instance.
     */
    public static class ZsBalance implements Serializable {

        /**
         * Available and freezed amounts are stored as String, unlike the two long totals below, so
         * they must be parsed before any arithmetic with them.
         */
        private String availableBalance;
        private long daysTotalBalance;
        private String freezedBalance;
        private long totalBalance;

        public String getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(String availableBalance) {
            this.availableBalance = availableBalance;
        }

        public String getFreezedBalance() {
            return freezedBalance;
        }

        public void setFreezedBalance(String freezedBalance) {
            this.freezedBalance = freezedBalance;
        }

        public long getDaysTotalBalance() {
            return daysTotalBalance;
        }

        public void setDaysTotalBalance(long daysTotalBalance) {
            this.daysTotalBalance = daysTotalBalance;
        }

        public long getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(long totalBalance) {
            this.totalBalance = totalBalance;
        }
    }

    /**
     * Same four fields and accessors as ZsBalance; a change to one record's shape is not applied
     * to the other.
     */
    public static class KlBalance implements Serializable{

        private String availableBalance;
        private long daysTotalBalance;
        private String freezedBalance;
        private long totalBalance;

        public String getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(String availableBalance) {
            this.availableBalance = availableBalance;
        }

        public String getFreezedBalance() {
            return freezedBalance;
        }

        public void setFreezedBalance(String freezedBalance) {
            this.freezedBalance = freezedBalance;
        }

        public long getDaysTotalBalance() {
            return daysTotalBalance;
        }

        public void setDaysTotalBalance(long daysTotalBalance) {
            this.daysTotalBalance = daysTotalBalance;
        }

        public long getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(long totalBalance) {
            this.totalBalance = totalBalance;
        }
    }
}

/*
 * Reward entry holding an award type code and an amount stored as text.
 */
package cn.lansarex.commlib.model.mineModel;

public class RewardModel {

    public RewardModel(int awardtype, String awardamount) {
        this.awardtype = awardtype;
        this.awardamount = awardamount;
    }
    /**
     * Leaves awardtype at 0, which is not one of the listed codes 1 to 6, and awardamount null.
     */
    public RewardModel() {
    }

    //奖来源；“1”：礼金， “2”：  体力币， “3”：能量币,     “4”：好友礼金,   “5”：好友体力币,    “6”：好友能量币
    private int awardtype;

    /**
     * Stored as a String, so it must be parsed before any arithmetic.
     */
    private String awardamount;

    public int getAwardtype() {
        return awardtype;
    }

    public void setAwardtype(int awardtype) {
        this.awardtype = awardtype;
    }

    public String getAwardamount() {
        return awardamount;
    }

    public void setAwardamount(String awardamount) {
        this.awardamount = awardamount;
    }

    @Override
    public String toString() {
        // Wraps both values in quotes, the int included: type 3 with amount "10" prints
        // {awardtype='3', awardamount='10'}.
        return "{" +
                "awardtype='" + awardtype + '\'' +
                ", awardamount='" + awardamount + '\'' +
                '}';
    }
}

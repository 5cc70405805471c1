/*
 * Counter holder for a profile page: running totals, new-item counts, a daily chat count and a
 * wealth rank kept as text.
 */
package cn.lansarex.commlib.model.mineModel;

public class MinePageInfoCountModel {

    public long followCount;
    public long fansCount;
    public long likeCount;
    public long visitCount;
    public long daysChatCount;
    /**
     * The rank is a String, unlike the numeric counters around it, so it is shown as given rather
     * than computed on.
     */
    public String daysWealthRank;
    public long newFansCount;
    public long newLikeCount;
    public long newVisitCount;
    public long newFollowCount;
}

/*
 * Recommendation card with titles, a list of users, a serial number and two code strings.
 */
package cn.lansarex.commlib.model;

import java.util.ArrayList;

public class RecommendUserModel {

    public String title;
    public String subtitle;
    public String msgIntroduce;
    public ArrayList<RecommendUserInfo> userDataList;
    public String serialNo;
    public String code;



    public String dotCode;

    public class RecommendUserInfo {
        public String avatar;
        public String nickName;
        public int userId;
        /**
         * Per-user selection flag.
         */
        public boolean chosen;
    }


}

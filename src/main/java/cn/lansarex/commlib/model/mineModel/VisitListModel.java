/*
 * Visitor list wrapper: a list of visit entries plus a visibility flag.
 */
package cn.lansarex.commlib.model.mineModel;

import java.util.List;

public class VisitListModel {

    public List<dataListModel> list;
    /**
     * Stored on its own; nothing here clears or hides the list when it is false.
     */
    public boolean visible;

    /**
     * Non-static inner class, so each entry keeps a reference to an enclosing VisitListModel.
     */
    public class dataListModel {
        public long id;
        public String avatar;
        public String suid;
        public String nickName;
        public int gender;
        public int age;
        public String date;
        /**
         * Stored as given; nothing here checks it against the list size.
         */
        public int count;
    }

}

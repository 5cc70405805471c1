/*
 * Serializable set of completion flags. Three private flags are accessed through is/set methods,
 * and two public ones are read directly.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

public class CheckCompleteModel implements Serializable {

    private boolean avatar;
    private boolean education;
    private boolean label;

    /**
     * Unlike the three flags above, these two have no accessors and are set directly.
     */
    public boolean realAvatar;
    public boolean realCheck;

    public boolean isAvatar() {
        return avatar;
    }

    public void setAvatar(boolean avatar) {
        this.avatar = avatar;
    }

    public boolean isEducation() {
        return education;
    }

    public void setEducation(boolean education) {
        this.education = education;
    }

    public boolean isLabel() {
        return label;
    }

    public void setLabel(boolean label) {
        this.label = label;
    }
}

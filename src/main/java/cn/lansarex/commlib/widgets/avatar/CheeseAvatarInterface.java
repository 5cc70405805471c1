/*
 * Declares the two setters an avatar widget offers: image URL and lock state.
 */
package cn.lansarex.commlib.widgets.avatar;

public interface CheeseAvatarInterface {
    void setAvatarUrl(String url);
    void setLockStatus(boolean isLock);
}

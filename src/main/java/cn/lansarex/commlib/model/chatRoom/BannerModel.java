/*
 * Groups three lists, of banner adverts, eject adverts and navigations, into one Serializable
 * value with getters, setters and a toString that prints all three.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BannerModel implements Serializable {
    /**
     * Each list starts empty, so the getters return an empty list instead of null until a setter
     * replaces it; the setters keep whatever they are given, null included, without copying.
     */
    private List<BannerAdvert> bannerAdverts = new ArrayList<>();
    private List<EjectAdvert> ejectAdverts = new ArrayList<>();
    private List<Navigation> navigations = new ArrayList<>();

    public List<BannerAdvert> getBannerAdverts() {
        return bannerAdverts;
    }

    public void setBannerAdverts(List<BannerAdvert> bannerAdverts) {
        this.bannerAdverts = bannerAdverts;
    }

    public List<EjectAdvert> getEjectAdverts() {
        return ejectAdverts;
    }

    public void setEjectAdverts(List<EjectAdvert> ejectAdverts) {
        this.ejectAdverts = ejectAdverts;
    }

    public List<Navigation> getNavigations() {
        return navigations;
    }

    public void setNavigations(List<Navigation> navigations) {
        this.navigations = navigations;
    }

    @Override
    public String toString() {
        return "BannerModel{" +
                "bannerAdverts=" + bannerAdverts +
                ", ejectAdverts=" + ejectAdverts +
                ", navigations=" + navigations +
                '}';
    }
}

/*
 * One owned gift, with its count, unit price and summed price.
 */
package cn.lansarex.commlib.model;

public class MineGiftModel {

    public long id;
    public String name;
    public int count;
    public String iconUrl;
    public int price;
    public int sumPrice;
}

/*
 * Gift wall counts, total and lit, plus the list of gifts.
 */
package cn.lansarex.commlib.model;

import java.util.List;

public class GiftWallModel {

    public int totalCount;
    public int lightCount;
    public List<MineGiftModel> data;
}

package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 兴趣推荐
 */
public class InterestRecommendModel implements Serializable {
}

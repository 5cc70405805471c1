/*
 * Holds one double match score between two users.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 双方缘分（匹配）值
 */
public class MatchingValueModel implements Serializable {

    public double score;
}

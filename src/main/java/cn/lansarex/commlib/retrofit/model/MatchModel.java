/*
 * Plain data holder pairing a token string with a match room id.
 */
package cn.lansarex.commlib.retrofit.model;

public class MatchModel {
    public String token;
    public String matchRoomId;
}

/*
 * Plain data holder pairing an integer matchRooomId with a string token.
 */
package cn.lansarex.commlib.model.twoParty;

public class PartyMatch {

    public int matchRooomId;
    public String token;

}

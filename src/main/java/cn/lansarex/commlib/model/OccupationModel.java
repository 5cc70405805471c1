/*
 * Selectable occupation option: a name, a value and a chosen flag.
 */
package cn.lansarex.commlib.model;

public class OccupationModel {

    public String name;
    public String value;
    public boolean isChosen;

}

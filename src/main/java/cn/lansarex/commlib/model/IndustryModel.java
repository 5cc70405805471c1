/*
 * Selectable industry option: a name, a value and a chosen flag.
 */
package cn.lansarex.commlib.model;

public class IndustryModel {

    public String name;
    public String value;
    public boolean isChosen;

}

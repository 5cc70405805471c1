/*
 * Serializable holder for one float value.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

public class PredestinationModel implements Serializable {

    public float predestinationValue;

}

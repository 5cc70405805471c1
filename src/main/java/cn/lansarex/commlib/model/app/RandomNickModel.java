/*
 * Holds candidate nicknames in separate female and male lists.
 */
package cn.lansarex.commlib.model.app;

import java.io.Serializable;
import java.util.List;

public class RandomNickModel implements Serializable {

    public List<String> female;

    public List<String> male;

}

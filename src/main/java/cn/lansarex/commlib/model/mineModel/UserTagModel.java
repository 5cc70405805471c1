/*
 * Serializable user tag whose plain public fields send no change notices on their own.
 */
package cn.lansarex.commlib.model.mineModel;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * BaseObservable notifies bindings only when notifyChange or notifyPropertyChanged is called, and
 * this class makes neither call.
 */
public class UserTagModel extends BaseObservable implements Serializable {

    public String id;
    public String name;
    public String color;
    public String colorName;
    public String colorWord;
    public String fromTagName;
}

/*
 * A DynamicMomentModel that carries an EmptyModel, so an empty-state entry can stand in wherever a
 * DynamicMomentModel is expected.
 */
package cn.lansarex.commlib.model.dynamic;

import cn.lansarex.commlib.model.EmptyModel;

import java.io.Serializable;

public class EmptyDynamicMomentModel extends DynamicMomentModel implements Serializable {

    public cn.lansarex.commlib.model.EmptyModel empty;

    public EmptyDynamicMomentModel(EmptyModel empty) {
        this.empty = empty;
    }
}

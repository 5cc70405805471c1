package cn.lansarex.cheese.login.models;

/**
 * Has no fields. It is a different type from cn.lansarex.commlib.retrofit.model.EmptyModel.
 */
public class EmptyModel {
}

/*
 * Empty class with no fields or methods, usable as a placeholder type.
 */
package cn.lansarex.commlib.retrofit.model;

public class EmptyModel {
}

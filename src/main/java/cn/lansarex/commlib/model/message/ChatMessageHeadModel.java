/*
 * Declares no fields or methods, so instances carry only their type.
 */
package cn.lansarex.commlib.model.message;

public class ChatMessageHeadModel {
}

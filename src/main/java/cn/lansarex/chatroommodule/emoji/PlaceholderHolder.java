/*
 * Declares a class with no fields and no declared methods.
 */
package cn.lansarex.chatroommodule.emoji;

public class PlaceholderHolder {}

/*
 * Empty marker type for IM server listeners, with no callbacks declared.
 */
package cn.lansarex.gates.im

interface ImServerListener

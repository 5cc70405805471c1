/*
 * Empty class with no fields or methods, so it carries nothing.
 */
package cn.lansarex.commlib.event;

public class ReportEvent {
}

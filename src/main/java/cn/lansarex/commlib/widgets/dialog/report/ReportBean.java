package cn.lansarex.commlib.widgets.dialog.report;

/**
 * One complaint type from /servant/api/complaint/types: id is the complaintType sent back with
 * the report, name the text shown in the list.
 */
public class ReportBean {
    public int id;
    public String name;
    public boolean isSelected;
}

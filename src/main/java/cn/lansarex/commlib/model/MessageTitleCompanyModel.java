/*
 * Two avatars, a company value, a grade type and a text line for a message title.
 */
package cn.lansarex.commlib.model;

public class MessageTitleCompanyModel {

    public String ownerAvatar;
    public String customAvatar;
    public double companyValue;
    public int gradeType;
    public String companyWord;
}

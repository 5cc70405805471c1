/*
 * Holds six string tags, each beginning with "!", naming medium, mini and small variants of a
 * rectangle shape for lists and a square shape for avatars.
 */
package cn.lansarex.commlib.user;

public interface AppPicCompression {
    String rectangleMedium = "!rectangle_medium";//通常列表用
    String rectangleMini = "!rectangle_mini";//通常列表用
    String rectangleSmall = "!rectangle_small";//通常列表用
    String squareMedium = "!square_medium";//头像
    String squareMini = "!square_mini";//头像
    String squareSmall = "!square_small";//头像
}

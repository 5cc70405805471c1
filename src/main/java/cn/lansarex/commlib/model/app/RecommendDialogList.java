/*
 * Serializable pair of an image address and a link address for one dialog entry, both public and
 * set directly.
 */
package cn.lansarex.commlib.model.app;

import java.io.Serializable;

/**
 * 推荐弹窗中的入口
 */
public class RecommendDialogList implements Serializable {

    public String image;
    public String linkUrl;
}

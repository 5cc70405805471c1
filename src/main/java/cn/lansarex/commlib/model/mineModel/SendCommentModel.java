/*
 * Read-only wrapper for the id string returned by sendComment in CheeseRxRepository.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;

/**
 * 发表评论、回复的结果
 */
public class SendCommentModel implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}

/*
 * Turns chat content into ChatMessageInfo2 display objects in two directions: the build methods
 * create a new outgoing Tencent IM message from text, media or a model object, and
 * convertToMessageInfo maps a received or stored V2TIMMessage into one. Both directions set the
 * same fields: the wrapped SDK message, a one-line preview string in extra, a numeric message
 * type, the parsed model in extraData, and a seconds timestamp. The read flag is set to whether
 * the current login user sent the message, and later branches choose the sent-side or
 * received-side preview text by reading it back. Custom messages are JSON: isInputStatusMessage
 * filters out typing notices first, and msgEvent or msgType then picks the model class, preview
 * text and message type.
 */
package cn.lansarex.commlib.utils.chat;

import android.net.Uri;
import android.text.TextUtils;

import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.BeInviteMessageModel;
import cn.lansarex.commlib.model.CompanyLevelChangeMessageModel;
import cn.lansarex.commlib.model.CustomActivityInviteCardMessageModel;
import cn.lansarex.commlib.model.CustomActivityInviteTipMessageModel;
import cn.lansarex.commlib.model.CustomArticleMessageModel;
import cn.lansarex.commlib.model.CustomCallGuideModel;
import cn.lansarex.commlib.model.CustomGiftMessageModel;
import cn.lansarex.commlib.model.CustomGuideJoinRoomModel;
import cn.lansarex.commlib.model.CustomMessageCardiacGift;
import cn.lansarex.commlib.model.CustomMessageHintModel;
import cn.lansarex.commlib.model.CustomRedPacketMessageModel;
import cn.lansarex.commlib.model.CustomVoiceCallModel;
import cn.lansarex.commlib.model.GiftProfitSystemMessageModel;
import cn.lansarex.commlib.model.InviteMessageModel;
import cn.lansarex.commlib.model.MutuallyLikeMessageModel;
import cn.lansarex.commlib.model.RewardBean;
import cn.lansarex.commlib.model.RewardSystemMessageModel;
import cn.lansarex.commlib.model.VoiceReply;
import cn.lansarex.commlib.model.chat.ChatMessageInfo2;
import cn.lansarex.commlib.utils.DateUtils;
import cn.lansarex.commlib.utils.JsonUtil;
import cn.lansarex.commlib.utils.LogUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class keeps no state; the only shared inputs are the SDK login
 * user, UserManager's user id and the ChatFileUtil download directories.
 */
public class MessageInfoUtil {

    /**
     * 构建一条文本消息
     */
    public static ChatMessageInfo2 buildTextMessage(String text) {
        // Each builder creates a new ChatMessageInfo2 and a matching SDK message and stores both,
        // so the list can show the message before the SDK send completes.
        ChatMessageInfo2 chatMessageInfo = new ChatMessageInfo2();
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(text);
        chatMessageInfo.setExtra(text);
        // Seconds, not milliseconds, so locally built messages sort against converted ones that
        // take the SDK timestamp directly.
        chatMessageInfo.setTimestamp(System.currentTimeMillis()/1000);
        chatMessageInfo.setRead(true);
        chatMessageInfo.setTimMessage(v2TIMMessage);
        // The text field holds the sender id here and in convertToMessageInfo, which is why the
        // login user goes in rather than the message text.
        chatMessageInfo.setText(V2TIMManager.getInstance().getLoginUser());
        // Type 0 is the same value toMessageType gives a text element, so a built message and its
        // later converted copy agree.
        chatMessageInfo.setMessageType(0);
        return chatMessageInfo;
    }

    /**
     * 根据图片URI构建一条图片消息
     * @param imageUri           图片URI
     */
    public static ChatMessageInfo2 buildImageMessage(Uri imageUri, boolean isOriginPhoto) {
        ChatMessageInfo2 chatMessageInfo = new ChatMessageInfo2();
        // The SDK is handed a file path, while the original Uri is kept in dataUri for the local
        // preview.
        String filePath = UriPathUtil.getPath(imageUri);
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(filePath);
        chatMessageInfo.setDataUri(imageUri);
        // The two entries of this array go into the upload and download progress fields;
        // convertToMessageInfo fills those same two fields with image width and height.
        int[] imageSizes = ImageSizeUtil.getImageSize(imageUri);
        chatMessageInfo.setFileName(filePath);
        chatMessageInfo.setUploadProgress(imageSizes[0]);
        chatMessageInfo.setDownloadProgress(imageSizes[1]);
        chatMessageInfo.setRead(true);
        chatMessageInfo.setTimMessage(v2TIMMessage);
        chatMessageInfo.setExtra("[图片]");
        chatMessageInfo.setTimestamp(System.currentTimeMillis()/1000);
        chatMessageInfo.setText(V2TIMManager.getInstance().getLoginUser());
        // Matches toMessageType for an image element.
        chatMessageInfo.setMessageType(32);
        return chatMessageInfo;
    }


    /**
     * 根据视频URI构建一条视频消息
     * @param videoUri           视频的URI
     * @param duration           视频的时长
     */
    public static ChatMessageInfo2 buildVideoMessage(Uri videoUri, long duration, String snapshotPath) {
        ChatMessageInfo2 chatMessageInfo = new ChatMessageInfo2();
        // The cast applies to duration before the division, so milliseconds become whole seconds
        // truncated toward zero: 12345 gives 12.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createVideoMessage(UriPathUtil.getPath(videoUri), "mp4",
                (int) duration/1000, snapshotPath);
        chatMessageInfo.setRead(true);
        // For video the file name field holds the snapshot path, the same field
        // convertToMessageInfo fills with the snapshot file.
        chatMessageInfo.setFileName(snapshotPath);
        chatMessageInfo.setDataUri(videoUri);
        chatMessageInfo.setTimMessage(v2TIMMessage);
        chatMessageInfo.setExtra("[视频]");
        chatMessageInfo.setTimestamp(System.currentTimeMillis()/1000);
        chatMessageInfo.setText(V2TIMManager.getInstance().getLoginUser());
        chatMessageInfo.setMessageType(64);
        return chatMessageInfo;
    }

    /**
     * 根据音频文件路径和时长构建一条语音消息
     * @param filePath           音频文件路径
     * @param duration           音频时长
     */
    public static ChatMessageInfo2 buildSoundMessage(String filePath, int duration) {
        ChatMessageInfo2 chatMessageInfo = new ChatMessageInfo2();
        // Integer division turns milliseconds into whole seconds, so 4500 is sent as 4 and
        // anything under 1000 is sent as 0.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createSoundMessage(filePath, duration/1000);
        // The local recording path is kept so the sender can play it back without a download.
        chatMessageInfo.setFileName(filePath);
        chatMessageInfo.setRead(true);
        chatMessageInfo.setTimMessage(v2TIMMessage);
        chatMessageInfo.setExtra("[语音]");
        chatMessageInfo.setTimestamp(System.currentTimeMillis()/1000);
        chatMessageInfo.setText(V2TIMManager.getInstance().getLoginUser());
        // Matches toMessageType for a sound element.
        chatMessageInfo.setMessageType(48);
        return chatMessageInfo;
    }

    /**
     * Serializes any model object to JSON and sends it as a custom element. The caller supplies
     * the message type, which should match what convertToMessageInfo would pick for that JSON, or
     * the same message shows differently after a reload.
     */
    public static ChatMessageInfo2 buildCustomMessage(Object object,int msgType) {
        // A null model produces no message, so callers must check for null before sending.
        if (null == object) {
            return null;
        }

        ChatMessageInfo2 chatMessageInfo = new ChatMessageInfo2();
        chatMessageInfo.setRead(true);
        // The JSON bytes are what the peer receives. convertToMessageInfo reads back msgEvent and
        // msgType from them, so the model must carry those fields for the right branch to match.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(JsonUtil.toJson(object).getBytes());
        chatMessageInfo.setTimMessage(v2TIMMessage);
        chatMessageInfo.setExtra("自定义消息");
        // The original object is kept so the sender's list can render it without parsing the JSON
        // again.
        chatMessageInfo.setExtraData(object);
        chatMessageInfo.setTimestamp(System.currentTimeMillis()/1000);
        chatMessageInfo.setText(V2TIMManager.getInstance().getLoginUser());
        chatMessageInfo.setMessageType(msgType);
        return chatMessageInfo;
    }

    /**
     * Builds a custom hint message whose event name and type, 159, are the same ones the
     * backCallVideo branch of convertToMessageInfo matches on, so sender and receiver both
     * classify it as type 159.
     */
    public static ChatMessageInfo2 buildBackCallVideoMessage(){
        ChatMessageInfo2 chatMessageInfo = new ChatMessageInfo2();
        CustomMessageHintModel msg = new CustomMessageHintModel();
        // msgType and the event string both go into the JSON; the event string is what the
        // receiving side matches on.
        msg.setMsgType(159);
        msg.setMsgEvent("backCallVideo");

        chatMessageInfo.setRead(true);
        chatMessageInfo.setExtra("自定义消息");
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(JsonUtil.toJson(msg).getBytes());
        chatMessageInfo.setTimMessage(v2TIMMessage);
        chatMessageInfo.setExtraData(msg);
        chatMessageInfo.setTimestamp(System.currentTimeMillis()/1000);
        chatMessageInfo.setText(V2TIMManager.getInstance().getLoginUser());
        chatMessageInfo.setMessageType(159);
        return  chatMessageInfo;
    }

    /**
     * Returns null for messages that should not be listed: deleted, empty, typing notices,
     * invites, and invalid face messages. Custom messages return from inside their own branch.
     * Every other element type falls through to the shared revoke and send-status handling.
     */
    public static ChatMessageInfo2 convertToMessageInfo(V2TIMMessage v2TIMMessage) {
        // Null, deleted and element-less messages are rejected before any field is read, so no
        // later step has to handle them.
        if (v2TIMMessage == null || v2TIMMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED
                || v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            LogUtils.error("MessageInfoUtil", "ele2MessageInfo parameters error");
            return null;
        }
        ChatMessageInfo2 chatMessageInfo = new ChatMessageInfo2();
        // A non-empty group id marks a group message; the result is stored in the revoked flag and
        // read back when the revoke text is built.
        boolean isGroup = !TextUtils.isEmpty(v2TIMMessage.getGroupID());
        String sender = v2TIMMessage.getSender();
        chatMessageInfo.setTimMessage(v2TIMMessage);
        // The revoked flag carries the group flag, not a revoke state; the real revoke check uses
        // the SDK status further down.
        chatMessageInfo.setRevoked(isGroup);
        chatMessageInfo.setMsgId(v2TIMMessage.getMsgID());
        // The SDK's peer-read flag is carried in the selected field and its own read flag in the
        // deleted field, so code that reads this object must use these fields for read receipts.
        chatMessageInfo.setSelected(v2TIMMessage.isPeerRead());
        chatMessageInfo.setDeleted(v2TIMMessage.isRead());
        // The sender id goes into the text field, and the revoke branch later passes it to
        // ChatFileUtil.getUserName.
        chatMessageInfo.setText(sender);
        if (isGroup && !TextUtils.isEmpty(v2TIMMessage.getNameCard())) {
            // Only group messages with a name card store it, in dataPath; one-to-one messages
            // leave dataPath unset.
            chatMessageInfo.setDataPath(v2TIMMessage.getNameCard());
        }
        chatMessageInfo.setTimestamp(v2TIMMessage.getTimestamp());
        // The read flag becomes true exactly when the sender is the current login user. The image,
        // sound, video, file and custom branches below all use it to mean "sent by me".
        chatMessageInfo.setRead(sender.equals(V2TIMManager.getInstance().getLoginUser()));
        int type = v2TIMMessage.getElemType();
        String extra = "";
        // Any exception thrown while reading element data or parsing models is caught at the end.
        // The message then becomes type 0 with an upgrade prompt instead of being dropped.
        try {
            if (type == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                V2TIMTextElem textElem = v2TIMMessage.getTextElem();
                if (textElem == null) {
                    chatMessageInfo.setExtra("");
                } else {
                    extra = textElem.getText();
                    chatMessageInfo.setExtra(extra);
                }
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                V2TIMImageElem imageElem = v2TIMMessage.getImageElem();
                String path = imageElem.getPath();
                // Own messages with a local path are measured from the local file. Received
                // messages, or own ones whose local file path is empty, use the sizes carried in
                // the message.
                if (chatMessageInfo.isRead() && !TextUtils.isEmpty(path)) {
                    chatMessageInfo.setFileName(path);
                    int[] imageSizes = ImageSizeUtil.getImageSize(path);
                    chatMessageInfo.setUploadProgress(imageSizes[0]);
                    chatMessageInfo.setDownloadProgress(imageSizes[1]);
                } else {
                    // The loop does not stop at the first match, so when several entries have type
                    // 1 the last one sets the size and file name.
                    List<V2TIMImageElem.V2TIMImage> images = imageElem.getImageList();
                    for (int i = 0; i < images.size(); i++) {
                        V2TIMImageElem.V2TIMImage image = images.get(i);
                        // The width and height are taken even when the cached file is missing;
                        // then only the file name stays unset and the view can lay out the space
                        // first.
                        if (image.getType() == 1) {
                            String thumbPath = ChatFileUtil.IMAGE_DOWNLOAD_DIR + image.getUUID();
                            chatMessageInfo.setUploadProgress(image.getWidth());
                            chatMessageInfo.setDownloadProgress(image.getHeight());
                            // The file name is set only if a cached copy with that UUID already
                            // exists under the image download directory.
                            if (new File(thumbPath).exists()) {
                                chatMessageInfo.setFileName(thumbPath);
                            }
                        }
                    }
                }
                chatMessageInfo.setExtra("[图片]");
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                V2TIMSoundElem soundElem = v2TIMMessage.getSoundElem();
                // Own voice messages play from the recorded path. Received ones use a file named
                // by the sound UUID in the sound download directory.
                if (chatMessageInfo.isRead()) {
                    chatMessageInfo.setFileName(soundElem.getPath());
                } else {
                    // The cache file name depends only on the UUID, so a second conversion of the
                    // same message finds the file and skips the download.
                    String fileaPath = ChatFileUtil.SOUND_DOWNLOAD_DIR + soundElem.getUUID();
                    File file = new File(fileaPath);
                    // If the file is missing, the download starts and this method returns without
                    // waiting. The returned object has no file name until onSuccess sets it later.
                    if (!file.exists()) {
                        soundElem.downloadSound(fileaPath, new V2TIMDownloadCallback() {
                            @Override
                            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                                // Progress is a whole percentage: 512 of 2048 bytes gives
                                // 512*100/2048 = 25; the guard stops a division by zero when the
                                // total size is not known yet.
                                long currentSize = progressInfo.getCurrentSize();
                                long totalSize = progressInfo.getTotalSize();
                                int progress = 0;
                                if (totalSize > 0) {
                                    progress = (int) (currentSize * 100 / totalSize);
                                }
                                LogUtils.log("MessageInfoUtilgetSoundToFile", "progress:" + (progress > 100 ? 100 : progress));
                            }

                            @Override
                            public void onError(int code, String desc) {
                                LogUtils.error("MessageInfoUtilgetSoundToFile", code + ":" + desc);
                            }

                            @Override
                            public void onSuccess() {
                                // Runs after convertToMessageInfo has returned, so it changes the
                                // object the caller already holds; on error the file name stays
                                // unset.
                                chatMessageInfo.setFileName(fileaPath);
                            }
                        });
                    } else {
                        // A cached file from an earlier download is used right away.
                        chatMessageInfo.setFileName(fileaPath);
                    }
                }
                chatMessageInfo.setExtra("[语音]");
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                V2TIMVideoElem videoElem = v2TIMMessage.getVideoElem();
                // Same order as for images: the local snapshot for own messages, otherwise the
                // snapshot size from the message plus a cached snapshot file if one exists.
                if (chatMessageInfo.isRead() && !TextUtils.isEmpty(videoElem.getSnapshotPath())) {
                    int[] imageSizes = ImageSizeUtil.getImageSize(videoElem.getSnapshotPath());
                    chatMessageInfo.setUploadProgress(imageSizes[0]);
                    chatMessageInfo.setDownloadProgress(imageSizes[1]);
                    chatMessageInfo.setFileName(videoElem.getSnapshotPath());
                } else {
                    Uri.parse(ChatFileUtil.VIDEO_DOWNLOAD_DIR + videoElem.getVideoUUID());
                    chatMessageInfo.setUploadProgress(videoElem.getSnapshotWidth());
                    chatMessageInfo.setDownloadProgress(videoElem.getSnapshotHeight());
                    // Video snapshots are cached in the image download directory under the
                    // snapshot UUID, not in the video directory.
                    String snapPath = ChatFileUtil.IMAGE_DOWNLOAD_DIR + videoElem.getSnapshotUUID();
                    if (new File(snapPath).exists()) {
                        chatMessageInfo.setFileName(snapPath);
                    }
                }
                chatMessageInfo.setExtra("[视频]");
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                V2TIMFaceElem faceElem = v2TIMMessage.getFaceElem();
                // A face element with an index below 1 or no data drops the whole message from the
                // list.
                if (faceElem.getIndex() < 1 || faceElem.getData() == null) {
                    LogUtils.error("MessageInfoUtil", "faceElem data is null or index<1");
                    return null;
                }
                chatMessageInfo.setExtra("[自定义表情]");
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
                V2TIMFileElem fileElem = v2TIMMessage.getFileElem();
                // The download path is built from the UUID. When it is empty, the current time in
                // milliseconds plus the file name stands in, so the path still has a name, though
                // that name differs on every call.
                String uuid = fileElem.getUUID();
                if (TextUtils.isEmpty(uuid)) {
                    // Because this name includes the current time, the exists check below cannot
                    // find a file saved under it on an earlier call, and such a message takes the
                    // not-downloaded path.
                    uuid = System.currentTimeMillis() + fileElem.getFileName();
                }
                String filePath = ChatFileUtil.FILE_DOWNLOAD_DIR + uuid;
                // Send status comes from where a file exists. A cached download gives 2 for own
                // messages and 6 for received ones. Otherwise an own message gives 2 only when its
                // original local path still exists, and every other case gives 5 with the download
                // path as the file name.
                if (new File(filePath).exists()) {
                    if (chatMessageInfo.isRead()) {
                        chatMessageInfo.setSendStatus(2);
                    } else {
                        chatMessageInfo.setSendStatus(6);
                    }
                    chatMessageInfo.setFileName(filePath);
                } else {
                    // For own messages the original upload path is tried second, so a sender who
                    // has not downloaded the file can still open it in place.
                    if (chatMessageInfo.isRead()) {
                        if (TextUtils.isEmpty(fileElem.getPath())) {
                            chatMessageInfo.setSendStatus(5);
                            chatMessageInfo.setFileName(filePath);
                        } else if (new File(fileElem.getPath()).exists()) {
                            chatMessageInfo.setSendStatus(2);
                            chatMessageInfo.setFileName(fileElem.getPath());
                        } else {
                            chatMessageInfo.setSendStatus(5);
                            chatMessageInfo.setFileName(filePath);
                        }
                    } else {
                        chatMessageInfo.setSendStatus(5);
                        chatMessageInfo.setFileName(filePath);
                    }
                }
                chatMessageInfo.setExtra("[文件]");
            } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
                String msgEvent = null;
                // -1 means no msgType was read; the numeric msgType branches below compare against
                // specific values, so -1 never matches them.
                int msgType = -1;

                // Typing notices use the same custom element but are checked first and never
                // become list items.
                if(isInputStatusMessage(customElem.getData())) {
                    //对方正在输入状态的自定义消息
                    return null;
                }

                // The raw JSON is kept as a string because each branch below passes it to JsonUtil
                // again to build its own model class.
                String customStr = new String(customElem.getData());
                LogUtils.log("会话列表--------："+customStr);
                LogUtils.log("MessageInfoUtil", "custom data:" + customStr);
                try {
                    // Malformed JSON throws here and is caught below, leaving msgEvent null and
                    // msgType -1, so the message reaches the final else as type 128.
                    JSONObject jsonObject = new JSONObject(customStr);
                    // Any custom message with a non-empty inviteID is left out of the list.
                    String inviteId = jsonObject.optString("inviteID","");
                    if(!TextUtils.isEmpty(inviteId)){
                        //邀请
                        return null;
                    }
                    // A missing msgEvent stays null and msgType is still read; a missing msgType
                    // stays -1.
                    msgEvent = jsonObject.optString("msgEvent", null);
                    msgType = jsonObject.getInt("msgType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Branch order matters: the msgEvent and msgType tests are mixed, and the first
                // match wins. For example, a payload with msgType 201 and event taskDone takes the
                // 201 branch, because that test comes first.
                if ("sendCardiacGift".equals(msgEvent)) {//回复消息得礼物
                    CustomMessageCardiacGift customMessageCardiacGift = JsonUtil.fromJson(customStr, CustomMessageCardiacGift.class);
                    if (null == customMessageCardiacGift) {
                        return null;
                    }
                    if ("sendCardiacGift".equals(customMessageCardiacGift.getMsgEvent())) {
                        CustomMessageCardiacGift.CardiacListBody giftMsg = null;
                        CustomMessageCardiacGift.CardiacListBody contentMsg = null;
                        // Of the privateChat and cardiacGift entries, the last of each kind in the
                        // list is the one used.
                        for (int i = 0; i < customMessageCardiacGift.getMsgBody().getDataList().size(); i++) {
                            CustomMessageCardiacGift.CardiacListBody cardiacListBody = customMessageCardiacGift.getMsgBody().getDataList().get(i);
                            if("privateChat".equals(cardiacListBody.getMsgType())){
                                contentMsg = cardiacListBody;

                            }else  if("cardiacGift".equals(cardiacListBody.getMsgType())){
                                giftMsg = cardiacListBody;
                            }
                        }

                        // The sender sees "the other side replied" when status is 3, otherwise the
                        // gift name, or a generic gift text when the name is missing.
                        if (chatMessageInfo.isRead()) {
                            if (customMessageCardiacGift.getMsgBody().getSendStatus() == 3) {
                                extra = "[对方回复了你]";
                            }else if(giftMsg != null && giftMsg.getBody() != null && !TextUtils.isEmpty(giftMsg.getBody().getGiftName())) {
                                extra = "[送出" + giftMsg.getBody().getGiftName()+ "]";
                            }else {
                                extra = "[送出礼物]";
                            }
                        } else {
                            // On the receiving side the status picks the text: 1 with a
                            // privateChat entry shows the message content, 2 the returned-gift
                            // notice, 3 the gift name. Any other status, or 1 with no privateChat
                            // entry, keeps the empty preview.
                            if (customMessageCardiacGift.getMsgBody().getSendStatus() == 1 && contentMsg != null) {
                                extra = "[回复消息得礼物] " + contentMsg.getBody().getMessageContent();
                            } else if (customMessageCardiacGift.getMsgBody().getSendStatus() == 2) {
                                extra = "您没有及时回复对方的消息，心动礼物已被退回";
                            } else if (customMessageCardiacGift.getMsgBody().getSendStatus() == 3) {
                                if(giftMsg != null && giftMsg.getBody() != null && !TextUtils.isEmpty(giftMsg.getBody().getGiftName())){
                                    extra = "[收到" +giftMsg.getBody().getGiftName()+ "]";
                                }else {
                                    extra = "[收到礼物]";
                                }
                            }
                        }
                    }

                    chatMessageInfo.setExtraData(customMessageCardiacGift);
                    chatMessageInfo.setMessageType(129);
                } else if ("giftRewardIm".equals(msgEvent)) {//赠送礼物
                    CustomGiftMessageModel customGiftMessageModel = JsonUtil.fromJson(customStr, CustomGiftMessageModel.class);
                    chatMessageInfo.setMessageType(130);

                    // The sender's user id is compared as a string with the current user's id to
                    // choose between "sent gift" and "received gift".
                    if(TextUtils.equals(String.valueOf(customGiftMessageModel.getMsgGiftBean().from.userId), UserManager.getInstance().getUserId())){
                       extra = "[送出礼物:"+customGiftMessageModel.getMsgGiftBean().gift.name+"]";
                    }else {
                        extra = "[收到礼物:"+customGiftMessageModel.getMsgGiftBean().gift.name+"]";
                    }

                    chatMessageInfo.setExtraData(customGiftMessageModel);
                } else if ("giftProfit".equals(msgEvent)) {//礼物收益
                    GiftProfitSystemMessageModel giftProfitSystemMessageModel = JsonUtil.fromJson(customStr, GiftProfitSystemMessageModel.class);
                    chatMessageInfo.setMessageType(131);
                    // Both profit events use the same model and text format, joining the text and
                    // link text with a full-width comma; only the message type differs, 131 or
                    // 136.
                    extra = giftProfitSystemMessageModel.getMsgBody().getText() + "，" + giftProfitSystemMessageModel.getMsgBody().getLinkText();
                } else if ("roomOwnerGiftProfit".equals(msgEvent)) {//房主礼物收益
                    GiftProfitSystemMessageModel giftProfitSystemMessageModel = JsonUtil.fromJson(customStr, GiftProfitSystemMessageModel.class);
                    chatMessageInfo.setMessageType(136);
                    extra = giftProfitSystemMessageModel.getMsgBody().getText() + "，" + giftProfitSystemMessageModel.getMsgBody().getLinkText();
                } else if ("charmUpgrade".equals(msgEvent)) {//魅力等级
                    GiftProfitSystemMessageModel model = JsonUtil.fromJson(customStr, GiftProfitSystemMessageModel.class);
                    chatMessageInfo.setMessageType(132);
                    extra = model.getMsgBody().getText();
                } else if ("richesUpgrade".equals(msgEvent)) {//财富等级
                    GiftProfitSystemMessageModel model = JsonUtil.fromJson(customStr, GiftProfitSystemMessageModel.class);
                    chatMessageInfo.setMessageType(144);
                    extra = model.getMsgBody().getText();
                } else if ("findCpShareFirstShare".equals(msgEvent) || "findCpShareFirstLike".equals(msgEvent)) {//通知点赞和分享
                    GiftProfitSystemMessageModel giftProfitSystemMessageModel = JsonUtil.fromJson(customStr, GiftProfitSystemMessageModel.class);
                    chatMessageInfo.setMessageType(155);
                    extra = giftProfitSystemMessageModel.getMsgBody().getText();
                } else if ("predestinationGradeIm".equals(msgEvent)) {//缘分等级变化通知
                    CompanyLevelChangeMessageModel model = JsonUtil.fromJson(customStr, CompanyLevelChangeMessageModel.class);
                    // A missing model or body falls back to the generic custom-message label
                    // instead of a null preview.
                    extra = model==null || model.getMsgBody()==null ? "[自定义消息]": model.getMsgBody().getGradeTitle();
                    chatMessageInfo.setExtraData(model);
                    chatMessageInfo.setMessageType(133);
                } else if ("sendVoiceDrunkeryReply".equals(msgEvent)) {//回复醉心声得音频
                    VoiceReply reply = JsonUtil.fromJson(customStr, VoiceReply.class);
                    extra = reply.msgBody.messageContent;
                    chatMessageInfo.setExtraData(reply);
                    chatMessageInfo.setMessageType(137);
                } else if ("inviteCreateRoom".equals(msgEvent)) {//房间邀请
                    InviteMessageModel inviteMessageModel = JsonUtil.fromJson(customStr, InviteMessageModel.class);
                    extra = inviteMessageModel.getMsgBody().getTitle();
                    chatMessageInfo.setExtraData(inviteMessageModel);
                    chatMessageInfo.setMessageType(146);
                } else if ("beInviteCreateRoom".equals(msgEvent)) {//房间邀请回复
                    BeInviteMessageModel beInviteMessageModel = JsonUtil.fromJson(customStr, BeInviteMessageModel.class);
                    extra = beInviteMessageModel.getMsgBody().getTitle();
                    chatMessageInfo.setExtraData(beInviteMessageModel);
                    chatMessageInfo.setMessageType(147);
                } else if ("cupidPushMessageIm".equals(msgEvent)) {//丘比特
                    extra = "[回复消息得红包礼物]";
                    chatMessageInfo.setMessageType(145);
                } else if ("cupidSignForMessageIm".equals(msgEvent)) {//丘比特
                    extra = "[收到丘比特礼物]";
                    chatMessageInfo.setMessageType(145);
                } else if ("cupidOverdueMessageIm".equals(msgEvent)) {//丘比特
                    extra = "您没有及时给对方发送消息，礼物已被退回";
                    chatMessageInfo.setMessageType(145);
                } else if ("uploadAvatar".equals(msgEvent)) {//上传头像
                    extra = "[上传头像]";
                    chatMessageInfo.setMessageType(265);
                } else if(201 == msgType){
                    CustomMessageHintModel customMessageHintModel = JsonUtil.fromJson(customStr, CustomMessageHintModel.class);
                    if (null != customMessageHintModel) {
                        // A parsed model with a null body list would throw here; the outer catch
                        // then turns the message into the upgrade prompt.
                        for (CustomMessageHintModel.MsgBodyDTO msgBodyDTO : customMessageHintModel.getMsgBody()) {
                            if(msgBodyDTO.getType() != 3 && msgBodyDTO.getText() != null){
                                extra += msgBodyDTO.getText();
                            }
                        }
                    }
                    chatMessageInfo.setExtraData(customMessageHintModel);
                    chatMessageInfo.setMessageType(201);
                } else if ("taskDone".equals(msgEvent)) {
                    // Unlike the 201 and 202 branches, taskDone and goldTree join the text of
                    // every entry whatever its type.
                    CustomMessageHintModel customMessageHintModel = JsonUtil.fromJson(customStr, CustomMessageHintModel.class);
                    if (null != customMessageHintModel) {
                        for (CustomMessageHintModel.MsgBodyDTO msgBodyDTO : customMessageHintModel.getMsgBody()) {
                            if (msgBodyDTO.getText() != null) {
                                extra += msgBodyDTO.getText();
                            }
                        }
                    }
                    chatMessageInfo.setExtraData(customMessageHintModel);
                    chatMessageInfo.setMessageType(148);
                } else if ("goldTree".equals(msgEvent)) {//摇钱树
                    CustomMessageHintModel customMessageHintModel = JsonUtil.fromJson(customStr, CustomMessageHintModel.class);
                    if (null != customMessageHintModel) {
                        for (CustomMessageHintModel.MsgBodyDTO msgBodyDTO : customMessageHintModel.getMsgBody()) {
                            if (msgBodyDTO.getText() != null) {
                                extra += msgBodyDTO.getText();
                            }
                        }
                    }
                    chatMessageInfo.setExtraData(customMessageHintModel);
                    chatMessageInfo.setMessageType(150);
                } else if(202 == msgType){
                    CustomMessageHintModel customMessageHintModel = JsonUtil.fromJson(customStr, CustomMessageHintModel.class);
                    if (null != customMessageHintModel) {
                        for (CustomMessageHintModel.MsgBodyDTO msgBodyDTO : customMessageHintModel.getMsgBody()) {
                            if(msgBodyDTO.getType() != 0 && msgBodyDTO.getType() != 3 && msgBodyDTO.getText() != null){
                                extra += msgBodyDTO.getText();
                            }
                        }
                    }
                    chatMessageInfo.setExtraData(customMessageHintModel);
                    chatMessageInfo.setMessageType(202);
                } else if ("mutuallyMatchMessageIm".equals(msgEvent)) {//配对成功
                    extra = "[相互喜欢 配对成功]";
                    MutuallyLikeMessageModel mutuallyLikeMessageModel = JsonUtil.fromJson(customStr, MutuallyLikeMessageModel.class);
                    if (null != mutuallyLikeMessageModel) {
                        chatMessageInfo.setExtraData(mutuallyLikeMessageModel);
                    }
                    chatMessageInfo.setMessageType(149);
                } else if (902 == msgType) {//资讯分享链接
                    // Types 902 and 303 parse the same article model and use its title. The title
                    // stays empty when the body is missing. They differ only in the message type
                    // they store, 151 or 303.
                    CustomArticleMessageModel articleMessageModel = JsonUtil.fromJson(customStr, CustomArticleMessageModel.class);
                    if (null != articleMessageModel && articleMessageModel.getMsgBody() != null) {
                            extra = articleMessageModel.getMsgBody().getTitle();

                    }
                    chatMessageInfo.setExtraData(articleMessageModel);
                    chatMessageInfo.setMessageType(151);
                } else if (303 == msgType) {
                    CustomArticleMessageModel articleMessageModel = JsonUtil.fromJson(customStr, CustomArticleMessageModel.class);
                    if (null != articleMessageModel && articleMessageModel.getMsgBody() != null) {
                        extra = articleMessageModel.getMsgBody().getTitle();

                    }
                    chatMessageInfo.setExtraData(articleMessageModel);
                    chatMessageInfo.setMessageType(303);
                } else if ("activityInviteLovers".equals(msgEvent)|| "activityInviteAcceptLovers".equals(msgEvent)||
                        "activitySelectedBoth".equals(msgEvent)||"answerQuestionMsg".equals(msgEvent)||
                        "lightBadgeMsg".equals(msgEvent)||"selectQuestionMsg".equals(msgEvent)||
                        "discussPostMsg".equals(msgEvent)||"thumbsPostMsg".equals(msgEvent)) {//活动邀请卡片
                    // All eight activity events share one card model; the preview is the
                    // sender-side title for my own messages and the receiver-side title otherwise,
                    // left empty if that side is missing.
                    CustomActivityInviteCardMessageModel customActivityInviteCardMessageModel = JsonUtil.fromJson(customStr, CustomActivityInviteCardMessageModel.class);
                    extra = "";
                    if (null != customActivityInviteCardMessageModel && customActivityInviteCardMessageModel.getMsgBody() != null) {
                        if(chatMessageInfo.isRead()){
                            //我发起的
                            if(customActivityInviteCardMessageModel.getMsgBody().getSenderBody() != null){
                                extra = customActivityInviteCardMessageModel.getMsgBody().getSenderBody().getTitle();
                            }
                        }else {
                            if(customActivityInviteCardMessageModel.getMsgBody().getReceiverBody() != null){
                                extra = customActivityInviteCardMessageModel.getMsgBody().getReceiverBody().getTitle();
                            }
                        }
                    }
                    chatMessageInfo.setExtraData(customActivityInviteCardMessageModel);
                    chatMessageInfo.setMessageType(153);
                }else if("activityInviteRejectLovers".equals(msgEvent)||"activityInviteTimeoutLovers".equals(msgEvent)||
                        "activityQuitLovers".equals(msgEvent)) {//活动邀请提示
                    CustomActivityInviteTipMessageModel customActivityInviteTipMessageModel = JsonUtil.fromJson(customStr, CustomActivityInviteTipMessageModel.class);
                    extra = "";
                    if (null != customActivityInviteTipMessageModel && customActivityInviteTipMessageModel.getMsgBody() != null) {
                        // Same split for tip messages: sender text on my messages, receiver text
                        // on received ones, read directly with no null check on the text.
                        if(chatMessageInfo.isRead()){
                            //我发起的
                            extra = customActivityInviteTipMessageModel.getMsgBody().getSenderText();
                        }else {
                            extra = customActivityInviteTipMessageModel.getMsgBody().getReceiverText();
                        }
                    }
                    chatMessageInfo.setExtraData(customActivityInviteTipMessageModel);
                    chatMessageInfo.setMessageType(154);
                }else if("audioCall".equals(msgEvent)){//语音聊天
                    CustomVoiceCallModel customVoiceCallModel = JsonUtil.fromJson(customStr, CustomVoiceCallModel.class);
                    extra = "语音通话";
                    if(chatMessageInfo.isRead()){
                        // Status 0 and any value not listed keep the default "语音通话"; the accepted
                        // and interrupted cases add the duration formatted by DateUtils.
                        switch (customVoiceCallModel.getMsgBody().getStatus()){
                            case 0:
                                break;
                            case CustomVoiceCallModel.STATUS_CANCEL:
                                extra = "[已取消呼叫]";
                                break;
                            case CustomVoiceCallModel.STATUS_TIMEOUT:
                                if(customVoiceCallModel.getMsgBody().isTargetNotOnLine()){
                                    extra = "[对方不在线]";
                                }else {
                                    extra = "[对方无应答]";
                                }
                                break;
                            case CustomVoiceCallModel.STATUS_REJECT:
                                extra = "[对方已拒绝]";
                                break;
                            case CustomVoiceCallModel.STATUS_ACCEPT:
                                extra = "[连接时长"+DateUtils.formatDuration(new StringBuilder(),customVoiceCallModel.getMsgBody().getDuration())+"]";
                                break;
                            case CustomVoiceCallModel.STATUS_INTERRUPT:
                                extra = "[通话中断"+DateUtils.formatDuration(new StringBuilder(),customVoiceCallModel.getMsgBody().getDuration())+"]";
                                break;
                        }
                    }else {
                        // The receiving side does not check whether the peer was online: cancel
                        // and timeout both show the same missed-call text.
                        switch (customVoiceCallModel.getMsgBody().getStatus()){
                            case 0:
                                break;
                            case CustomVoiceCallModel.STATUS_CANCEL:
                            // The case labels are the model's constants, so changing their values
                            // changes which text each status gets.
                            case CustomVoiceCallModel.STATUS_TIMEOUT:
                                extra = "[未接语音来电]";
                                break;
                            case CustomVoiceCallModel.STATUS_REJECT:
                                extra = "[已拒绝通话]";
                                break;
                            case CustomVoiceCallModel.STATUS_ACCEPT:
                                extra = "[连接时长"+DateUtils.formatDuration(new StringBuilder(),customVoiceCallModel.getMsgBody().getDuration())+"]";
                                break;
                            case CustomVoiceCallModel.STATUS_INTERRUPT:
                                extra = "[通话中断"+DateUtils.formatDuration(new StringBuilder(),customVoiceCallModel.getMsgBody().getDuration())+"]";
                                break;
                        }
                    }
                    chatMessageInfo.setExtraData(customVoiceCallModel);
                    chatMessageInfo.setMessageType(156);
                }else if("videoCall".equals(msgEvent)){//视频聊天
                    CustomVoiceCallModel customVoiceCallModel = JsonUtil.fromJson(customStr, CustomVoiceCallModel.class);
                    extra = "视频通话";
                    if(chatMessageInfo.isRead()){
                        switch (customVoiceCallModel.getMsgBody().getStatus()){
                            case 0:
                                break;
                            case CustomVoiceCallModel.STATUS_CANCEL:
                                extra = "[已取消视频]";
                                break;
                            case CustomVoiceCallModel.STATUS_TIMEOUT:
                                if(customVoiceCallModel.getMsgBody().isTargetNotOnLine()){
                                    extra = "[对方不在线]";
                                }else {
                                    extra = "[对方无应答]";
                                }
                                break;
                            case CustomVoiceCallModel.STATUS_REJECT:
                                extra = "[对方已拒绝]";
                                break;
                            case CustomVoiceCallModel.STATUS_ACCEPT:
                                extra = "[视频时长"+DateUtils.formatDuration(new StringBuilder(),customVoiceCallModel.getMsgBody().getDuration())+"]";
                                break;
                            case CustomVoiceCallModel.STATUS_INTERRUPT:
                                extra = "[视频中断"+DateUtils.formatDuration(new StringBuilder(),customVoiceCallModel.getMsgBody().getDuration())+"]";
                                break;
                        }
                    }else {
                        // Video calls follow the same layout as audio calls with video wording;
                        // here too, cancel and timeout both give the missed-call text.
                        switch (customVoiceCallModel.getMsgBody().getStatus()){
                            case 0:
                                break;
                            case CustomVoiceCallModel.STATUS_CANCEL:
                                extra = "[未接视频通话]";
                                break;
                            case CustomVoiceCallModel.STATUS_TIMEOUT:
                                extra = "[未接视频通话]";
                                break;
                            case CustomVoiceCallModel.STATUS_REJECT:
                                extra = "[已拒绝视频]";
                                break;
                            case CustomVoiceCallModel.STATUS_ACCEPT:
                                extra = "[视频时长"+DateUtils.formatDuration(new StringBuilder(),customVoiceCallModel.getMsgBody().getDuration())+"]";
                                break;
                            case CustomVoiceCallModel.STATUS_INTERRUPT:
                                extra = "[视频中断"+DateUtils.formatDuration(new StringBuilder(),customVoiceCallModel.getMsgBody().getDuration())+"]";
                                break;
                        }
                    }
                    chatMessageInfo.setExtraData(customVoiceCallModel);
                    chatMessageInfo.setMessageType(157);
                }else if("chatRedEnvelopeSend".equals(msgEvent)){
                    //红包
                    CustomRedPacketMessageModel customRedPacketMessageModel = JsonUtil.fromJson(customStr, CustomRedPacketMessageModel.class);
                    if(null != customRedPacketMessageModel && customRedPacketMessageModel.getMsgBody() != null){
                        // A local custom int above 1 replaces the status from the JSON; it is read
                        // on every conversion, so the locally recorded status is what gets shown.
                        if(v2TIMMessage.getLocalCustomInt() > 1){
                            //直接取消息本地的状态
                            customRedPacketMessageModel.getMsgBody().setStatus(v2TIMMessage.getLocalCustomInt());
                        }
                        if(chatMessageInfo.isRead()){
                            if(customRedPacketMessageModel.getMsgBody().getStatus() == 3){
                                extra = "对方领取了你的红包";
                            }else {
                                extra = "「发了一个红包」";
                            }
                        }else {
                            if(customRedPacketMessageModel.getMsgBody().getStatus() == 3){
                                extra = "你领取了对方的红包";
                            }else {
                                extra = "「收到了一个红包」";
                            }
                        }
                    }
                    // The custom branch returns before the shared send-status mapping, so red
                    // packets set their successful status here; without this they would never get
                    // send status 2.
                    if(v2TIMMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC){
                        chatMessageInfo.setSendStatus(2);
                    }
                    chatMessageInfo.setExtraData(customRedPacketMessageModel);
                    chatMessageInfo.setMessageType(152);
                }else if("callImGuideTip".equals(msgEvent)){
                    //去直播/语音/视频提示
                    CustomCallGuideModel customCallGuideModel = JsonUtil.fromJson(customStr, CustomCallGuideModel.class);
                    extra = customCallGuideModel.getMsgBody().getText();
                    chatMessageInfo.setExtraData(customCallGuideModel);
                    chatMessageInfo.setMessageType(158);
                }else if("reward".equals(msgEvent)){
                    RewardSystemMessageModel rewardSystemMessageModel = JsonUtil.fromJson(customStr, RewardSystemMessageModel.class);
                    chatMessageInfo.setExtraData(rewardSystemMessageModel);
                    chatMessageInfo.setMessageType(276);
                    extra = "[自定义消息]";

                    if(null != rewardSystemMessageModel && rewardSystemMessageModel.getMsgBody() != null){
                        String source;
                        // The prefix names where the reward came from when a description is
                        // present. Each item is then added as "name x count", with a comma between
                        // items. With no description and items 金币 (count 10) and 钻石 (count 2), the
                        // preview is "恭喜你获得金币x10,钻石x2".
                        if(!TextUtils.isEmpty(rewardSystemMessageModel.getMsgBody().getDesc())){
                            source = "恭喜你在"+rewardSystemMessageModel.getMsgBody().getDesc()+"，获得";
                        }else {
                            source = "恭喜你获得";
                        }
                        ArrayList<RewardBean> rewardBeanArrayList = rewardSystemMessageModel.getMsgBody().getItems();
                        // With a null or empty item list the preview stays the generic
                        // custom-message label set above.
                        if(rewardBeanArrayList != null && rewardBeanArrayList.size()>0){
                            for(int i=0 ;i<rewardBeanArrayList.size(); i++){
                                RewardBean rewardBean =  rewardBeanArrayList.get(i);
                                if(null != rewardBean){
                                    if(i < rewardBeanArrayList.size() -1){
                                        source += rewardBean.getAssetsName() + "x" + rewardBean.getCount() +",";
                                    }else{
                                        source += rewardBean.getAssetsName() + "x" + rewardBean.getCount();
                                    }
                                }else {
                                    source = "[自定义消息]";
                                }
                            }
                            extra = source;
                        }
                    }

                }else if("backCallVideo".equals(msgEvent)){
                    //想邀请你继续聊天视频
                    extra ="[想邀请你继续聊天视频]";
                    // This is the receiving side of buildBackCallVideoMessage and uses the same
                    // type, 159.
                    CustomMessageHintModel customMessageHintModel = JsonUtil.fromJson(customStr, CustomMessageHintModel.class);
                    chatMessageInfo.setExtraData(customMessageHintModel);
                    chatMessageInfo.setMessageType(159);
                }else if("joinRoomGuidePrivate".equals(msgEvent)){
                    //邀请进入房间
                    extra ="[邀请进入房间]";
                    CustomGuideJoinRoomModel customGuideJoinRoomModel = JsonUtil.fromJson(customStr, CustomGuideJoinRoomModel.class);
                    chatMessageInfo.setExtraData(customGuideJoinRoomModel);
                    chatMessageInfo.setMessageType(160);
                } else {//未知类型
                    // Any custom payload that no branch matches, including JSON that failed to
                    // parse, shows as a generic custom message of type 128.
                    extra = "[自定义消息]";
                    chatMessageInfo.setMessageType(128);
                }
                // Custom messages return here and never reach the revoke and send-status handling
                // below.
                chatMessageInfo.setExtra(extra);
                return chatMessageInfo;
            }
            // Text, image, sound, video, face and file messages get their type from the element
            // type; element types not handled above still get a type from toMessageType and an
            // empty preview.
            chatMessageInfo.setMessageType(toMessageType(type));
            // A locally revoked message uses 275 as both send status and message type and replaces
            // the preview with a revoke notice.
            if(v2TIMMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED){
                chatMessageInfo.setSendStatus(275);
                chatMessageInfo.setMessageType(275);
                if(chatMessageInfo.isRead()){
                    chatMessageInfo.setExtra("您撤回了一条消息");
                }else {
                    // The revoked flag holds the group flag here: in a group the notice names the
                    // sender, in a one-to-one chat it says "the other side".
                    if(chatMessageInfo.isRevoked()){
                        chatMessageInfo.setExtra(ChatFileUtil.getUserName(chatMessageInfo.getText())+"撤回了一条消息");
                    }else {
                        chatMessageInfo.setExtra("对方撤回了一条消息");
                    }
                }
            } else {
                // SDK send states are mapped only for my own messages: failed to 3, sending to 1,
                // succeeded to 2; received messages keep the default send status.
                if (chatMessageInfo.isRead()) {
                    if (v2TIMMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                        chatMessageInfo.setSendStatus(3);
                    } else if (v2TIMMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                        chatMessageInfo.setSendStatus(1);
                    } else if (v2TIMMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        chatMessageInfo.setSendStatus(2);
                    }
                }
            }
        } catch (Exception e) {
            // The fallback keeps the message in the list as text type 0 with an upgrade prompt,
            // whatever branch failed.
            chatMessageInfo.setMessageType(0);
            chatMessageInfo.setExtra("[当前版本暂不支持查看此消息，请更新版本后查看]");
        }
        return chatMessageInfo;
    }

    /**
     * Returns true only for a typing notice: JSON whose userAction is 14 and whose actionParam
     * equals the fixed input-status string.
     */
    public static boolean isInputStatusMessage(byte[] data) {
        try {
            // Bytes are decoded as UTF-8 and parsed with Gson into the small MessageTyping shape,
            // separately from the org.json parsing in convertToMessageInfo.
            String customStr = new String(data, "UTF-8");
            Gson gson = new Gson();
            MessageTyping typingMessage = gson.fromJson(customStr, MessageTyping.class);
            // A payload with no matching fields parses to default values and gives false, so
            // ordinary custom messages continue.
            return typingMessage != null && typingMessage.userAction == 14
                    && TextUtils.equals(typingMessage.actionParam, "EIMAMSG_InputStatus_Ing");
        } catch (Exception e) {
            // Any decode or parse failure counts as "not a typing notice", so a non-JSON payload
            // still reaches the custom-message branches.
            LogUtils.error("MessageInfoUtil", "parse json error");
            return false;
        }
    }

    /**
     * Maps SDK element types to the list's message types; the image, sound and video values are
     * the same ones the build methods set.
     */
    private static int toMessageType(int type) {
        switch (type) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return 0;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return 32;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return 48;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return 64;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                return 80;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                return 96;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return 112;
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                return 256;
            // Custom elements never get here because their branch returns first; an element type
            // not listed gives -1.
            default:return -1;
        }
    }

}

/*
 * Binds one moment post to views: its text, location, counters and a resource list of pictures,
 * voice or video. Bindable getters derive display values from that list, such as the media kind,
 * grid columns and the first video's URL and cover. The counter and favourite setters fire change
 * events so bound views refresh. setSpanCount only fires its event.
 */
package cn.lansarex.commlib.model.dynamic;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import io.reactivex.Observable;

import java.util.List;

public class MomentModel extends BaseObservable {
    public static final int TOP = 1;

    public String id;
    public String publishTime;
    public double latitude;
    public double longitude;
    public String position;
    public String content;
    public int topStatus; // 置顶
    @Bindable
    public int favourCount; // 喜欢总数
    @Bindable
    public int commentCount; // 回复总数
    public List<ResourceEntity> resource; // 资源集合
    @Bindable
    public boolean favourStatus;
    public boolean recommendStatus;

    public boolean bottomStatus; // true-表示已到达底部 否则未到底部

    @Bindable
    public String getPublishTime() {
        // Keeps the first 16 characters, so publishTime must be non-null and at least 16
        // characters long.
        return publishTime.substring(0, 16);
    }

    @Bindable
    public boolean getSupport() {
        // A null or empty list counts as pictures-only and returns true, while the voice and video
        // checks return false for the same input.
        if (resource == null || resource.isEmpty()) return true;
        // all() stops at the first non-picture entry. Because fromIterable has no scheduler,
        // blockingGet runs on the calling thread.
        return Observable.fromIterable(resource).all(entity -> entity.type == ResourceEntity.PICTURE).blockingGet();
    }

    @Bindable
    public int getSpanCount() {
        if (resource == null) return 1;
        int count = resource.size();
        // One, two or four items get 2 columns, so four pictures form a 2x2 grid. Zero, three and
        // five or more items get 3 columns; a null list gets 1.
        if (count == 1 || count == 2 || count == 4) return 2;
        return 3;
    }

    /**
     * Takes no value; call this after replacing resource so bound views read getSpanCount again.
     */
    public void setSpanCount() {
        notifyPropertyChanged(cn.lansarex.commlib.BR.spanCount);
    }

    @Bindable
    public boolean getSupportVoice() {
        if (resource == null || resource.isEmpty()) return false;
        return Observable.fromIterable(resource).all(entity -> entity.type == ResourceEntity.VOICE).blockingGet();
    }

    @Bindable
    public boolean getSupportVideo() {
        if (resource == null || resource.isEmpty()) return false;
        return Observable.fromIterable(resource).all(entity -> entity.type == ResourceEntity.VIDEO).blockingGet();
    }

    @Bindable
    public String getVideoUrl() {
        if (resource == null || resource.isEmpty()) return null;
        // Returns only the first video entry. getVideoFrame scans the same way, so the URL and the
        // cover come from the same entry.
        for (int i = 0; i < resource.size(); i++) {
            if (resource.get(i).type == ResourceEntity.VIDEO) {
                return resource.get(i).url;
            }
        }
        return null;
    }


    @Bindable
    public String getVideoFrame() {
        if (resource == null || resource.isEmpty()) return null;
        for (int i = 0; i < resource.size(); i++) {
            if (resource.get(i).type == ResourceEntity.VIDEO) {
                return resource.get(i).cover;
            }
        }
        return null;
    }

    public void setFavourStatus(boolean favourStatus){
        this.favourStatus = favourStatus;
        notifyPropertyChanged(cn.lansarex.commlib.BR.favourStatus);
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        notifyPropertyChanged(cn.lansarex.commlib.BR.commentCount);
    }

    public void setFavourCount(int favourCount) {
        this.favourCount = favourCount;
        notifyPropertyChanged(cn.lansarex.commlib.BR.favourCount);
    }

    public static class ResourceEntity extends BaseObservable {
        public static final int PICTURE = 1; // 1图片 2音频 3视频
        public static final int VOICE = 2;
        public static final int VIDEO = 3;

        public String url; // 地址
        public int type;
        public String cover; // 视频封面
        public int duration; // 音频时长
    }
}

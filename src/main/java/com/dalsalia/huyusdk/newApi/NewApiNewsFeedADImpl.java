/*
 * A native news-feed ad backed by a NewApiResult. It exposes the title, description, icon and a
 * single image from newsfeed.data, and offers no video, template or SDK-rendered view.
 * registerViewForInteraction is the core: it gives every supplied click view a handler that calls
 * newApiResult.onClicked, notifies the listener and sends the click trackers. It also keeps one
 * EmptyView among the container's children, whose callback reports exposure to the listener and
 * sends the view trackers. Both handlers call the listener without a null check, so
 * setNewsFeedListener must be called before any click or exposure occurs. Tracker requests go
 * through the Retrofit statisticsApi call asynchronously, and their responses are only printed.
 */
package com.dalsalia.huyusdk.newApi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.newsfeed.INewsFeedAD;
import com.dalsalia.huyusdk.base.newsfeed.NewsFeedListenerWithAD;
import com.dalsalia.huyusdk.bean.NewApiResult;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.zhike.EmptyView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewApiNewsFeedADImpl extends BaseAD implements INewsFeedAD {
    private NewApiResult newApiResult;
    private NewsFeedListenerWithAD newsFeedListenerWithAD;
    /**
     * isExpired reads this; while it stays true, isExpired returns false whatever BaseAD decides.
     */
    boolean show = true;
    long lastTime = 0;

    public NewApiNewsFeedADImpl(NewApiResult newApiResult) {
        this.newApiResult = newApiResult;
    }

    /**
     * This getter and the title and description getters read newsfeed.data directly, so they
     * assume both levels are non-null.
     */
    @Override
    public String getIcon() {
        return newApiResult.newsfeed.data.icon;
    }

    @Override
    public String getAdActionDescription() {
        return null;
    }

    @Override
    public String getAdSource() {
        return null;
    }

    @Override
    public String getDescription() {
        return newApiResult.newsfeed.data.desc;
    }

    /**
     * A missing url gives null rather than an empty list; otherwise the list holds exactly one
     * entry.
     */
    @Override
    public List<String> getImageList() {
        String url = newApiResult.newsfeed.data.url;
        if (url == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        list.add(url);
        return list;
    }

    @Override
    public int getImageMode() {
        return 9;
    }

    /**
     * ACTION_DOWNLOAD maps to 9 and every other action type maps to 10.
     */
    @Override
    public int getInteractionType() {
        if (newApiResult.actionType == NewApiResult.ACTION_DOWNLOAD) {
            return 9;
        } else {
            return 10;
        }
    }

    @Override
    public String getTitle() {
        return newApiResult.newsfeed.data.title;
    }

    @Override
    public String getVideoCoverImageUrl() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public boolean isTemplate() {
        return false;
    }

    @Override
    public boolean sdkRender() {
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void registerViewForInteraction(final ViewGroup container, List<View> clickView) {
        // Each view gets its own listener that replaces any existing one; an empty list wires no
        // clicks but still sets up exposure below.
        for (View view : clickView) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onClicked and the listener run before the guards, so a result without
                    // newsfeed data still counts the click but sends no trackers.
                    newApiResult.onClicked(container);
                    newsFeedListenerWithAD.onADCreativeClick(v, NewApiNewsFeedADImpl.this);
                    if (newApiResult == null) {
                        return;
                    }
                    if (newApiResult.newsfeed == null) {
                        return;
                    }
                    if (newApiResult.newsfeed.data == null) {
                        return;
                    }
                    if (ObjectUtils.isEmpty(newApiResult.newsfeed.data.clickTrackers)) {
                        return;
                    }
                    // Click tracker URLs are enqueued one by one without waiting, so a failing
                    // tracker is not retried and does not stop the others.
                    for (NewApiResult.Tracker tracker : newApiResult.newsfeed.data.clickTrackers) {
                        String url = tracker.url;
                        Call<String> call = HttpRetrofit.RetrofitHolder.getApiManager().statisticsApi(url);
                        call.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                System.out.println("newsfeed_api_track_click response " + response.body());
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {

                            }
                        });
                    }
                }
            });
        }
        //曝光
        EmptyView view = getEmptyView(container);
        // Reusing an EmptyView already in the container keeps repeated registrations from stacking
        // several exposure views; only a newly created one is added.
        if (view == null) {
            view = new EmptyView(container.getContext());
            view.setCallback(new EmptyView.ViewCallback() {
                @Override
                public void onADShow() {
                    newsFeedListenerWithAD.onADShow(NewApiNewsFeedADImpl.this);
                    if (newApiResult == null) {
                        return;
                    }
                    if (newApiResult.newsfeed == null) {
                        return;
                    }
                    if (newApiResult.newsfeed.data == null) {
                        return;
                    }
                    if (ObjectUtils.isEmpty(newApiResult.newsfeed.data.viewTrackers)) {
                        return;
                    }
                    // Each exposure callback sends every view tracker URL, so an EmptyView that
                    // reports twice sends the impression requests twice.
                    for (NewApiResult.Tracker tracker : newApiResult.newsfeed.data.viewTrackers) {
                        String url = tracker.url;
                        Call<String> call = HttpRetrofit.RetrofitHolder.getApiManager().statisticsApi(url);
                        call.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                System.out.println("newsfeed_api_track_show response " + response.body());
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {

                            }
                        });
                    }
                }
            });
            container.addView(view);
        }
        // Runs for both a reused and a new EmptyView, so a container that earlier showed another
        // ad now reports exposure for this one.
        view.setCallback(new EmptyView.ViewCallback() {
            @Override
            public void onADShow() {
                newsFeedListenerWithAD.onADShow(NewApiNewsFeedADImpl.this);
                if (newApiResult == null) {
                    return;
                }
                if (newApiResult.newsfeed == null) {
                    return;
                }
                if (newApiResult.newsfeed.data == null) {
                    return;
                }
                if (ObjectUtils.isEmpty(newApiResult.newsfeed.data.viewTrackers)) {
                    return;
                }
                for (NewApiResult.Tracker tracker : newApiResult.newsfeed.data.viewTrackers) {
                    String url = tracker.url;
                    Call<String> call = HttpRetrofit.RetrofitHolder.getApiManager().statisticsApi(url);
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            System.out.println("newsfeed_api_track_show response " + response.body());
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {

    }

    @Override
    public void reportAdVideoPlayStart() {

    }

    @Override
    public void reportAdVideoPlayEnd() {

    }

    @Override
    public void setNewsFeedListener(NewsFeedListenerWithAD newsFeedListenerWithAD) {
        this.newsFeedListenerWithAD = newsFeedListenerWithAD;
    }


    /**
     * Searches only direct children and returns the first EmptyView found, or null when there is
     * none.
     */
    EmptyView getEmptyView(ViewGroup container) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = container.getChildAt(i);
            if (childAt instanceof EmptyView) {
                return (EmptyView) childAt;
            }
        }
        return null;
    }

    @Override
    public boolean isExpired() {
        // Expires only when show is false and BaseAD also reports expiry.
        return !show && super.isExpired();
    }

    @Override
    public String source() {
        // A fixed source tag that does not depend on the loaded result.
        return "dalsalia";
    }
}

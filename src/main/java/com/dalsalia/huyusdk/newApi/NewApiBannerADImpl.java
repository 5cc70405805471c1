/*
 * A banner ad built from a NewApiResult and a caller-supplied view, which must contain an
 * R.id.hys_close child. Tapping the banner calls newApiResult.onClicked, notifies the listener and
 * sends each click tracker URL of the first banner image through the Retrofit statisticsApi call.
 * The close button detaches the view and reports dismissal. show() places the view in a container,
 * reports presentation and sends the view trackers the same way. Tracker requests are enqueued
 * asynchronously; responses are only printed and failures are ignored. Listener events are dropped
 * until setBannerListener is called.
 */
package com.dalsalia.huyusdk.newApi;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.dalsalia.huyusdk.R;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.banner.BannerListenerWithAD;
import com.dalsalia.huyusdk.base.banner.IBannerAD;
import com.dalsalia.huyusdk.bean.NewApiResult;
import com.dalsalia.huyusdk.core.HttpRetrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewApiBannerADImpl extends BaseAD implements IBannerAD {
    private ViewGroup mBannerView;
    private BannerListenerWithAD mBannerListener;
    NewApiResult newApiResult;


    /**
     * The close child is looked up here, so a view without R.id.hys_close makes findViewById
     * return null and the constructor throw.
     */
    public NewApiBannerADImpl(final ViewGroup bannerView, final NewApiResult newApiResult) {
        this.mBannerView = bannerView;
        this.newApiResult = newApiResult;
        // Replaces any click listener already on the banner view; onClicked and the listener run
        // before the tracker checks.
        mBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newApiResult.onClicked(bannerView);
                if (mBannerListener != null) {
                    mBannerListener.onADClicked(NewApiBannerADImpl.this);
                }
                // Each guard stops tracking when a level is missing; only the first image's
                // clickTrackers are used, e.g. three images with trackers only on the second send
                // no requests.
                if (newApiResult == null) {
                    return;
                }
                if (newApiResult.banner == null) {
                    return;
                }
                if (ObjectUtils.isEmpty(newApiResult.banner.images)) {
                    return;
                }
                if (newApiResult.banner.images.get(0) == null) {
                    return;
                }
                if (ObjectUtils.isEmpty(newApiResult.banner.images.get(0).clickTrackers)) {
                    return;
                }
                // One enqueued request per tracker URL, not waited on, so a slow tracker does not
                // block the click.
                for (NewApiResult.Tracker tracker : newApiResult.banner.images.get(0).clickTrackers) {
                    String url = tracker.url;
                    Call<String> call = HttpRetrofit.RetrofitHolder.getApiManager().statisticsApi(url);
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            System.out.println("banner_api_track_click response " + response.body());
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                }
            }
        });
        mBannerView.findViewById(R.id.hys_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is removed only while attached, so repeated taps after removal report
                // dismissal once per attachment.
                if (bannerView.getParent() != null) {
                    ((ViewGroup) (bannerView.getParent())).removeView(bannerView);
                    if (mBannerListener != null) {
                        mBannerListener.onADDismissed();
                    }
                }
            }
        });
    }

    @Override
    public void setBannerListener(BannerListenerWithAD listener) {
        this.mBannerListener = listener;
    }

    @Override
    public void show(ViewGroup container) {
        if (mBannerView != null) {
            // Clears the container first, so the banner becomes its only child.
            container.removeAllViews();
            container.addView(mBannerView);
            BannerListenerWithAD bannerListener = mBannerListener;
            if (bannerListener != null) {
                // Presentation is reported before trackers are checked, so it fires even when the
                // result carries no view trackers.
                bannerListener.onADPresent(this);
            }
            if (newApiResult == null) {
                return;
            }
            if (newApiResult.banner == null) {
                return;
            }
            if (ObjectUtils.isEmpty(newApiResult.banner.images)) {
                return;
            }
            if (newApiResult.banner.images.get(0) == null) {
                return;
            }
            if (ObjectUtils.isEmpty(newApiResult.banner.images.get(0).viewTrackers)) {
                return;
            }
            // View trackers are sent on every show() call, so showing the same ad twice reports
            // two impressions.
            for (NewApiResult.Tracker tracker : newApiResult.banner.images.get(0).viewTrackers) {
                String url = tracker.url;
                Call<String> call = HttpRetrofit.RetrofitHolder.getApiManager().statisticsApi(url);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        System.out.println("banner_api_track_show response " + response.body());
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
            }
        }
    }
}

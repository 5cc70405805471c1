/*
 * Drives a search screen with a user tab and a room tab over a ViewPager, plus a list of past
 * searches. A search starts from the keyboard's search action, the search icon or a history entry.
 * performSearch trims the text, records it in the stored history and calls the user or room
 * endpoint chosen by searchType; results go to the matching fragment while the history panel is
 * hidden. searchTriggered marks that a search was run, so the next page change repeats it once on
 * the newly selected tab. History lives in UserManager, holds at most nine entries with the newest
 * last, and is shown newest first.
 */
package cn.lansarex.chatroommodule.viewModels;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.databinding.ActivityChatRoomSearchBinding;
import cn.lansarex.chatroommodule.views.ChatRoomSearchActivity;
import cn.lansarex.chatroommodule.views.SearchRoomFragment;
import cn.lansarex.chatroommodule.views.SearchUserFragment;
import cn.lansarex.commlib.adapters.BaseFragmentPagerAdapter;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.UserSearchModel;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.utils.SoftInputUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.widgets.HorizontalSearchTabView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChatRoomSearchVM extends BaseViewModel<ActivityChatRoomSearchBinding> {
    /**
     * 0 selects users and any other value rooms, matching the fragment order in setupPager; it
     * follows the selected page.
     */
    private int searchType;
    /**
     * Set by every search trigger and cleared only by onPageSelected, so after a search the first
     * tab switch re-runs the same query on the new tab.
     */
    private boolean searchTriggered;
    private List<String> searchHistory;
    private SearchRoomFragment roomFragment;
    private SearchUserFragment userFragment;

    public ChatRoomSearchVM() {
        searchHistory = new ArrayList<>();
    }

    public void initSearch(int type) {
        searchType = type;
        setupPager();

        (getViewBinding()).evSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Hidden with INVISIBLE rather than GONE, so the icon keeps its space and the
                // field does not shift as text appears or is cleared.
                if (s.length() > 0) {
                    getViewBinding().ivClear.setVisibility(View.VISIBLE);
                } else {
                    getViewBinding().ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        (getViewBinding()).evSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so default
                // handling runs.
                if (actionId != android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                } else {
                    searchTriggered = true;
                    performSearch();
                    return true;
                }
            }
        });

        (getViewBinding()).evSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (getViewBinding()).evSearch.setCursorVisible(true);
            }
        });

        (getViewBinding()).evSearch.requestFocus();
        (getViewBinding()).evSearch.setSelection(0);
        showHistory();
    }

    public void setupPager() {
        // Order matters: index 0 is the user fragment and 1 the room fragment, the same values
        // searchType and the tab view use.
        List<Fragment> fragments = new ArrayList<>();
        userFragment = new SearchUserFragment();
        roomFragment = new SearchRoomFragment();

        fragments.add(userFragment);
        fragments.add(roomFragment);
        // Pager, tabs and their listeners are wired only when the context is an AppCompatActivity,
        // whose support FragmentManager the adapter needs; otherwise the fragments are created but
        // never attached to the pager.
        if (context instanceof AppCompatActivity) {
            FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
            BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(fragmentManager, fragments);
            getViewBinding().contentPager.setAdapter(adapter);

            (getViewBinding()).searchTabView.addPageChangeListener(new HorizontalSearchTabView.OnTabSelectedListener() {
                public void onTabSelected(int index) {
                    (getViewBinding()).contentPager.setCurrentItem(index);
                }
            });

            (getViewBinding()).contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageSelected(int position) {
                    ChatRoomSearchVM.this.searchType = position;
                    (getViewBinding()).searchTabView.selectTab(position);
                    if (searchTriggered) {
                        searchTriggered = false;
                        performSearch();
                    }

                }

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                public void onPageScrollStateChanged(int state) {
                }
            });

            (getViewBinding()).searchTabView.selectTab(searchType);
        }

    }

    private void performSearch() {
        String content = ((getViewBinding()).evSearch).getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected with a toast; nothing is saved or
        // sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(context, "搜索内容不能为空");
        } else {
            showProgress("搜索中...");
            // Saved before the request, so a query is recorded even if the search then fails.
            saveSearchHistory(content);
            if (searchType == 0) {
                searchUsers(content);
            } else {
                searchRooms(content);
            }

            (getViewBinding()).evSearch.setCursorVisible(false);
            // Cursor and keyboard are hidden once the request is sent; tapping the field shows the
            // cursor again.
            SoftInputUtils.hideKeyboard(context, (getViewBinding()).evSearch);
        }

    }

    private void searchRooms(String roomName) {
        // The typed text is passed as the category argument. On success the history panel gives
        // way to tabs and pager and the list goes to the room fragment; on an error message only
        // the progress indicator is dismissed.
        ApiClient.getInstance().getRoomsByCategory(roomName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<ChatRoomModel>() {
                    @Override
                    protected void onSuccess(List<ChatRoomModel> roomModels) {
                        ChatRoomSearchVM.this.dismissProgress();
                        getViewBinding().searchHistory.setVisibility(View.INVISIBLE);
                        getViewBinding().searchTabView.setVisibility(View.VISIBLE);
                        getViewBinding().contentPager.setVisibility(View.VISIBLE);
                        // The fragment reference is checked before use; the views above are
                        // switched either way.
                        if (roomFragment == null) {
                            return;
                        }
                        roomFragment.showRooms(roomModels);
                    }

                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        ChatRoomSearchVM.this.dismissProgress();
                    }
                });
    }

    private void searchUsers(String userName) {
        ApiClient.getInstance().searchUser(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<UserSearchModel>() {
                    @Override
                    protected void onSuccess(UserSearchModel data) {
                        ChatRoomSearchVM.this.dismissProgress();
                        getViewBinding().searchHistory.setVisibility(View.INVISIBLE);
                        getViewBinding().searchTabView.setVisibility(View.VISIBLE);
                        getViewBinding().contentPager.setVisibility(View.VISIBLE);

                        if (userFragment == null) {
                            return;
                        }
                        userFragment.showUsers(data);
                    }

                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        ChatRoomSearchVM.this.dismissProgress();
                    }
                });
    }

    private void showHistory() {
        // Reloads the stored list into the field that the click handlers below read from.
        searchHistory = UserManager.getInstance().getSearchHistories();
        final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(context, 30.0F));
        // The right and bottom margins of 20 are in pixels, unlike the 30 dp height.
        params.setMargins(0, 0, 20, 20);
        if (searchHistory != null && searchHistory.size() > 0) {
            // Walks backwards so the most recent search, stored last, is added first: stored [a,
            // b, c] is shown as c, b, a.
            for (int index = searchHistory.size() - 1; index >= 0; --index) {

                View histroyView = ((ChatRoomSearchActivity) context).getLayoutInflater().inflate(R.layout.item_search_history, null);
                final TextView historyName = histroyView.findViewById(R.id.tv_search_history_id);
                historyName.setText(searchHistory.get(index));
                (getViewBinding()).searchHistoryList.addView(histroyView, params);
                // Captures the index for the click handler, which refills the field and runs the
                // search on the current tab.
                int finalIndex = index;

                historyName.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        (getViewBinding()).evSearch.setText(searchHistory.get(finalIndex));
                        searchTriggered = true;
                        performSearch();
                    }
                });
            }

            (this.getViewBinding()).searchHistory.setVisibility(View.VISIBLE);
        } else {
            (this.getViewBinding()).searchHistory.setVisibility(View.INVISIBLE);
        }

    }

    private void saveSearchHistory(String historyName) {
        List<String> histories = UserManager.getInstance().getSearchHistories();
        if (histories == null) {
            // Initial capacity 9 matches the history limit below.
            histories = new ArrayList<>(9);
        }

        Iterator iterator = histories.iterator();

        // Removes an equal entry so a repeated search moves to the end instead of appearing twice;
        // the loop stops right after the removal, before the iterator could see the changed list.
        while (iterator.hasNext()) {
            String history = (String) iterator.next();
            if (TextUtils.equals(history, historyName)) {
                histories.remove(historyName);
                break;
            }
        }

        // Drops the oldest entry when full. Example: nine stored a..i plus new j gives b..j;
        // searching c from that list removes c first, leaves eight, and appends c without dropping
        // anything.
        if (histories.size() == 9) {
            histories.remove(0);
        }

        histories.add(historyName);
        UserManager.getInstance().setSearchHistories(histories);
    }

    public void onViewClick(View view) {
        // Clicks are ignored unless the context is a ChatRoomSearchActivity.
        if (context != null && context instanceof ChatRoomSearchActivity) {
            int viewId = view.getId();
            if (viewId == R.id.iv_search) {
                searchTriggered = true;
                performSearch();
            } else if (viewId == R.id.iv_clear) {
                (getViewBinding()).evSearch.setText("");
                (getViewBinding()).evSearch.setCursorVisible(true);
                (getViewBinding()).evSearch.setSelection(0);
                SoftInputUtils.showKeyboard(context, (getViewBinding()).evSearch);
                Tracker.event("uBr8dV778WDfoFP9");
            } else if (viewId == R.id.tv_cancel) {
                ((ChatRoomSearchActivity) context).finish();
                Tracker.event("QqspB5FQo7lK3ATu");
            } else if (viewId == R.id.iv_delete_history) {
                // Clears the stored history and hides the panel; the entry views already added are
                // not removed.
                UserManager.getInstance().setSearchHistories((List<String>) null);
                getViewBinding().searchHistory.setVisibility(View.INVISIBLE);
            }
        }

    }

    public void onDestroy() {
        super.onDestroy();
        // Stores the current user info back through UserManager's setter as the screen closes.
        UserManager.getInstance().setUserInfo(UserManager.getInstance().getUserInfo());
    }

    /**
     * Supplies the header layout as this view model's adapter root view for the base class.
     */
    protected View getAdapterRootLayout() {
        return (getViewBinding()).headerLayout;
    }
}

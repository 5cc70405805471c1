/*
 * Shows at most one found user in a RecyclerView, through an anonymous adapter over a private
 * list. initList attaches the adapter and a vertical layout manager. showUsers replaces the list
 * with the single result, or clears it, and switches between the list and the no-result view. A
 * tapped row opens the personal page through ARouter.
 */
package cn.lansarex.chatroommodule.viewModels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.databinding.FragmentUserSearchBinding;
import cn.lansarex.chatroommodule.databinding.ItemUserSearchBinding;
import cn.lansarex.commlib.model.chatRoom.UserSearchModel;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user found by the user search (searched by ID). A tapped user opens the profile.
 */
public class UserSearchVM extends BaseViewModel<FragmentUserSearchBinding> {

    /**
     * Holds zero or one entry, because showUsers adds at most the single result.
     */
    private final List<UserSearchModel> users = new ArrayList<>();
    private final RecyclerView.Adapter<UserHolder> adapter = new RecyclerView.Adapter<UserHolder>() {
        @NonNull
        @Override
        public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserHolder(ItemUserSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UserHolder holder, int position) {
            UserSearchModel user = users.get(position);
            // The user is given to the item binding as a variable, and the views are also filled
            // directly below.
            holder.binding.setVariable(cn.lansarex.chatroommodule.BR.user, user);
            holder.binding.nickname.setText(user.nickName);
            // The ID shown is suid, while the click below passes id to the personal page.
            holder.binding.itemId.setText("ID:" + user.suid);
            holder.binding.avatar.loadAvatar(user.avatar, R.mipmap.avatar_default);
            // A gender of "2" shows the girl icon. Any other value, null included, shows the boy
            // icon.
            holder.binding.genderIcon.setImageResource("2".equals(user.gender) ? R.mipmap.icon_girl2 : R.mipmap.icon_boy2);
            // navigation() is called without an activity, so the page is opened from the router's
            // own context.
            holder.binding.getRoot().setOnClickListener(v -> ARouter.getInstance()
                                                                    .build("/minemodule/personal/PersonalActivity")
                                                                    .withString("currentPersonId", user.id)
                                                                    .navigation());
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    };

    public void initList() {
        getViewBinding().userSearchList.setLayoutManager(new LinearLayoutManager(context));
        getViewBinding().userSearchList.setAdapter(adapter);
    }

    /**
     * No user found shows the no-result view instead of the list.
     */
    public void showUsers(UserSearchModel data) {
        users.clear();
        // A result whose id is null counts as no user, because id is the value the click passes
        // on.
        if (data != null && data.id != null) users.add(data);
        // All rows are redrawn, since the single entry may have been added, replaced or removed.
        adapter.notifyDataSetChanged();
        boolean empty = users.isEmpty();
        getViewBinding().noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        getViewBinding().userSearchList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * The holder keeps the item binding, so binding a row does not need to look up its views.
     */
    static class UserHolder extends RecyclerView.ViewHolder {
        final ItemUserSearchBinding binding;

        UserHolder(ItemUserSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

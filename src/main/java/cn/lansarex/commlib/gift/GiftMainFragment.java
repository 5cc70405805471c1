package cn.lansarex.commlib.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.lansarex.commlib.databinding.FragmentGiftMainBinding;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;

/**
 * The gift page of the gift panel: loads the gifts of a scene and remembers the chosen one.
 */
public class GiftMainFragment extends Fragment {

    private static final String KEY_SCENE = "scene";

    private GiftMainVM viewModel;

    public static GiftMainFragment newInstance(Integer scene) {
        GiftMainFragment fragment = new GiftMainFragment();
        Bundle args = new Bundle();
        if (scene != null) args.putInt(KEY_SCENE, scene);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentGiftMainBinding binding = FragmentGiftMainBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        Integer scene = args != null && args.containsKey(KEY_SCENE) ? args.getInt(KEY_SCENE) : null;
        viewModel = new GiftMainVM();
        viewModel.initViews(requireContext(), binding, scene);
        return binding.getRoot();
    }

    /**
     * Null until the page's view is created.
     */
    public GiftMainVM getGiftViewModel() {
        return viewModel;
    }

    /**
     * The gift chosen on the page; null until the gifts are loaded.
     */
    public GiftIconDetailModel getGiftModel() {
        return viewModel == null ? null : viewModel.currentGift();
    }
}

/*
 * Grid adapter for a moment's images. It shows at most nine resources and uses a big layout when
 * two or fewer are shown, a small one otherwise. Its list is handed by reference to each
 * PictureViewHolder together with the row position, so tapping any image opens a preview of the
 * whole list starting at that image.
 */
package com.teldevel.module.dynamic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.model.ImageWatcherModel;
import cn.lansarex.commlib.model.dynamic.MomentModel;
import cn.lansarex.commlib.utils.ImagePreviewLauncher;

import com.teldevel.module.dynamic.BR;
import com.teldevel.module.dynamic.R;

import java.util.ArrayList;
import java.util.List;

// 图片适配器
public class PictureAdapter extends RecyclerView.Adapter {

    /**
     * This same list instance is shared with every bound holder, so replaceResources also changes
     * what those holders preview.
     */
    private final List<MomentModel.ResourceEntity> resources = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PictureViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public PictureViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 selects the big layout; any other value selects the small one.
        int layoutId = viewType == 1 ?
                R.layout.item_picture_big :
                R.layout.item_picture_small;

        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new PictureViewHolder(binding);
    }

    public void bindHolder(@NonNull PictureViewHolder holder, int position) {
        holder.bindResource(resources, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the count, not the position, so all rows share one type: 2 images
        // are big, 3 or more are small.
        return getItemCount() <= 2 ? 1 : 16;
    }

    @Override
    public int getItemCount() {
        // Caps the shown rows at nine: 12 resources show 9.
        return Math.min(resources.size(), 9);
    }

    public void replaceResources(List<MomentModel.ResourceEntity> resourceEntities) {
        // The count is read before clearing so the removal notice matches the rows actually shown.
        final int previousCount = getItemCount();

        this.resources.clear();
        notifyItemRangeRemoved(0, previousCount);

        // A null list leaves the grid empty after the removal.
        if (resourceEntities == null) return;
        this.resources.addAll(resourceEntities);
        // getItemCount applies the cap of nine here, so the insert notice never covers more than
        // nine rows.
        notifyItemRangeInserted(0, getItemCount());
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding binding;
        private List<MomentModel.ResourceEntity> resources;
        private int position;

        public PictureViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bindResource(List<MomentModel.ResourceEntity> resourceEntities, int position) {

            // The list and position are kept for onImagesClick, which needs every image and the
            // tapped index.
            this.resources = resourceEntities;
            this.position = position;

            binding.setVariable(BR.resourceEntity, resourceEntities.get(position));
            binding.setVariable(BR.viewHolder, this);
            binding.executePendingBindings();
        }

        public void onImagesClick(View view) {

            ArrayList<ImageWatcherModel> imageWatcherModelList = new ArrayList<>();
            // Builds an entry for every resource, including any past the ninth that the grid does
            // not show.
            for (int i = 0; i < resources.size(); i++) {
                imageWatcherModelList.add(new ImageWatcherModel(resources.get(i).url, " "));
            }

            // The preview opens at the tapped row's position.
            ImagePreviewLauncher.openPreview(view.getContext(), imageWatcherModelList, position);
        }
    }
}

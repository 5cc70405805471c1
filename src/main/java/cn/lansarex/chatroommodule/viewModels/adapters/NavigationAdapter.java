/*
 * Binds navigation entries to rows that show an image loaded through GlideUtil, a title and a
 * content text.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.Navigation;
import cn.lansarex.commlib.utils.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class NavigationAdapter extends BaseQuickAdapter<Navigation, BaseViewHolder> {

    public NavigationAdapter() {
        // Starts with no data; items are supplied to the adapter later.
        super(R.layout.item_navigation, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Navigation navigation) {
        // Skips binding for a null item or a missing context, leaving whatever the recycled row
        // last showed.
        if (navigation == null || getContext() == null) return;

        ImageView imageView = (ImageView)baseViewHolder.getView(R.id.iv_item_navigation);
        GlideUtil.getInstance().display(getContext(), imageView, navigation.getNavigationImage());

        TextView tvNavigationName = (TextView)baseViewHolder.getView(R.id.tv_item_navigation_name);
        TextView tvNavigationContent = (TextView)baseViewHolder.getView(R.id.tv_item_navigation_content);

        tvNavigationName.setText(navigation.getTitle());
        tvNavigationContent.setText(navigation.getContent());
    }
}

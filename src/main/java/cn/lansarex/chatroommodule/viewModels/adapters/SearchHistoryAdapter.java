/*
 * Binds search history entries to rows showing only each entry's search history id as text.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.widget.TextView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.models.SearchHistoryModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryModel, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchHistoryModel searchHistoryModel) {
        // Skips a null entry or a missing context, leaving the recycled row's previous text in
        // place.
        if (searchHistoryModel == null || getContext() == null)  return;

        TextView tvSearchHistoryId = (TextView)baseViewHolder.getView(R.id.tv_search_history_id);
        tvSearchHistoryId.setText(searchHistoryModel.getSearchHistoryId());
    }
}

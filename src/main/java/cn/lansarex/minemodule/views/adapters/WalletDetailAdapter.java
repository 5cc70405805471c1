/*
 * Renders wallet ledger rows: the subject, a signed amount coloured by direction, and the creation
 * time. Implementing LoadMoreModule gives the adapter the library's load-more support for paged
 * lists.
 */
package cn.lansarex.minemodule.views.adapters;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.lansarex.commlib.model.mineModel.WalletDetailModel;
import cn.lansarex.minemodule.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WalletDetailAdapter extends BaseQuickAdapter<WalletDetailModel, BaseViewHolder>
    implements LoadMoreModule {

  public WalletDetailAdapter() {
    super(R.layout.item_detail);
  }

  @Override
  protected void convert(BaseViewHolder helper, WalletDetailModel item) {
    // Skips binding when the item is null or there is no context, since both colours are resolved
    // through the context.
    if (item == null || getContext() == null) {
      return;
    }
    TextView itemViewSubject = ((TextView) helper.getView(R.id.tv_subject));
    TextView itemViewCoins = ((TextView) helper.getView(R.id.tv_coins));
    TextView itemViewDate = ((TextView) helper.getView(R.id.tv_date));
    itemViewSubject.setText(item.getSubject());

    // Only "IN" and "OUT" are handled, and any other mode leaves the amount text and colour as
    // they were. For example, "IN" with coins 12 and unit name "pt" shows "+12pt" in the FFBB00
    // colour.
    if ("IN".equals(item.getAccountMode())) {
      itemViewCoins.setText("+" + item.getCoins() + item.getUnitName());
      itemViewCoins.setTextColor(
          ContextCompat.getColor(getContext(), R.color.color_FFBB00));
    } else if ("OUT".equals(item.getAccountMode())) {
      itemViewCoins.setText("-" + item.getCoins() + item.getUnitName());
      itemViewCoins.setTextColor(
          ContextCompat.getColor(getContext(), R.color.color_9362FF));
    }
    Date date = item.getCreatedDate();
    // Uses the device's default locale and time zone, with a 24-hour HH and zero-padded fields, so
    // a time prints as, for example, 09:05:03.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String dateStr = format.format(date);
    itemViewDate.setText(dateStr);
  }
}

/*
 * Shows the user's diamond balance. initView requests the wallet balance, and on success the shown
 * figure is the available part plus the frozen part of the KL balance. Tapping the title opens
 * WalletDetailActivity with detail_type KL.
 */
package cn.lansarex.minemodule.viewModels;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.model.mineModel.BalanceModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityDiamondBinding;
import cn.lansarex.minemodule.views.WalletDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

/**
 * 我的钻石：显示钻石余额，明细入口
 */
public class DiamondVM extends BaseViewModel<ActivityDiamondBinding> {

    @Override
    public void initView() {
        super.initView();
        loadBalance();
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_diamond_title) {
            Intent intent = new Intent(context, WalletDetailActivity.class);
            intent.putExtra("detail_type", "KL");
            context.startActivity(intent);
        }
    }

    private void loadBalance() {
        CheeseRepository.getInstance().walletBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<BalanceModel>() {
                    @Override
                    protected void onSuccess(BalanceModel model) {
                        // A null model or a null KL balance leaves the text unchanged.
                        if (model == null || model.getKlBalance() == null) {
                            return;
                        }
                        BalanceModel.KlBalance klBalance = model.getKlBalance();
                        // Null or empty strings count as zero and surrounding spaces are trimmed;
                        // BigDecimal keeps exact decimals, e.g. " 12.50" plus "3" gives 15.50.
                        BigDecimal available = !TextUtils.isEmpty(klBalance.getAvailableBalance()) ? new BigDecimal(klBalance.getAvailableBalance().trim()) : BigDecimal.ZERO;
                        BigDecimal freezed = !TextUtils.isEmpty(klBalance.getFreezedBalance()) ? new BigDecimal(klBalance.getFreezedBalance().trim()) : BigDecimal.ZERO;
                        // toPlainString keeps the text free of scientific notation such as 1E+3.
                        getViewBinding().tvDiamondBalance.setText(available.add(freezed).toPlainString());
                    }
                });
    }
}

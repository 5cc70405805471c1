/*
 * Drives the wallet screen: initView asks the repository whether a phone is bound and keeps the
 * answer in isBindP. onResume loads both balances into the binding. walletClick routes taps to
 * detail, recharge, diamond, withdraw, exchange and reward-description screens. Withdraw and
 * exchange check isBindP first and send an unbound user to PhoneVerifyActivity instead. Each
 * repository call subscribes on a new thread and observes on the main thread, so the binding and
 * dialogs are touched only on the UI thread.
 */
package cn.lansarex.minemodule.viewModels;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.mineModel.BalanceModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.user.AppH5Information;
import cn.lansarex.commlib.utils.CloseTeenagerModelDialogUtil;
import cn.lansarex.commlib.widgets.dialog.WithDrawTipDialog;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityMyWalletBinding;
import cn.lansarex.minemodule.views.DiamondActivity;
import cn.lansarex.minemodule.views.InvestWebViewActivity;
import cn.lansarex.minemodule.views.MyWalletActivity;
import cn.lansarex.minemodule.views.PhoneVerifyActivity;
import cn.lansarex.minemodule.views.RewardDescActivity;
import cn.lansarex.minemodule.views.WalletDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MyWalletVM extends BaseViewModel<ActivityMyWalletBinding> {

    /**
     * Phone-bound flag. It is false until isBind's request succeeds, so a withdraw or exchange tap
     * before then goes to phone verification; a failed request leaves it unchanged.
     */
    private boolean isBindP;

    @Override
    protected void initView() {
        // Starts the bind check once, when the view is set up; the answer reaches isBindP later
        // through the request's callback.
        isBind();
    }

    public void walletClick(View view) {
        // Taps are ignored unless context is a MyWalletActivity; showWithDrawDialog relies on this
        // when it casts context.
        if (context == null || !(context instanceof MyWalletActivity)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.cheese_detail_layout) {
            Intent intent = new Intent();
            // WalletDetailActivity gets detail_type "ZS" here and "KL" from diamond_detail_layout,
            // so one screen serves both detail taps, told apart only by this extra.
            intent.putExtra("detail_type", "ZS");
            intent.setClass(context, WalletDetailActivity.class);
            context.startActivity(intent);

        } else if (id == R.id.tv_invest) {
            // With teenager mode on, recharge is blocked and the dialog for closing that mode
            // opens instead of the web page.
            if (UserManager.ins().getUserInfo().isTeenagerOpen()) {
                CloseTeenagerModelDialogUtil.getInstance().showCloseTeenagerModelDialog(context);
            } else {
                Intent intent = new Intent();
                // Recharge and gift exchange both open InvestWebViewActivity and differ only in
                // the url extra.
                intent.putExtra("url", AppH5Information.recharge);
                intent.setClass(context, InvestWebViewActivity.class);
                context.startActivity(intent);
            }

        } else if (id == R.id.diamond_layout) {
            Intent intent = new Intent();
            intent.setClass(context, DiamondActivity.class);
            context.startActivity(intent);

        } else if (id == R.id.tv_withdraw) {
            // Withdraw does not open a screen directly: it fetches the tip text and then shows it
            // in a dialog.
            if (isBindP) {
                getWithdrawText();
            } else {
                context.startActivity(new Intent(context, PhoneVerifyActivity.class));
            }

        } else if (id == R.id.tv_exchange_to_cheese) {
            if (isBindP) {
                Intent intent = new Intent();
                intent.putExtra("url", AppH5Information.webUrlGiftExchange);
                intent.setClass(context, InvestWebViewActivity.class);
                context.startActivity(intent);
            } else {
                context.startActivity(new Intent(context, PhoneVerifyActivity.class));
            }

        } else if (id == R.id.diamond_detail_layout) {
            Intent intent = new Intent();
            intent.putExtra("detail_type", "KL");
            intent.setClass(context, WalletDetailActivity.class);
            context.startActivity(intent);

        } else if (id == R.id.tv_diamond_reward_desc || id == R.id.iv_diamond_reward_desc) {
            context.startActivity(new Intent(context, RewardDescActivity.class));
        }
    }

    /**
     * Runs on each resume so balances changed on other screens show up. Empty balance strings
     * count as 0, and new BigDecimal throws on a non-numeric string. The total is available plus
     * frozen, e.g. "12.5" + "2" = 14.5.
     */
    public void onResume() {
        CheeseRepository.getInstance().getWalletBalance()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<BalanceModel>() {
                    @Override
                    protected void onSuccess(BalanceModel model) {
                        // A null model or null ZS balance leaves every text view as it was. A null
                        // KL balance still lets the total update, but the diamond and value texts
                        // keep their old content.
                        if (model == null) {
                            return;
                        }

                        BalanceModel.ZsBalance zsBalance = model.getZsBalance();
                        if (zsBalance == null) {
                            return;
                        }
                        // 可用余额
                        BigDecimal cheeseAvailable = !TextUtils.isEmpty(zsBalance.getAvailableBalance()) ? new BigDecimal(zsBalance.getAvailableBalance().trim()) : BigDecimal.ZERO;
                        // 冻结余额
                        BigDecimal cheeseFreezed = !TextUtils.isEmpty(zsBalance.getFreezedBalance()) ? new BigDecimal(zsBalance.getFreezedBalance().trim()) : BigDecimal.ZERO;
                        // 总额
                        BigDecimal cheeseBalance = cheeseAvailable.add(cheeseFreezed);

                        // Plain decimal output as the server writes it, e.g. 14.5, 100 or 100.0, not a
                        // fixed number of decimals.
                        getViewBinding().tvTotalBalance.setText(cheeseBalance.toPlainString());

                        BalanceModel.KlBalance klBalance = model.getKlBalance();
                        if (klBalance == null) {
                            return;
                        }
                        // 可用余额
                        BigDecimal diamondAvailable = !TextUtils.isEmpty(klBalance.getAvailableBalance()) ? new BigDecimal(klBalance.getAvailableBalance().trim()) : BigDecimal.ZERO;
                        // 冻结余额
                        BigDecimal diamondFreezed = !TextUtils.isEmpty(klBalance.getFreezedBalance()) ? new BigDecimal(klBalance.getFreezedBalance().trim()) : BigDecimal.ZERO;
                        // 总额
                        BigDecimal diamondBalance = diamondAvailable.add(diamondFreezed);

                        getViewBinding().tvKlBalance.setText(diamondBalance.toPlainString());
                        DecimalFormat df = new DecimalFormat("0.00");
                        // The value text is the diamond total divided by 10 with two decimals,
                        // e.g. 25 gives "2.50" and 3 gives "0.30".
                        getViewBinding().tvValueText.setText("(价值￥" + df.format(diamondBalance.doubleValue() / 10) + "元)");
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        // Balance failures get only the base observer's handling, and the views
                        // keep their previous values.
                        super.onSafeFailed(code, message);
                    }
                });
    }

    /**
     * Shows the withdraw tip dialog unless the activity is already destroyed, because the reply
     * can arrive after the screen has closed.
     */
    private void showWithDrawDialog(String withdrawText) {
        if (!((MyWalletActivity) context).isDestroyed()) {
            WithDrawTipDialog dialog = new WithDrawTipDialog((MyWalletActivity) context, R.style.dialog_bottom, withdrawText);
            dialog.show();
        }
    }

    /**
     * Fetches the withdraw tip text and shows it in the dialog. A failure with code 15001 also
     * opens the dialog, using the failure message as its text; other failures go to the base
     * handler.
     */
    private void getWithdrawText() {
        CheeseRepository.getInstance().getWithdrawText()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        showWithDrawDialog(s);
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        if (code == 15001) {
                            showWithDrawDialog(message);
                        } else {
                            super.onSafeFailed(code, message);
                        }
                    }
                });
    }

    /**
     * The request is asynchronous, so the value returned is isBindP as it stood at the call; the
     * new answer is written to the field in onSuccess.
     */
    private boolean isBind() {
        showProgress();
        CheeseRepository.getInstance().isBindPhone()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean isBound) {
                        // Progress is dismissed on both success and failure, so the indicator
                        // shown at the start of isBind does not stay up.
                        dismissProgress();
                        isBindP = isBound;
                    }

                    @Override
                    public void onSafeFailed(int code, String message) {
                        dismissProgress();
                        super.onSafeFailed(code, message);
                    }

                });
        return isBindP;
    }
}

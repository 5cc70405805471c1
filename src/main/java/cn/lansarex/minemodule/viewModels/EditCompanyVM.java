/*
 * Edits the user's company name. initView fills the field from UserManager, keeps the company
 * field and an n/20 counter in step with every edit, and loads industry tags into a wrapping
 * flexbox list. Tapping a tag replaces the field text. saveCompany trims and checks the text, and
 * finishes without a request when the text matches the stored company. Otherwise it saves to the
 * server, then updates UserManager, sets company audit status 1, posts a PlayEvent and finishes.
 */
package cn.lansarex.minemodule.viewModels;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.PlayEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.IndustryModel;
import cn.lansarex.commlib.model.mineModel.PersonalBasicInfoModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityEditCompanyBinding;
import cn.lansarex.minemodule.views.adapters.IndustryAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 编辑公司：输入公司名称，下方行业标签可直接填入
 */
public class EditCompanyVM extends BaseViewModel<ActivityEditCompanyBinding> {

    /**
     * Holds the latest field text; the text watcher sets it and saveCompany reads it.
     */
    private String company;
    private IndustryAdapter industryAdapter;

    @Override
    public void initView() {
        super.initView();
        company = UserManager.getInstance().getCompany();
        getViewBinding().editCompany.setText(company);
        // A null company shows 0/20 before any edit.
        getViewBinding().companyLength.setText((company == null ? 0 : company.length()) + "/20");
        getViewBinding().editCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps company current for saveCompany, which reads this field and not the
                // EditText.
                company = s.toString();
                getViewBinding().companyLength.setText(s.length() + "/20");
            }
        });
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        // WRAP with the ROW direction lays tags left to right and starts a new line when a row is
        // full.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        industryAdapter = new IndustryAdapter();
        getViewBinding().industryList.setLayoutManager(layoutManager);
        getViewBinding().industryList.setAdapter(industryAdapter);
        industryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                IndustryModel item = (IndustryModel) adapter.getItem(position);
                // setText fires the watcher, so company and the counter follow the chosen tag.
                getViewBinding().editCompany.setText(item.name);
            }
        });
        loadIndustries();
    }

    private void loadIndustries() {
        ApiClient.getInstance().getIndustries().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<IndustryModel>() {
                    @Override
                    protected void onSuccess(List<IndustryModel> data) {
                        // Replaces the whole tag list with the server result.
                        industryAdapter.setList(data);
                    }
                });
    }

    /**
     * 保存
     */
    public void saveCompany() {
        if (!canClick(500L)) {
            return;
        }
        // Rejects null, empty and whitespace-only input; for example, "  " shows the warning
        // toast.
        if (TextUtils.isEmpty(company) || TextUtils.isEmpty(company.trim())) {
            ToastUtils.show(context, context.getString(R.string.mine_warn_enter_company));
            return;
        }
        company = company.trim();
        // Compares the trimmed value, so " abc " when abc is stored finishes without a request.
        if (TextUtils.equals(company, UserManager.getInstance().getCompany())) {
            finish();
            return;
        }
        PersonalBasicInfoModel param = new PersonalBasicInfoModel();
        // Only companyName is set on the request model; its other fields keep their defaults.
        param.companyName = company;
        ApiClient.getInstance().savePersonalBasicInfo(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel model) {
                        // Local state changes only after the server accepts the save.
                        UserManager.getInstance().setCompany(company);
                        UserManager.getInstance().getUserInfo().setCompanyAuditStatus(1);
                        EventBus.getDefault().post(new PlayEvent());
                        finish();
                    }
                });
    }
}

/*
 * Runs the edit-profile screen: `initView` binds this view model and fetches a field-switch
 * config, and `applyFieldSwitch` uses it to hide rows before `showUserInfo` fills every row from
 * `UserManager`. Each row tap passes a `canClick` gate and logs a tracker event. It then either
 * starts a dedicated edit Activity or opens a picker: a `TimePickerView` for the birthday, or an
 * `OptionsPickerView` fed from string arrays, a generated height range or a province list fetched
 * from `ApiClient`. Confirming a picker sends a `PersonalBasicInfoModel` holding only the changed
 * field through `savePersonalBasicInfo`, and a success posts `PlayEvent`, which this class also
 * subscribes to so it can redraw. The option lists are fields shared by every picker, and a `type`
 * string passed down the call chain selects the data set, the preselection and the save branch.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.RoomEvent;
import cn.lansarex.commlib.event.PlayEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.CityModel;
import cn.lansarex.commlib.model.HouseModel;
import cn.lansarex.commlib.model.OnlyProvinceModel;
import cn.lansarex.commlib.model.PersonalEditFieldSwitchModel;
import cn.lansarex.commlib.model.ProvinceModel;
import cn.lansarex.commlib.model.mineModel.PersonalBasicInfoModel;
import cn.lansarex.commlib.user.UserInfoModel;
import cn.lansarex.commlib.user.UserDataUtils;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.NumberUtils;
import cn.lansarex.commlib.utils.DateUtils;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.user.AppContext;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityEditInformationBinding;
import cn.lansarex.minemodule.views.EditCompanyActivity;
import cn.lansarex.minemodule.views.EditGenderActivity;
import cn.lansarex.minemodule.views.EditLoveGoalActivity;
import cn.lansarex.minemodule.views.EditNickNameActivity;
import cn.lansarex.minemodule.views.EditOccupationActivity;
import cn.lansarex.minemodule.views.EditSchoolActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quavivex.base.activity.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 编辑个人资料页面
 **/
public class EditInformationVM extends BaseViewModel<ActivityEditInformationBinding> {

    private Activity activity;
    /**
     * Kept as fields because the save and cancel handlers inside the custom picker layouts call
     * `returnData` and `dismiss` on them. Each opening builds a new picker and overwrites the
     * previous reference.
     */
    TimePickerView timePicker;
    OptionsPickerView optionsPicker;
    /**
     * Written in `onTimeSelect` and read again later in the save observer's `onSuccess`, so the
     * value must outlive the listener call.
     */
    private String birthday;
    /**
     * `loadProvinces` and `showOptionsPicker` take their own `type` parameter, and inside them
     * that parameter shadows this field.
     */
    public String type;
    /**
     * `provinces`, `cities` and `onlyProvinces` are filled together in `loadProvinces`, so one
     * index refers to the same province in all three. `cities[i]` holds the city wheel for
     * `provinces[i]`.
     */
    private List<ProvinceModel> provinces = new ArrayList<>();   //省份选项
    private ArrayList<ArrayList<CityModel>> cities = new ArrayList<>();    //城市选项
    /**
     * Holds only the name and code of each province. `findPickerIndexes` searches this list with
     * `contains` and `indexOf` to find a stored province's wheel position.
     */
    private List<OnlyProvinceModel> onlyProvinces = new ArrayList<>();   //不带城市省份选项
    private List<String> heights = new ArrayList<>();     //身高选项
    private List<String> weights = new ArrayList<>();    //体重选项
    private List<String> educations = new ArrayList<>();   //教育选项
    private List<String> yearPays = new ArrayList<>();    //年收入选项
    private List<HouseModel> houses = new ArrayList<>();    //房产选项
    /**
     * The second and third wheels of the three-level house picker, built in `buildAreaData`. Entry
     * 0 belongs to the first house option and entry 1 to the second.
     */
    private ArrayList<ArrayList<ProvinceModel>> houseProvinces = new ArrayList<>();    //房产选项省份
    private ArrayList<ArrayList<ArrayList<CityModel>>> houseCities = new ArrayList<>();    //房产选项城市
    private List<String> cars = new ArrayList<>();    //车选项

    /**
     * Set only when the switch request returns a non-null model. Null results and errors fall back
     * to a freshly constructed model without touching this field.
     */
    private PersonalEditFieldSwitchModel fieldSwitch;

    /**
     * The rows get their labels and contents only once the switch request finishes, because
     * `showUserInfo` is first reached through `applyFieldSwitch` on success or error.
     */
    @Override
    public void initView() {
        super.initView();
        // Binds this instance into the layout before any network work, so the layout's click
        // bindings can reach the `on…Click` methods.
        getViewBinding().setViewModel(this);
        loadFieldSwitch();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View getAdapterRootLayout() {
        return getViewBinding().getRoot();
    }

    /**
     * Redraws every row from `UserManager`, and empty text fields show the empty literal.
     * Education text appears only for stored values 1 to 8, so 0 or 9 leaves the row blank.
     * School, company and occupation rows with audit status 5 show the `no_audit` string in
     * `color_FF5555`; other statuses show the stored text in `color_333333`.
     */
    private void showUserInfo() {
        getViewBinding().settingItemTen.setContentName(UserManager.getInstance().getNickName());
        getViewBinding().settingItemFourteen.setContentName(UserManager.getInstance().getGender() == 1 ? "" : "");
        getViewBinding().settingItemOne.setContentName(UserManager.getInstance().getBirthday());
        getViewBinding().settingItemFive.setContentName(TextUtils.isEmpty(UserManager.getInstance().getHeight()) ? "" : UserManager.getInstance().getHeight());
        getViewBinding().settingItemFifteen.setContentName(TextUtils.isEmpty(UserManager.getInstance().getWeight()) ? "" : UserManager.getInstance().getWeight());
        getViewBinding().settingItemEight.setContentName(TextUtils.isEmpty(UserManager.getInstance().getLiveProvince()) ? "" : UserManager.getInstance().getLiveProvince() + " " + UserManager.getInstance().getLiveCity());
        int education = UserManager.getInstance().getEducation();
        getViewBinding().settingItemFour.setContentName(education > 0 && education < 9 ? UserDataUtils.getEducationName(education) : "");
        // The ternary evaluates `getUserInfo().getSchoolAuditStatus()` only when a school is
        // stored. An empty school never touches the audit status.
        getViewBinding().settingItemThirteen.setContentName(TextUtils.isEmpty(UserManager.getInstance().getSchool()) ? "" : UserManager.getInstance().getUserInfo().getSchoolAuditStatus() == 5 ? context.getString(R.string.no_audit) : UserManager.getInstance().getSchool());
        // Short-circuit `||` means an empty school picks the dark color without reading the audit
        // status. Red appears only for a non-empty school with status 5.
        getViewBinding().settingItemThirteen.setContentColor(ContextCompat.getColor(context, TextUtils.isEmpty(UserManager.getInstance().getSchool()) || UserManager.getInstance().getUserInfo().getSchoolAuditStatus() != 5 ? R.color.color_333333 : R.color.color_FF5555));
        getViewBinding().settingItemThree.setContentName(TextUtils.isEmpty(UserManager.getInstance().getCompany()) ? "" : UserManager.getInstance().getUserInfo().getCompanyAuditStatus() == 5 ? context.getString(R.string.no_audit) : UserManager.getInstance().getCompany());
        getViewBinding().settingItemThree.setContentColor(ContextCompat.getColor(context, TextUtils.isEmpty(UserManager.getInstance().getCompany()) || UserManager.getInstance().getUserInfo().getCompanyAuditStatus() != 5 ? R.color.color_333333 : R.color.color_FF5555));
        getViewBinding().settingItemEleven.setContentName(TextUtils.isEmpty(UserManager.getInstance().getOccupation()) ? "" : UserManager.getInstance().getUserInfo().getOccupationAuditStatus() == 5 ? context.getString(R.string.no_audit) : UserManager.getInstance().getOccupation());
        getViewBinding().settingItemEleven.setContentColor(ContextCompat.getColor(context, TextUtils.isEmpty(UserManager.getInstance().getOccupation()) || UserManager.getInstance().getUserInfo().getOccupationAuditStatus() != 5 ? R.color.color_333333 : R.color.color_FF5555));
        getViewBinding().settingItemNine.setContentName(TextUtils.isEmpty(UserManager.getInstance().getLoveGoal()) ? "" : UserManager.getInstance().getLoveGoal());
        getViewBinding().settingItemTwelve.setContentName(UserDataUtils.getYearPayName(UserManager.getInstance().getYearPay()));
        // House value 1 is the option that carries a province and city, so only that case shows
        // the location. Any other value is turned into a label by `getHouseName`.
        if (UserManager.getInstance().getHouse() == 1) {
            getViewBinding().settingItemSeven.setContentName(TextUtils.isEmpty(UserManager.getInstance().getHouseProvince()) ? "" : ("" + UserManager.getInstance().getHouseProvince() + " " + UserManager.getInstance().getHouseCity()));
        } else {
            getViewBinding().settingItemSeven.setContentName(UserDataUtils.getHouseName(UserManager.getInstance().getHouse()));
        }
        getViewBinding().settingItemTwo.setContentName(UserDataUtils.getCarName(UserManager.getInstance().getCar()));
        // Shows `"province city"` with a single space only when a home province is stored, and
        // otherwise an empty string.
        getViewBinding().settingItemSix.setContentName(!TextUtils.isEmpty(UserManager.getInstance().getHomeProvince()) ? (UserManager.getInstance().getHomeProvince() + " " + UserManager.getInstance().getHomeCity()) : "");
    }

    /**
     * 接收个人资料修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void editInfomationEventBus(RoomEvent mainEvent) {
        // Because the subscription is sticky, a `RoomEvent` posted before this subscriber
        // registers is still delivered once it registers, so the rows refresh with the latest
        // stored data.
        showUserInfo();
    }

    /**
     * 接收个人资料修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyBasicInfoEventBus(PlayEvent mainEvent) {
        // Both `showBirthdayPicker` and `showOptionsPicker` post `PlayEvent` after a successful
        // save, so this handler also redraws all rows after this screen's own edits.
        showUserInfo();
    }

    public void onNickNameClick() {
        // `canClick` from the base class decides whether the tap counts. A false result drops it
        // before any tracking or navigation, and every row handler below uses the same gate.
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        EditNickNameActivity.start(context);
    }

    public void onGenderClick() {
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        // The gender editor opens only when `getIsUpdateGender` equals the compared literal. Any
        // other value, null included, only shows a toast and leaves gender unchanged.
        if ("".equals(UserManager.getInstance().getIsUpdateGender())) {
            EditGenderActivity.start(context);
        } else {
            ToastUtils.show(context, "");
        }
    }

    public void onBirthdayClick() {
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        showBirthdayPicker();
    }

    public void onLiveAreaClick() {
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        // The live-area, home-area and house rows all go through `loadProvinces`. The type
        // argument chooses the list-building branch in the network callback and then the picker
        // branch in `showOptionsPicker`.
        loadProvinces("");
    }

    public void onHomeAreaClick(){
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        loadProvinces("");
    }

    public void onHeightClick() {
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        // Heights are generated locally, so this picker opens without a network round trip.
        // Education, income and car options are likewise read from string arrays.
        loadHeights();
    }

    public void onEducationClick() {
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        loadEducations();
    }

    public void onYearPayClick() {
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        loadYearPays();
    }

    public void onHouseAreaClick() {
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        loadProvinces("");
    }

    public void onCarClick() {
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        loadCars();
    }

    public void onSchoolClick() {
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        EditSchoolActivity.start(context);
    }

    public void onCompanyClick() {
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        EditCompanyActivity.start(context);
    }

    public void onOccupationClick() {
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        EditOccupationActivity.start(context);
    }

    public void onLoveGoalClick() {
        if (!canClick(500)) {
            return;
        }
        Tracker.event("");
        EditLoveGoalActivity.start(context);
    }

    /**
     * Builds and shows a new date picker each time, limited to dates between 1 January 1900 and
     * `DateUtils.getLatestBirthday`. It initially shows the stored birthday split into three parts
     * by `getBirthdayPart`.
     */
    private void showBirthdayPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //根据生日初始化选择时间
        selectedDate.set(UserDataUtils.getBirthdayPart(UserManager.getInstance().getBirthday(), 1),
                UserDataUtils.getBirthdayPart(UserManager.getInstance().getBirthday(), 2),
                UserDataUtils.getBirthdayPart(UserManager.getInstance().getBirthday(), 3));
        //固定开始时间
        startDate.set(1900, 0, 1);
        // `getLatestBirthday` is called once for each part (day, month, year), and each part is
        // converted separately with `NumberUtils.toInt` for `endDate`.
        String day = DateUtils.getDay(DateUtils.getLatestBirthday());
        String month = DateUtils.getMonth(DateUtils.getLatestBirthday());
        //限制结束时间
        endDate.set(NumberUtils.toInt(DateUtils.getYear(DateUtils.getLatestBirthday())),
                NumberUtils.toInt(month),
                NumberUtils.toInt(day));

        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        String format = dateFormat.format(new Date());

        // The save button's `returnData` call in the custom layout delivers the wheel's current
        // date to this listener.
        timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat dateFormat = new SimpleDateFormat("");
                // Held in the field so that `onSuccess`, which runs later on the main thread,
                // writes the same value into `UserManager`.
                birthday = dateFormat.format(date.getTime());

                Tracker.eventWithParams("",
                        new EventParams().put("", PrefsUtil.getString(AppContextHolder.context, "", "")));

                HashMap<String, String> params = new HashMap<>();
                params.put("", birthday);
                // Only `birthday` is set on the model, so the request carries just this one edited
                // field.
                PersonalBasicInfoModel model = new PersonalBasicInfoModel();
                model.birthday = birthday;
                ApiClient.getInstance().savePersonalBasicInfo(model)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseResponseObserver<EmptyModel>() {
                            @Override
                            protected void onSuccess(EmptyModel model) {
                                // Unlike the options picker, the stored birthday changes only
                                // after the server accepts it. A failed save leaves `UserManager`
                                // as it was.
                                UserManager.getInstance().setBirthday(birthday);
                                // The row shows the age computed by `getAgeFromBirthday`. The
                                // `PlayEvent` posted next then reaches `modifyBasicInfoEventBus`
                                // here, which redraws every row through `showUserInfo`.
                                getViewBinding().settingItemOne.setContentName(UserDataUtils.getAgeFromBirthday(birthday));
                                org.greenrobot.eventbus.EventBus.getDefault().post(new PlayEvent());
                            }

                            @Override
                            protected void dispatchError(int code, String msg) {
                                // Only the base-class error handling runs. Nothing local is rolled
                                // back because nothing was changed before the request.
                                super.dispatchError(code, msg);
                            }

                        });

            }
        })
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_save);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tvTitle = v.findViewById(R.id.tv_title);

                        tvTitle.setText("");

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Tracker.event("");

                                // `returnData` must run before `dismiss`, because it reads the
                                // selection from the wheels and triggers `onTimeSelect`.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }

                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Tracker.event("");

                                // Cancel only closes the picker, so no request is sent and the
                                // stored birthday stays.
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(16)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(4.0F)
                .build();

        timePicker.show();
    }

    /**
     * Fetches the province list on every tap. On success it clears and refills the shared lists
     * and opens the picker, either directly or through `buildAreaData`. A null list leaves the old
     * data in place and shows nothing.
     */
    private void loadProvinces(String type) {
        ApiClient.getInstance().getProvinces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<ProvinceModel>() {
                    @Override
                    protected void onSuccess(List<ProvinceModel> models) {
                        if (models == null) {
                            return;
                        }
                        // Clearing all three lists together keeps their indexes aligned for
                        // `findPickerIndexes` and the `onOptionsSelect` lookups.
                        provinces.clear();
                        cities.clear();
                        onlyProvinces.clear();
                        // In this branch only provinces with a non-null city list are added, and
                        // `cities` stays empty. The unfiltered server list goes to `buildAreaData`
                        // to form the house picker's nested data.
                        if (TextUtils.equals(type, "")) {
                            for (ProvinceModel model : models) {
                                if (model != null && model.citys != null) {
                                    provinces.add(model);
                                    OnlyProvinceModel onlyProvince = new OnlyProvinceModel();
                                    onlyProvince.name = model.name;
                                    onlyProvince.code = model.code;
                                    onlyProvinces.add(onlyProvince);
                                }
                            }
                            buildAreaData(models, type);
                            return;
                        }
                        // Puts a placeholder province with one placeholder city at index 0 of all
                        // three lists. Choosing it makes the live-area branch in `onOptionsSelect`
                        // see the compared code and clear the stored location.
                        if (TextUtils.equals(type, "")) {
                            CityModel cityModel = new CityModel();
                            cityModel.name = "";
                            ArrayList<CityModel> cityModels = new ArrayList<>();
                            cityModels.add(cityModel);
                            cities.add(cityModels);
                            ProvinceModel provinceModel = new ProvinceModel();
                            provinceModel.name = "";
                            provinceModel.code = "";
                            provinces.add(provinceModel);
                            OnlyProvinceModel onlyProvince = new OnlyProvinceModel();
                            onlyProvince.name = provinceModel.name;
                            onlyProvince.code = provinceModel.code;
                            onlyProvinces.add(onlyProvince);
                        }
                        for (ProvinceModel model : models) {
                            // Provinces whose city list is null are skipped in all three lists at
                            // once, so a skipped entry never shifts one list against another.
                            if (model != null && model.citys != null) {
                                provinces.add(model);
                                OnlyProvinceModel onlyProvince = new OnlyProvinceModel();
                                onlyProvince.name = model.name;
                                onlyProvince.code = model.code;
                                onlyProvinces.add(onlyProvince);
                                if (model.citys != null) {
                                    cities.add(model.citys);
                                } else {
                                    CityModel cityModel = new CityModel();
                                    cityModel.name = "";
                                    ArrayList<CityModel> cityModels = new ArrayList<>();
                                    cityModels.add(cityModel);
                                    cities.add(cityModels);
                                }
                            }
                        }
                        showOptionsPicker(type);
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                    }
                });
    }

    /**
     * Builds 112 entries. Values 140 to 250 become their number as text at indexes 0 to 110, and
     * the last pass (`i = 251`) adds the literal label at index 111. Example: index 30 holds
     * `"170"`.
     */
    private void loadHeights() {
        heights.clear();
        for (int i = 140; i <= 251; i++) {
            if (i < 251) {
                heights.add(i + "");
            } else {
                heights.add("");
            }

        }
        showOptionsPicker("");
    }

    /**
     * The whole `education_array` is used, so wheel index `i` is saved as education `i + 1`. For
     * example, index 3 is saved as 4.
     */
    private void loadEducations() {
        educations.clear();
        ArrayList<String> educationStr = new ArrayList<>();
        Collections.addAll(educationStr, AppContext.getResources().getStringArray(cn.lansarex.commlib.R.array.education_array));
        for (int i = 0; i < educationStr.size(); i++) {
            educations.add(educationStr.get(i));
        }
        showOptionsPicker("");
    }

    /**
     * Element 0 of `year_pay_array` is skipped, so wheel index `i` shows array element `i + 1` and
     * is saved as `yearAssetsType` `i + 1`. Example: index 0 shows element 1 and saves 1.
     */
    private void loadYearPays() {
        yearPays.clear();

        ArrayList<String> yearPayStr = new ArrayList<>();
        Collections.addAll(yearPayStr, AppContext.getResources().getStringArray(cn.lansarex.commlib.R.array.year_pay_array));
        for (int i = 1; i < yearPayStr.size(); i++) {
            yearPays.add(yearPayStr.get(i));
        }
        showOptionsPicker("");
    }

    /**
     * Builds the house picker's three levels. Entry 0 (`getHouseName(1)`) holds the fetched
     * provinces with their city lists. Entry 1 (`getHouseName(2)`) holds one placeholder province
     * and one placeholder city, so its lower wheels are not empty.
     */
    private void buildAreaData(List<ProvinceModel> provinceModels, String type) {
        houses.clear();
        houseProvinces.clear();
        houseCities.clear();
        HouseModel houseModel1 = new HouseModel();
        houseModel1.desc = UserDataUtils.getHouseName(1);
        // The raw cast requires the list from `ApiClient` to be an `ArrayList` at runtime. The
        // same list object is also used as entry 0 of `houseProvinces`.
        houseModel1.provinceModels = (ArrayList)(provinceModels);
        houses.add(houseModel1);
        houseProvinces.add((ArrayList)(provinceModels));
        // Only provinces with a non-null city list add a city list here.
        ArrayList<ArrayList<CityModel>> houseCity = new ArrayList<>();
        for (ProvinceModel model : provinceModels) {
            if (model != null && model.citys != null) {
                houseCity.add(model.citys);
            }
        }
        houseCities.add(houseCity);
        HouseModel houseModel2 = new HouseModel();
        houseModel2.desc = UserDataUtils.getHouseName(2);
        ArrayList<ProvinceModel> provinceModels2 = new ArrayList<>();
        ProvinceModel provinceModel2 = new ProvinceModel();
        provinceModel2.name = "";
        ArrayList<CityModel> cityModels2 = new ArrayList<>();
        CityModel cityModel2 = new CityModel();
        cityModel2.name = "";
        cityModels2.add(cityModel2);
        provinceModel2.citys = cityModels2;
        provinceModels2.add(provinceModel2);
        houseProvinces.add(provinceModels2);
        ArrayList<ArrayList<CityModel>> houseCity2 = new ArrayList<>();
        houseCity2.add(cityModels2);
        houseCities.add(houseCity2);
        houseModel2.provinceModels = provinceModels2;
        houses.add(houseModel2);
        showOptionsPicker(type);
    }

    /**
     * Like `loadYearPays`, this skips array element 0. Wheel index `i` is saved as `carAssetsType`
     * `i + 1`, and the preselection in `showOptionsPicker` applies the reverse offset.
     */
    private void loadCars() {
        cars.clear();
        ArrayList<String> carStr = new ArrayList<>();
        Collections.addAll(carStr, AppContext.getResources().getStringArray(cn.lansarex.commlib.R.array.car_array));
        for (int i = 1; i < carStr.size(); i++) {
            cars.add(carStr.get(i));
        }
        showOptionsPicker("");
    }

    /**
     * Builds a new options picker on each call. `type` serves as the title and picks the data
     * lists, the initial selection, the tracker event and the save branch below. The lists for
     * that type must already be filled, or the index lookups in the listener will fail.
     */
    private void showOptionsPicker(String type) {
        optionsPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Each branch sets only its own fields on this new model. The rest keep the
                // model's defaults.
                PersonalBasicInfoModel model = new PersonalBasicInfoModel();
                if (TextUtils.equals("", type)) {
                    // A label containing the compared literal is sent as 251. Other labels are
                    // parsed after the literal is stripped, so `"170"` is sent as 170. The label
                    // text itself is what goes into `UserManager`.
                    model.height = heights.get(options1).contains("") ? 251 : NumberUtils.toInt(heights.get(options1).replace("", ""));
                    getViewBinding().settingItemFive.setContentName(heights.get(options1));
                    UserManager.getInstance().setHeight(heights.get(options1));
                } else if (TextUtils.equals("", type)) {
                    model.weight = weights.get(options1).contains("") ? 121 : NumberUtils.toInt(weights.get(options1).replace("", ""));
                    getViewBinding().settingItemFifteen.setContentName(weights.get(options1));
                    UserManager.getInstance().setWeight(weights.get(options1));
                } else if (TextUtils.equals("", type)) {
                    // Saved as index + 1, the same 1-based code that `showUserInfo` accepts in the
                    // range 1 to 8.
                    model.education = options1+1;
                    getViewBinding().settingItemFour.setContentName(educations.get(options1));
                    UserManager.getInstance().setEducation(options1+1);
                } else if (TextUtils.equals("", type)) {
                    // The placeholder added at index 0 in `loadProvinces` carries the compared
                    // code. Picking it clears all four live-location fields instead of reading a
                    // city.
                    if (!TextUtils.equals("", provinces.get(options1).code)) {
                        model.livingProvinceCode = provinces.get(options1).code;
                        model.livingCityCode = cities.get(options1).get(option2).code;
                        getViewBinding().settingItemEight.setContentName(provinces.get(options1).name + " " + cities.get(options1).get(option2).name);
                        UserManager.getInstance().setLiveProvince(provinces.get(options1).name);
                        UserManager.getInstance().setLiveProvinceCode(provinces.get(options1).code);
                        UserManager.getInstance().setLiveCity(cities.get(options1).get(option2).name);
                        UserManager.getInstance().setLiveCityCode(cities.get(options1).get(option2).code);
                    } else {
                        model.livingProvinceCode = "";
                        model.livingCityCode = "";
                        getViewBinding().settingItemEight.setContentName("");
                        UserManager.getInstance().setLiveProvince("");
                        UserManager.getInstance().setLiveProvinceCode("");
                        UserManager.getInstance().setLiveCity("");
                        UserManager.getInstance().setLiveCityCode("");
                    }
                    // Copies only the live province name and code into the cached `UserInfoModel`
                    // and writes it back. The live city is set only through the `UserManager`
                    // setters above.
                    UserInfoModel userInfoModel = UserManager.getInstance().getUserInfo();
                    userInfoModel.setLiveProvince(UserManager.getInstance().getLiveProvince());
                    userInfoModel.setLiveProvinceCode(UserManager.getInstance().getLiveProvinceCode());
                    UserManager.getInstance().setUserInfo(userInfoModel);


                } else if (TextUtils.equals("",type)) {
                    // Unlike the live-area branch, this one has no placeholder check, so the
                    // chosen province and city are always written.
                    model.homeProvinceCode = provinces.get(options1).code;
                    model.homeCityCode = cities.get(options1).get(option2).code;
                    getViewBinding().settingItemSix.setContentName(provinces.get(options1).name + " " + cities.get(options1).get(option2).name);
                    UserManager.getInstance().setHomeProvince(provinces.get(options1).name);
                    UserManager.getInstance().setHomeProvinceCode(provinces.get(options1).code);
                    UserManager.getInstance().setHomeCity(cities.get(options1).get(option2).name);
                    UserManager.getInstance().setHomeCityCode(cities.get(options1).get(option2).code);
                } else if (TextUtils.equals("", type)) {
                    model.yearAssetsType = options1+1;
                    getViewBinding().settingItemTwelve.setContentName(yearPays.get(options1));
                    UserManager.getInstance().setYearPay(options1+1);
                } else if (TextUtils.equals("", type)) {
                    // The first wheel picks the house option. Index 0 reads the province from
                    // `option2` and the city from `options3` and stores house type 1 with the
                    // location. Index 1 stores type 2 and leaves the stored house province and
                    // city as they were.
                    if (options1 == 0) {
                        model.houseAssetsType = 1;
                        model.houseAssetsProvinceCode = houseProvinces.get(options1).get(option2).code;
                        model.houseAssetsProvinceName = houseProvinces.get(options1).get(option2).name;
                        model.houseAssetsCityCode = houseCities.get(options1).get(option2).get(options3).code;
                        model.houseAssetsCityName = houseCities.get(options1).get(option2).get(options3).name;
                        getViewBinding().settingItemSeven.setContentName(houses.get(options1).desc + "" + houseProvinces.get(options1).get(option2).name + " " + houseCities.get(options1).get(option2).get(options3).name);
                        UserManager.getInstance().setHouse(1);
                        UserManager.getInstance().setHouseProvince(houseProvinces.get(options1).get(option2).name);
                        UserManager.getInstance().setHouseProvinceCode(houseProvinces.get(options1).get(option2).code);
                        UserManager.getInstance().setHouseCity(houseCities.get(options1).get(option2).get(options3).name);
                        UserManager.getInstance().setHouseCityCode(houseCities.get(options1).get(option2).get(options3).code);
                    } else if (options1 == 1) {
                        model.houseAssetsType = 2;
                        getViewBinding().settingItemSeven.setContentName(houses.get(options1).desc);
                        UserManager.getInstance().setHouse(2);
                    }
                } else if (TextUtils.equals("", type)) {
                    model.carAssetsType = options1+1;
                    getViewBinding().settingItemTwo.setContentName(cars.get(options1));
                    UserManager.getInstance().setCar(options1+1);
                }
                // Sent for every confirmation, whichever branch ran. `UserManager` and the row
                // were already updated above, so if the request fails those values stay and only
                // the base error handling runs.
                ApiClient.getInstance().savePersonalBasicInfo(model)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseResponseObserver<EmptyModel>() {
                            @Override
                            protected void onSuccess(EmptyModel model) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new PlayEvent());
                            }

                            @Override
                            protected void dispatchError(int code, String msg) {
                                super.dispatchError(code, msg);
                            }
                        });
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_save);
                TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                // The picker title is the `type` string itself.
                tvTitle.setText(type);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        }else if(TextUtils.equals("", type)){
                            Tracker.event("");
                        } else if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        } else if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        } else if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        } else if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        } else if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        } else if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        }
                        // `returnData` comes before `dismiss` so that `onOptionsSelect` runs while
                        // the wheels still hold the selection.
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        } else if(TextUtils.equals("", type)){
                            Tracker.event("");
                        } else if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        } else if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        } else if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        } else if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        } else if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        } else if (TextUtils.equals("", type)) {
                            Tracker.event("");
                        }
                        optionsPicker.dismiss();
                    }
                });
            }
        }).setOutSideCancelable(false).setItemVisibleCount(6).setLineSpacingMultiplier(4.0F).setCyclic(false, false, false).build();

        if (TextUtils.equals("", type)) {
            optionsPicker.setPicker(heights);
            // The stored height is preselected when its text is one of the entries. Otherwise a
            // gender-dependent default entry is chosen if the list contains it, and failing that
            // another default entry.
            if (heights.contains(UserManager.getInstance().getHeight())) {
                optionsPicker.setSelectOptions(heights.indexOf(UserManager.getInstance().getHeight()));
            } else if (UserManager.getInstance().getGender() == 2 && heights.contains("")) {
                optionsPicker.setSelectOptions(heights.indexOf(""));
            } else if (heights.contains("")) {
                optionsPicker.setSelectOptions(heights.indexOf(""));
            }
        } else if (TextUtils.equals("", type)) {
            optionsPicker.setPicker(weights);
            if (weights.contains(UserManager.getInstance().getWeight())) {
                optionsPicker.setSelectOptions(weights.indexOf(UserManager.getInstance().getWeight()));
            } else if (UserManager.getInstance().getGender() == 2 && weights.contains("")) {
                optionsPicker.setSelectOptions(weights.indexOf(""));
            } else if (weights.contains("")) {
                optionsPicker.setSelectOptions(weights.indexOf(""));
            }
        } else if (TextUtils.equals("", type)) {
            optionsPicker.setPicker(educations);
            // Reads the row's current content view. When it equals the compared literal, index 3
            // (education 4) is preselected. Otherwise the stored value minus one is used, clamped
            // at 0, and a stored 9 leaves the picker's default position.
            if (TextUtils.equals("", ((TextView) getViewBinding().settingItemFour.findViewById(R.id.tv_item_content)).getText())) {
                optionsPicker.setSelectOptions(3);
            }else if (UserManager.getInstance().getEducation() != 9) {
                optionsPicker.setSelectOptions(Math.max(0,UserManager.getInstance().getEducation() - 1));
            }
        } else if (TextUtils.equals("", type)) {
            optionsPicker.setPicker(provinces, cities);
            List<Integer> indexes = findPickerIndexes(UserManager.getInstance().getLiveProvince(), UserManager.getInstance().getLiveProvinceCode(), UserManager.getInstance().getLiveCity(), UserManager.getInstance().getLiveCityCode());
            // `findPickerIndexes` always returns two values, falling back to 0 for a province or
            // city it cannot find.
            optionsPicker.setSelectOptions(indexes.get(0), indexes.get(1));
        } else if (TextUtils.equals("", type)) {
            optionsPicker.setPicker(provinces, cities);
            List<Integer> indexes = findPickerIndexes(UserManager.getInstance().getHomeProvince(), UserManager.getInstance().getHomeProvinceCode(), UserManager.getInstance().getHomeCity(), UserManager.getInstance().getHomeCityCode());
            optionsPicker.setSelectOptions(indexes.get(0), indexes.get(1));
        } else if (TextUtils.equals("", type)) {
            optionsPicker.setPicker(yearPays);
            ArrayList<String> yearPayStr = new ArrayList<>();
            Collections.addAll(yearPayStr, AppContext.getResources().getStringArray(cn.lansarex.commlib.R.array.year_pay_array));
            // Stored value 3 checks whether array element 2 is among the options, then selects
            // index 2, which shows element 3. If the check fails, index 1 is selected when element
            // 2 is present.
            if (yearPays.contains(yearPayStr.get(Math.max(0, UserManager.getInstance().getYearPay() - 1)))) {
                optionsPicker.setSelectOptions(Math.max(0, UserManager.getInstance().getYearPay() - 1));
            } else if (yearPays.contains(yearPayStr.get(2))) {
                optionsPicker.setSelectOptions(1);
            }
        } else if (TextUtils.equals("", type)) {
            optionsPicker.setPicker(houses, houseProvinces, houseCities);
            // House type 1 selects the first option and then the stored province and city through
            // `findPickerIndexes`. Type 2 selects the second option. Any other value keeps the
            // default first position.
            if (UserManager.getInstance().getHouse() == 1) {
                List<Integer> indexes = findPickerIndexes(UserManager.getInstance().getHouseProvince(), UserManager.getInstance().getHouseProvinceCode(), UserManager.getInstance().getHouseCity(), UserManager.getInstance().getHouseCityCode());
                optionsPicker.setSelectOptions(0, indexes.get(0), indexes.get(1));
            } else if (UserManager.getInstance().getHouse() == 2) {
                optionsPicker.setSelectOptions(1);
            }
        } else if (TextUtils.equals("", type)) {
            optionsPicker.setPicker(cars);
            // Stored car 0 or 1 both map to index 0 because of the clamp.
            optionsPicker.setSelectOptions(Math.max(0,UserManager.getInstance().getCar() - 1));
        }

        optionsPicker.show();
    }

    /**
     * Returns `[provinceIndex, cityIndex]`, with 0 for any part not found. The matching relies on
     * the `equals` of the two probe models built from the stored name and code. The city is
     * searched in `provinces[provinceIndex].citys`, the same list placed in `cities` at that
     * index.
     */
    private List<Integer> findPickerIndexes(String provinceName, String provinceCode, String cityName, String cityCode) {
        List<Integer> indexes = new ArrayList<>();
        int provinceIndex = 0;
        int cityIndex = 0;
        OnlyProvinceModel onlyProvince = new OnlyProvinceModel();
        onlyProvince.name = provinceName;
        onlyProvince.code = provinceCode;
        if (onlyProvinces.contains(onlyProvince)) {
            provinceIndex = onlyProvinces.indexOf(onlyProvince);
            CityModel cityModel = new CityModel();
            cityModel.name = cityName;
            cityModel.code = cityCode;
            // A city is looked up only after its province is found. An unknown province therefore
            // yields `[0, 0]` even if the city exists elsewhere.
            if (provinces.get(provinceIndex).citys != null && provinces.get(provinceIndex).citys.contains(cityModel)) {
                cityIndex = provinces.get(provinceIndex).citys.indexOf(cityModel);
            }
        }
        indexes.add(provinceIndex);
        indexes.add(cityIndex);
        return indexes;
    }

    /**
     * Both outcomes end in `applyFieldSwitch`, so the rows are always drawn once this request
     * finishes. A null body or an error uses a default-constructed switch model instead of the
     * server's.
     */
    private void loadFieldSwitch() {
        ApiClient.getInstance().getPersonalEditSwitch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<PersonalEditFieldSwitchModel>() {
                    @Override
                    protected void onSuccess(PersonalEditFieldSwitchModel model) {
                        if (model == null) {
                            applyFieldSwitch(new PersonalEditFieldSwitchModel());
                            return;
                        }
                        fieldSwitch = model;
                        applyFieldSwitch(fieldSwitch);
                    }

                    @Override
                    protected void dispatchError(int code, String msg) {
                        super.dispatchError(code, msg);
                        applyFieldSwitch(new PersonalEditFieldSwitchModel());
                    }
                });
    }

    /**
     * The nickname, gender, birthday, live-area and education rows always get a label. Every other
     * row gets a label when its flag is true and is set to GONE otherwise. No branch sets VISIBLE
     * again, so a hidden row stays hidden. `showUserInfo` runs last, so contents are filled after
     * visibility is settled.
     */
    private void applyFieldSwitch(PersonalEditFieldSwitchModel model) {
        getViewBinding().settingItemTen.setTypeName("");
        getViewBinding().settingItemFourteen.setTypeName("");
        getViewBinding().settingItemOne.setTypeName("");
        if (model.height) {
            getViewBinding().settingItemFive.setTypeName("");
        } else {
            getViewBinding().settingItemFive.setVisibility(View.GONE);
        }
        if (model.weight) {
            getViewBinding().settingItemFifteen.setTypeName("");
        } else {
            getViewBinding().settingItemFifteen.setVisibility(View.GONE);
        }
        getViewBinding().settingItemEight.setTypeName("");
        getViewBinding().settingItemFour.setTypeName("");
        if (model.school) {
            getViewBinding().settingItemThirteen.setTypeName("");
        } else {
            getViewBinding().settingItemThirteen.setVisibility(View.GONE);
        }
        if (model.company) {
            getViewBinding().settingItemThree.setTypeName("");
        } else {
            getViewBinding().settingItemThree.setVisibility(View.GONE);
        }
        if (model.job) {
            getViewBinding().settingItemEleven.setTypeName("");
        } else {
            getViewBinding().settingItemEleven.setVisibility(View.GONE);
        }
        if (model.loveGoal) {
            getViewBinding().settingItemNine.setTypeName("");
        } else {
            getViewBinding().settingItemNine.setVisibility(View.GONE);
        }
        if (model.assetsYear) {
            getViewBinding().settingItemTwelve.setTypeName("");
        } else {
            getViewBinding().settingItemTwelve.setVisibility(View.GONE);
        }
        if (model.assetsHouse) {
            getViewBinding().settingItemSeven.setTypeName("");
        } else {
            getViewBinding().settingItemSeven.setVisibility(View.GONE);
        }
        if (model.assetsCar) {
            getViewBinding().settingItemTwo.setTypeName("");
        } else {
            getViewBinding().settingItemTwo.setVisibility(View.GONE);
        }
        if (model.home) {
          getViewBinding().settingItemSix.setTypeName("");
        } else {
          getViewBinding().settingItemSix.setVisibility(View.GONE);
        }
        showUserInfo();
    }
}

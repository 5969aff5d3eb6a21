/*
 * Form for adding (type 0) or editing (any other type) one delivery address. Its public fields
 * hold the current form values and are kept in step by the text watchers, the default switch, the
 * city picker and setAddressCode. Save and delete are handed to the presenter with no arguments.
 * Choosing a region in the picker updates the shown region name and asks the presenter for the
 * region's administrative codes, which come back through setAddressCode. initData reads
 * addressEntity and cityConfig, both of which are set in initView, so it only has an effect after
 * initView.
 */
package uni.UNI2A0D0ED.ui.address;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.bean.HotCitiesInfoBean;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lxj.xpopup.XPopup;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.AddressCodeEntity;
import uni.UNI2A0D0ED.entity.AddressEntity;
import uni.UNI2A0D0ED.presenter.EditAddressPresenter;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

public class EditAddressActivity extends BaseActivity<EditAddressPresenter> {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.mapAddressTv)
    TextView mapAddressTv;
    @BindView(R.id.positionDetailEdt)
    EditText positionDetailEdt;
    @BindView(R.id.contactNameEdt)
    EditText contactNameEdt;
    @BindView(R.id.phoneNumEdt)
    EditText phoneNumEdt;
    @BindView(R.id.switchBtn)
    Switch switchBtn;
    @BindView(R.id.deleteAddressTv)
    TextView deleteAddressTv;

    /**
     * 0 means add. Any other value means edit, and 1 is used when the extra is missing.
     */
    private int type;
    /**
     * True when this address will be the user's only one, which locks the default switch on.
     */
    private boolean isOnly;
    public AddressEntity addressEntity;
    private CityPickerView cityPicker;
    private CityConfig cityConfig;
    /**
     * "1" when the address is the default and "0" otherwise, matching the entity's getDefaultAdd
     * values.
     */
    public String defaultAdd = "0";
    public String contactName, contactPhone, detailAddress;
    public String mapAddressName;
    /**
     * In edit mode these start from the entity. setAddressCode replaces them after a picker
     * choice, and until then the old ids stay.
     */
    public String provinceId, cityId, countyId;
    /**
     * Stays empty until the user chooses in the picker. openCityPicker uses it to decide which hot
     * city to mark.
     */
    private String selectedCityName = "";
    public String latitude;
    public String longitude;

    @Override
    public void netRequest() {

    }

    /**
     * Shows the picker and then clears the checked flag on every entry of its hot-city list q. It
     * then checks the first entry whose name matches a city: the saved address's city when editing
     * and nothing has been picked yet, otherwise the last picked city. In add mode before any
     * pick, the name searched for is "", so an entry is marked only if its name is empty.
     */
    private void openCityPicker() {
        cityPicker.showCityPicker();
        cityPicker.setUpData();
        for (int i = 0; i < cityPicker.q.getList().size(); i++) {
            ((HotCitiesInfoBean) cityPicker.q.getList().get(i)).setChecked(false);
        }
        if (addressEntity != null && TextUtils.isEmpty(selectedCityName)) {
            for (int i = 0; i < cityPicker.q.getList().size(); i++) {
                if (addressEntity.getCity().equals(((HotCitiesInfoBean) cityPicker.q.getList().get(i)).getCityName())) {
                    ((HotCitiesInfoBean) cityPicker.q.getList().get(i)).setChecked(true);
                    cityPicker.q.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            for (int i = 0; i < cityPicker.q.getList().size(); i++) {
                if (((HotCitiesInfoBean) cityPicker.q.getList().get(i)).getCityName().equals(selectedCityName)) {
                    ((HotCitiesInfoBean) cityPicker.q.getList().get(i)).setChecked(true);
                    cityPicker.q.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Asks for confirmation before deleting. Back presses and outside touches are disabled, so the
     * dialog closes only through one of its two buttons, and only the positive button calls the
     * presenter's deleteAddress.
     */
    private void showDeleteHintDialog() {
        final CommonHintDialog commonHintDialog = new CommonHintDialog.Builder(this)
                .setTitle("确定删除？")
                .setNegativeButton("不同意", new CommonHintDialog.ButtonClick() {
                    @Override
                    public void onButtonClick(CommonHintDialog commonHintDialog) {
                        commonHintDialog.dismiss();
                    }
                }).setPositiveButton("同意", new CommonHintDialog.ButtonClick() {
                    @Override
                    public void onButtonClick(CommonHintDialog commonHintDialog) {
                        getPresenter().deleteAddress();
                        commonHintDialog.dismiss();
                    }
                }).create();

        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(commonHintDialog).show();
    }

    @Override
    public void initData(Bundle bundle) {
        // Presets the picker wheels to the saved address's province, city and district when
        // editing.
        if (addressEntity != null) {
            cityConfig.setDefaultProvinceName(addressEntity.getProvince());
            cityConfig.setDefaultCityName(addressEntity.getCity());
            cityConfig.setDefaultDistrict(addressEntity.getAera());
        }
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // getExtras() is used without a null check, so this screen must be launched with extras.
        type = bundle.getInt("type", 1);
        getPresenter().mode = type;
        addressEntity = (AddressEntity) bundle.getSerializable("addressEntity");
        isOnly = bundle.getBoolean("isOnly");
        if (addressEntity != null) {
            // An address that is already the default can't be switched off here.
            if ("1".equals(addressEntity.getDefaultAdd())) {
                switchBtn.setClickable(false);
            }
        }
        // Add mode shows grey placeholder text for the region and hides the delete button.
        if (type == 0) {
            titleTv.setText("新增收货地址");
            mapAddressTv.setText("点击选择");
            mapAddressTv.setTextColor(ContextCompat.getColor(CommonUtils.getContext(), R.color.textGray));
            deleteAddressTv.setVisibility(View.GONE);
        } else {
            titleTv.setText("编辑收货地址");
            // In edit mode the form and the public fields are both loaded from the entity. Values
            // are assigned directly because the watchers and the switch listener are only attached
            // below, so these setText and setChecked calls don't reach them. A null entity in edit
            // mode leaves the form blank.
            if (addressEntity != null) {
                mapAddressName = addressEntity.getAreaMapName();
                mapAddressTv.setText(mapAddressName);
                mapAddressTv.setTextColor(ContextCompat.getColor(CommonUtils.getContext(), R.color.textBlack));
                detailAddress = addressEntity.getDetail();
                positionDetailEdt.setText(detailAddress);
                contactName = addressEntity.getContactName();
                contactNameEdt.setText(contactName);
                contactPhone = addressEntity.getContactPhone();
                phoneNumEdt.setText(contactPhone);
                switchBtn.setChecked("1".equals(addressEntity.getDefaultAdd()));
                defaultAdd = addressEntity.getDefaultAdd();
                provinceId = addressEntity.getProvinceId();
                cityId = addressEntity.getCityId();
                countyId = addressEntity.getAeraId();
                latitude = addressEntity.getLatitude();
                longitude = addressEntity.getLongitude();
            }
        }
        // Applied after the edit-mode values, so it overrides a saved "0" with a locked, checked
        // switch and "1".
        if (isOnly) {
            switchBtn.setChecked(true);
            switchBtn.setClickable(false);
            defaultAdd = "1";
        }

        positionDetailEdt.addTextChangedListener(new MyTextWatcher(0));
        contactNameEdt.addTextChangedListener(new MyTextWatcher(1));
        phoneNumEdt.addTextChangedListener(new MyTextWatcher(2));

        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    defaultAdd = "1";
                } else {
                    defaultAdd = "0";
                }
            }
        });
        // The picker starts on a fixed province, city and district. It shows a three-level,
        // non-cyclic wheel with five visible rows.
        cityPicker = new CityPickerView();
        cityPicker.init(this);
        cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(5)
                .province("北京市")
                .city("北京市")
                .district("东城区")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setShowGAT(false)
                .build();
        cityPicker.setConfig(cityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Clearing the detail text also runs its watcher, so detailAddress becomes "".
                positionDetailEdt.setText("");
                selectedCityName = city.getName();
                // Names are joined with single spaces, for example "P C D" for province P, city C
                // and district D.
                mapAddressName = province.getName() + " " + city.getName() + " " + district.getName();

                // The choice is written into the same CityConfig object that was passed to
                // setConfig.
                cityConfig.setDefaultProvinceName(province.getName());
                cityConfig.setDefaultCityName(city.getName());
                cityConfig.setDefaultDistrict(district.getName());

                mapAddressTv.setText(mapAddressName);
                mapAddressTv.setTextColor(ContextCompat.getColor(CommonUtils.getContext(), R.color.textBlack));
                getPresenter().getAdministrativeCode(province.getName(), city.getName(), district.getName());
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Copies each edit's trimmed text into the activity field picked by fieldType: 0 is the detail
     * address, 1 the contact name and 2 the phone. Any other value is ignored.
     */
    private class MyTextWatcher implements TextWatcher {
        int fieldType;

        private MyTextWatcher(int fieldType) {
            this.fieldType = fieldType;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            switch (fieldType) {
                case 0:
                    // Only the stored copy is trimmed, so "  abc " in the box is kept as "abc"
                    // while the box itself keeps its spaces.
                    detailAddress = charSequence.toString().trim();
                    break;
                case 1:
                    contactName = charSequence.toString().trim();
                    break;
                case 2:
                    contactPhone = charSequence.toString().trim();
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    @OnClick({R.id.deleteAddressTv, R.id.saveAddressTv, R.id.mapAddressLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deleteAddressTv:
                showDeleteHintDialog();
                break;
            case R.id.saveAddressTv:
                // This method does no checks of its own; the presenter is called with the current
                // field values as they stand.
                getPresenter().saveAddressRequest();
                break;
            case R.id.mapAddressLayout:
                // The keyboard is hidden first so it doesn't cover the picker.
                closeSoftInput();
                openCityPicker();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Overwrites all three region ids at once with the codes for the region picked last.
     */
    public void setAddressCode(AddressCodeEntity administrativeCode) {
        this.provinceId = administrativeCode.getProvinceId();
        this.cityId = administrativeCode.getCityId();
        this.countyId = administrativeCode.getCountyId();
    }

    @Override
    public EditAddressPresenter newP() {
        return new EditAddressPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }
}

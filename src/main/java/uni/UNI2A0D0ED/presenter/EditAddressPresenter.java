/*
 * Validates and submits the address form held on EditAddressActivity, deletes an address, and
 * turns province, city and county names into codes. saveAddressRequest reads the view's public
 * fields directly and stops at the first failed check with a toast. It then posts either a create
 * map or an update map, chosen by mode. The update and delete paths also read the view's
 * addressEntity. Each successful save or delete shows a toast, posts RefreshAddressListEvent on
 * RxBus and finishes the activity. The name lookup instead hands its result to setAddressCode.
 */
package uni.UNI2A0D0ED.presenter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.rxbus.RxBus;

import java.util.HashMap;
import java.util.Map;

import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.AddressCodeEntity;
import uni.UNI2A0D0ED.entity.BaseResponse;
import uni.UNI2A0D0ED.event.RefreshAddressListEvent;
import uni.UNI2A0D0ED.net.Api;
import uni.UNI2A0D0ED.net.ApiSubscriber;
import uni.UNI2A0D0ED.net.XApi;
import uni.UNI2A0D0ED.ui.address.EditAddressActivity;
import uni.UNI2A0D0ED.utils.CommonUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;

public class EditAddressPresenter extends XPresent<EditAddressActivity> {

    /**
     * 0 creates a new address. Any other value updates the address held in the view's
     * addressEntity, which must then be non-null.
     */
    public int mode = 0;

    //保存收货地址
    public void saveAddressRequest(){
        // Checks run in this order and only the first failure is reported. For example, an empty
        // name together with a bad phone shows only the name message.
        if(TextUtils.isEmpty(getV().contactName)){
            ToastUtils.showShortSafe("请填写收货人姓名");
            return;
        }
        if(TextUtils.isEmpty(getV().contactPhone)){
            ToastUtils.showShortSafe("请填写收货人手机号");
            return;
        }
        // This check runs only with a non-empty phone, so its message is about the format, not a
        // missing value.
        if(!CommonUtils.isPhone(getV().contactPhone)){
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if(TextUtils.isEmpty(getV().detailAddress)){
            ToastUtils.showShortSafe("请填写具体门牌号");
            return;
        }
        if(TextUtils.isEmpty(getV().mapAddressName)){
            ToastUtils.showShortSafe("请选择省市区");
            return;
        }
        // Without a province code the request is held back and the user is asked to wait, so the
        // province code must be on the view before saving.
        if(TextUtils.isEmpty(getV().provinceId)){
            ToastUtils.showShortSafe("地址校验中，请稍后");
            return;
        }
        // The fallback city code is written back into the view, so it stays there and is sent as
        // the area code in either branch.
        if(TextUtils.isEmpty(getV().countyId)){ //若区县代码为空，就设置为市代码
            getV().countyId = getV().cityId;
        }
        // Removes every space anywhere in the text and stores the result back on the view. For
        // example, "Room 12 B" becomes "Room12B".
        getV().detailAddress = getV().detailAddress.replaceAll(" ", "");

        Map<String, Object> map = new HashMap<>();
        // Both branches send the same ten form fields. The update branch adds contactId and five
        // values taken from addressEntity.
        if(mode == 0){
            map.put("aeraId", getV().countyId); // 地区代码
            map.put("cityId", getV().cityId); //市
            map.put("provinceId", getV().provinceId); // 省份代码
            map.put("contactName", getV().contactName);
            map.put("contactPhone", getV().contactPhone);
            map.put("detail", getV().detailAddress);
            map.put("defaultAdd", getV().defaultAdd);

            map.put("areaMapName", getV().mapAddressName);
            map.put("latitude", getV().latitude);
            map.put("longitude", getV().longitude);

            Api.getApiService().saveNewAddress(map)
                    .compose(XApi.<BaseResponse>getApiTransformer())
                    .compose(XApi.<BaseResponse>getScheduler())
                    .compose(getV().<BaseResponse>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV()) {
                        @Override
                        protected void onResult(BaseResponse obj) {
                            ToastUtils.showShortSafe(obj.getMsg());
                            RxBus.getDefault().post(new RefreshAddressListEvent());
                            // The form closes only after a successful save. onFail does nothing
                            // here, so on failure the user stays on the form with the entered
                            // data.
                            getV().finish();
                        }

                        @Override
                        protected void onFail(String errorCode, String msg) {
                        }
                    });
        }else{ //修改收货地址
            // The update map identifies the address by contactId and copies contactTitle,
            // contactType, countryId, streetId and townId unchanged from addressEntity, since the
            // form does not edit them.
            map.put("aeraId", getV().countyId); // 地区代码
            map.put("cityId", getV().cityId); //市
            map.put("provinceId", getV().provinceId); // 省份代码
            map.put("contactName", getV().contactName);
            map.put("contactPhone", getV().contactPhone);
            map.put("detail", getV().detailAddress);
            map.put("defaultAdd", getV().defaultAdd);

            map.put("areaMapName", getV().mapAddressName);
            map.put("latitude", getV().latitude);
            map.put("longitude", getV().longitude);
            map.put("contactId", getV().addressEntity.getContactId());

            map.put("contactTitle", getV().addressEntity.getContactTitle());
            map.put("contactType", getV().addressEntity.getContactType());
            map.put("countryId", getV().addressEntity.getCountryId());
            map.put("streetId", getV().addressEntity.getStreetId());
            map.put("townId", getV().addressEntity.getTownId());

            Api.getApiService().updateAddress(map)
                    .compose(XApi.<BaseResponse>getApiTransformer())
                    .compose(XApi.<BaseResponse>getScheduler())
                    .compose(getV().<BaseResponse>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV()) {
                        @Override
                        protected void onResult(BaseResponse obj) {
                            ToastUtils.showShortSafe(obj.getMsg());
                            RxBus.getDefault().post(new RefreshAddressListEvent());
                            getV().finish();
                        }

                        @Override
                        protected void onFail(String errorCode, String msg) {
                        }
                    });
        }
    }

    /**
     * 删除收货地址
     */
    public void deleteAddress(){
        // The address is identified only by the contactId of the view's addressEntity, so that
        // entity must be set before deleting.
        Map<String, Object> map = new HashMap<>();
        map.put("contactId", getV().addressEntity.getContactId());
        Api.getApiService().deleteAddress(map)
                .compose(XApi.<BaseResponse>getApiTransformer())
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>((BaseActivity) getV()) {
                    @Override
                    protected void onResult(BaseResponse obj) {
                        ToastUtils.showShortSafe("删除成功");
                        RxBus.getDefault().post(new RefreshAddressListEvent());
                        getV().finish();
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }

    /**
     * 根据省市区名称查询地址代码
     */
    public void getAdministrativeCode(String proName,String cityName,String allName){
        // The three names are sent as given. The third argument goes under the key countyName.
        Map<String, Object> map = new HashMap<>();
        map.put("provinceName", proName); // 省份名称
        map.put("cityName", cityName); // 市级名称
        map.put("countyName", allName); // 区县名称
        Api.getApiService().getAddressNameByName(map)
                .compose(XApi.<BaseResponse<AddressCodeEntity>>getApiTransformer())
                .compose(XApi.<BaseResponse<AddressCodeEntity>>getScheduler())
                .compose(getV().<BaseResponse<AddressCodeEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<AddressCodeEntity>>((BaseActivity) getV(), false) {
                    @Override
                    protected void onResult(BaseResponse<AddressCodeEntity> obj) {
                        // The returned entity goes to the view without a null check, so
                        // setAddressCode receives whatever data the response holds.
                        getV().setAddressCode(obj.getData());
                    }

                    @Override
                    protected void onFail(String errorCode, String msg) {
                    }
                });
    }
}

/*
 * Binds shipping addresses to list rows, showing the contact name, a masked phone number and the
 * area plus detail address. A default address gets a "默认" label with its own background and text
 * colours, and taps on the edit control are left to the adapter's child-click listener.
 */
package uni.UNI2A0D0ED.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.AddressEntity;
import uni.UNI2A0D0ED.utils.CommonUtils;

public class AddressListAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    public AddressListAdapter() {
        super(R.layout.item_shipping_address, new ArrayList<AddressEntity>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddressEntity item) {
        //收货人
        helper.setText(R.id.contactNameTv, "收货人：" + item.getContactName());
        // 收货人手机号码
        helper.setText(R.id.contactPhoneTv, item.getContactPhone().substring(0, 3) + "****" + item.getContactPhone().substring(7, 11));
        TextView textView = helper.getView(R.id.addressDetailTv);
        //默认收货地址
        String areaMapName = TextUtils.isEmpty(item.getAreaMapName()) ? "" : item.getAreaMapName();
        String address = areaMapName + " " + item.getDetail();
        // Only "1" marks the default address; the two coloured spans cover exactly the two label
        // characters 0 to 2.
        if ("1".equals(item.getDefaultAdd())) {
            Spannable spannable = new SpannableString("默认" + "  " + address);
            spannable.setSpan(new BackgroundColorSpan(ContextCompat.getColor(CommonUtils.getContext(), R.color.addressDefaultBg)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonUtils.getContext(), R.color.addressDefaultTx)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        } else {
            textView.setText(new SpannableString(address));
        }
        helper.addOnClickListener(R.id.editTv);
    }
}

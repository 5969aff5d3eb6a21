/*
 * Binds invoice header entries to rows showing the title, a type-dependent label and value, a
 * default marker and a bottom spacer on the last row. Taps on the checkbox, the edit area and the
 * delete area are registered as child clicks, to be handled by whoever sets the adapter's child
 * click listener.
 */
package uni.UNI2A0D0ED.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.InvoiceEntity;

public class InvoiceListAdapter extends BaseQuickAdapter<InvoiceEntity, BaseViewHolder> {

    public InvoiceListAdapter() {
        super(R.layout.item_invoice_list, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, InvoiceEntity entity) {
        holder.setText(R.id.invoiceNameTv, entity.getInvoiceTitle());

        // Type "0" shows the personal label and the email address; any other value, including
        // null, shows the company label and getItins().
        if ("0".equals(entity.getInvoiceType())) {
            holder.setText(R.id.invoiceTypeTv, "个人");
            holder.setText(R.id.invoiceNumTv, "电子邮箱：");
            holder.setText(R.id.invoiceNumContentTv, entity.getEmail());
        } else {
            holder.setText(R.id.invoiceTypeTv, "企业");
            holder.setText(R.id.invoiceNumTv, "纳税人识别号：");
            holder.setText(R.id.invoiceNumContentTv, entity.getItins());
        }

        String isDefault = entity.getIsDefault();
        ImageView defaultCbx = holder.getView(R.id.defaultCbx);
        // Only "1" marks the row as the default; every other value, including null, shows the
        // unselected image and the set-as-default text.
        if ("1".equals(isDefault)) {
            defaultCbx.setImageResource(R.mipmap.img_checkbox_selected);
            holder.setText(R.id.defaultTv, "默认发票");
        } else {
            defaultCbx.setImageResource(R.mipmap.img_checkbox_unselected);
            holder.setText(R.id.defaultTv, "设为默认");
        }

        // The spacer depends on position, so it moves only when the affected rows are rebound
        // after the list length changes.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            holder.getView(R.id.bottomView).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.bottomView).setVisibility(View.GONE);
        }

        // These child views report through the adapter's child click listener, which receives the
        // clicked view id and position.
        holder.addOnClickListener(R.id.defaultCbx);
        holder.addOnClickListener(R.id.editLayout);
        holder.addOnClickListener(R.id.deleteLayout);

    }

}

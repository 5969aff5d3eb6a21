/*
 * Lists the user's saved invoice entries and lets the user pick, edit, delete or set a default.
 * The presenter's list is shown through setInvoiceData. Tapping a row returns the chosen entity,
 * together with the incoming position, as the result and closes the screen. Adding or editing
 * opens the edit screen with request code 101. A successful return from that screen reloads the
 * whole list.
 */
package uni.UNI2A0D0ED.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

import java.io.Serializable;
import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.InvoiceListAdapter;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.InvoiceEntity;
import uni.UNI2A0D0ED.presenter.InvoiceListPresenter;
import uni.UNI2A0D0ED.widget.dialogs.CommonHintDialog;

public class InvoiceListActivity extends BaseActivity<InvoiceListPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private InvoiceListAdapter adapter;
    /**
     * Value from the caller's "position" extra, -1 by default. It is echoed back unchanged
     * alongside the chosen item.
     */
    private int position = -1;

    @Override
    public InvoiceListPresenter newP() {
        return new InvoiceListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_list;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        // Read in initView. A missing "position" extra gives -1.
        position = getIntent().getExtras().getInt("position", -1);

        adapter = new InvoiceListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The adapter shows this view whenever its data list is empty.
        View nodataView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        adapter.setEmptyView(nodataView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's position parameter is the row index and shadows the field. The
                // field is therefore reached through InvoiceListActivity.this, and the result
                // carries both values.
                Intent intent = new Intent();
                intent.putExtra("position", InvoiceListActivity.this.position);
                // The item is cast to Serializable, so InvoiceEntity must implement it or the cast
                // throws.
                intent.putExtra("invoiceData", (Serializable) InvoiceListActivity.this.adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.editLayout://编辑
                        // isFirstInvoice tells the edit screen whether this is the only entry. For
                        // example, a list holding one invoice passes true.
                        Router.newIntent(InvoiceListActivity.this)
                                .to(EditInvoiceActivity.class)
                                .putSerializable("invoiceEntity", (Serializable) InvoiceListActivity.this.adapter.getItem(position))
                                .putBoolean("isFirstInvoice", InvoiceListActivity.this.adapter.getData().size() == 1)
                                .requestCode(101)
                                .launch();
                        break;
                    case R.id.deleteLayout://删除
                        // Deletion is requested only from the confirm button's callback, which
                        // dismisses the dialog first.
                        new XPopup.Builder(InvoiceListActivity.this)
                                .asCustom(new CommonHintDialog.Builder(InvoiceListActivity.this)
                                        .setTitle("删除发票")
                                        .setMessage("确认要删除发票吗？")
                                        .setNegativeButton("取消")
                                        .setPositiveButton("确定", new CommonHintDialog.ButtonClick() {
                                            @Override
                                            public void onButtonClick(CommonHintDialog dialog) {
                                                dialog.dismiss();
                                                // The item is looked up when confirm is pressed,
                                                // using the row index captured when the delete
                                                // button was tapped.
                                                getPresenter().deleteInvoice(InvoiceListActivity.this.adapter.getItem(position).getId());
                                            }
                                        })
                                        .create()
                                ).show();
                        break;
                    case R.id.defaultCbx://设置默认
                        // Setting the default has no confirmation step; the item's id goes
                        // straight to the presenter.
                        getPresenter().setDefaultInvoice(InvoiceListActivity.this.adapter.getItem(position).getId());
                        break;
                }
            }
        });
    }

    @Override
    public void netRequest() {
        getPresenter().getInvoiceList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 101 triggers a reload. Any other result leaves
        // the list unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            getPresenter().getInvoiceList();
        }
    }

    public void setInvoiceData(List<InvoiceEntity> data) {
        // Replaces the whole list, so an empty list brings up the no-data view.
        adapter.replaceData(data);
    }

    @OnClick(R.id.addNewInvoiceTv)
    public void onClick() {
        // Here isFirstInvoice is true only when the list is empty. The edit path instead checks
        // for exactly one entry.
        Router.newIntent(this)
                .to(EditInvoiceActivity.class)
                .requestCode(101)
                .putBoolean("isFirstInvoice", adapter.getData().size() == 0)
                .launch();
    }
}

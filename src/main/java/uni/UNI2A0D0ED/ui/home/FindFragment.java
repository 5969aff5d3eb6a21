/*
 * Shows discovery posts in a two-column staggered grid and past search keywords in a horizontal
 * row, and hands searching, saving and deleting keywords to FindPresenter. initView builds both
 * adapters and wires the taps. netRequest then asks the presenter for the unfiltered feed and the
 * saved keywords. Results arrive through setData and setHistoryData, which use the adapters and so
 * need initView to have run first.
 */
package uni.UNI2A0D0ED.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.adapter.FindHistoryAdapter;
import uni.UNI2A0D0ED.adapter.FindListAdapter;
import uni.UNI2A0D0ED.base.BaseLazyFragment;
import uni.UNI2A0D0ED.entity.FindHistoryKeyEntity;
import uni.UNI2A0D0ED.entity.FindListEntity;
import uni.UNI2A0D0ED.presenter.FindPresenter;
import uni.UNI2A0D0ED.utils.ListUtil;

/**
 * 发现：discovery posts in two staggered columns, a keyword search and its saved history (tap a
 * keyword to search it again, 清空 deletes them all).
 */
public class FindFragment extends BaseLazyFragment<FindPresenter> {

    private EditText searchEdit;
    private View historyLayout;
    private FindListAdapter listAdapter;
    private FindHistoryAdapter historyAdapter;

    @Override
    public FindPresenter newP() {
        return new FindPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initView() {
        // Reads views from getView(), so this must run after the fragment's view has been created.
        View root = getView();
        searchEdit = root.findViewById(R.id.searchEdit);
        historyLayout = root.findViewById(R.id.historyLayout);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        listAdapter = new FindListAdapter();
        recyclerView.setAdapter(listAdapter);
        RecyclerView historyRecyclerView = root.findViewById(R.id.historyRecyclerView);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        historyAdapter = new FindHistoryAdapter();
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Putting the keyword into the box lets search() read it exactly like typed input,
                // so a history tap also saves that keyword again before loading.
                searchEdit.setText(historyAdapter.getItem(position).getKeyword());
                search();
            }
        });
        historyRecyclerView.setAdapter(historyAdapter);
        root.findViewById(R.id.searchTv).setOnClickListener(v -> search());
        root.findViewById(R.id.deleteHistoryTv).setOnClickListener(v -> getP().deleteFindHistory());
    }

    /** An empty keyword shows the whole feed and saves nothing. */
    private void search() {
        // Trimming makes input of only spaces count as empty, so blank searches are never saved as
        // history.
        String keyWord = searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(keyWord)) {
            getP().saveFindHistory(keyWord);
        }
        getP().loadData(keyWord);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void netRequest() {
        // Passes null for an unfiltered feed, whereas search() passes an empty string when the box
        // is blank.
        getP().loadData(null);
        getP().getHistoryKeys();
    }

    public void setData(List<FindListEntity> data) {
        // A null result becomes an empty list, so the adapter never receives null and the grid
        // simply shows nothing.
        listAdapter.setNewData(data == null ? new ArrayList<>() : data);
    }

    /** null (after a delete) clears the history. */
    public void setHistoryData(List<FindHistoryKeyEntity> data) {
        historyAdapter.setNewData(data == null ? new ArrayList<>() : data);
        // Visibility is judged from the incoming data, not the adapter's list, and GONE frees the
        // row's space when there are no keywords.
        historyLayout.setVisibility(ListUtil.isEmpty(data) ? View.GONE : View.VISIBLE);
    }
}

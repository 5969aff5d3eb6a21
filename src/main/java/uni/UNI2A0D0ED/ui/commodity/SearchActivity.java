/*
 * Search screen that shows stored search history and hot keywords as tag rows and sends a query to
 * CommodityListActivity under the "keyword" extra. initView builds a SearchUtils and fills the
 * history row, netRequest fetches hot keywords only when a token is stored, and setHotWords draws
 * them. The keyboard search action, the search text and both tag rows all lead into gotoResult,
 * which also records history when a token exists. History is kept by SPUtils under
 * "searchHistory", which clearHistory overwrites with null.
 */
package uni.UNI2A0D0ED.ui.commodity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.HotSearchEntity;
import uni.UNI2A0D0ED.entity.SearchHistoryEntity;
import uni.UNI2A0D0ED.presenter.SearchPresenter;
import uni.UNI2A0D0ED.utils.ListUtil;
import uni.UNI2A0D0ED.utils.SPUtils;
import uni.UNI2A0D0ED.utils.SearchUtils;
import uni.UNI2A0D0ED.utils.ToastUtils;
import uni.UNI2A0D0ED.widget.ZFlowLayout;

//搜索页面
public class SearchActivity extends BaseActivity<SearchPresenter> {

    @BindView(R.id.searchEdt)
    EditText searchEdt;
    @BindView(R.id.clearHistoryImg)
    ImageView clearHistoryImg;
    @BindView(R.id.historyGroup)
    ZFlowLayout historyGroup;
    @BindView(R.id.noHistoryTv)
    TextView noHistoryTv;
    @BindView(R.id.hotGroup)
    ZFlowLayout hotGroup;

    private SearchUtils searchUtils;
    private int historyLimit = 20;
    /**
     * Hot keywords in display order; a hot tag's click position indexes this list.
     */
    private List<String> hotWords = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        searchUtils = new SearchUtils(this, historyLimit);
        // Three views toggle together. With stored history, the empty hint hides and the tag row
        // and clear icon show; otherwise it is the reverse.
        if (!ListUtil.isEmpty(searchUtils.getHistoryStringList())) {
            noHistoryTv.setVisibility(View.GONE);
            historyGroup.setVisibility(View.VISIBLE);
            clearHistoryImg.setVisibility(View.VISIBLE);
            searchUtils.setFlowLayout(searchUtils.getHistoryStringList(), historyGroup, true);
        } else {
            noHistoryTv.setVisibility(View.VISIBLE);
            historyGroup.setVisibility(View.GONE);
            clearHistoryImg.setVisibility(View.GONE);
        }
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; any other action returns false so
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    gotoResult();
                    return true;
                }
                return false;
            }
        });
        historyGroup.setOnTagClickListener(new ZFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                // The tag position indexes the history list, which is fetched again here. The
                // cursor moves to the end of the filled text before the search starts.
                searchEdt.setText(searchUtils.getHistoryStringList().get(position));
                if (!searchUtils.getHistoryStringList().get(position).equals("")) {
                    searchEdt.setSelection(searchUtils.getHistoryStringList().get(position).length());
                }
                gotoResult();
            }
        });
        hotGroup.setOnTagClickListener(new ZFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                searchEdt.setText(hotWords.get(position));
                searchEdt.setSelection(hotWords.get(position).length());
                gotoResult();
            }
        });
    }

    @Override
    public void netRequest() {
        // Without a stored token no request is made and the hot row stays empty.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
            getPresenter().getHotKeyData();
        }
    }

    @Override
    public SearchPresenter newP() {
        return new SearchPresenter();
    }

    @OnClick({R.id.clearInputImg, R.id.searchTv, R.id.clearHistoryImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearInputImg:
                //清除输入框输入内容
                searchEdt.setText("");
                break;
            case R.id.searchTv:
                gotoResult();
                break;
            case R.id.clearHistoryImg:
                clearHistory();
                break;
        }
    }

    private void clearHistory() {
        // Storing null under "searchHistory" empties the saved history, and the views are reset to
        // the empty state at once.
        Type type = new TypeToken<List<SearchHistoryEntity>>() {
        }.getType();
        SPUtils.putObject(SearchActivity.this, null, type, "searchHistory");
        historyGroup.removeAllViews();
        noHistoryTv.setVisibility(View.VISIBLE);
        historyGroup.setVisibility(View.GONE);
        clearHistoryImg.setVisibility(View.GONE);
    }

    private void gotoResult() {
        // Whitespace-only input counts as empty, so "  " shows a toast and nothing is searched or
        // saved. Input such as "  shoes " searches "shoes".
        if (TextUtils.isEmpty(searchEdt.getText().toString().trim())) {
            ToastUtils.showShortSafe("请输入搜索内容");
            return;
        }
        String queryString = searchEdt.getText().toString().trim();
        // History is recorded and redrawn only when a token is stored; without one, the search
        // still opens the result list.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
            searchUtils.putHistorySearch(queryString);
            Type type = new TypeToken<List<SearchHistoryEntity>>() {
            }.getType();
            // The list is read back from storage after the put, so the row mirrors what was
            // actually saved, keyword by keyword.
            List<SearchHistoryEntity> histories = (List<SearchHistoryEntity>) SPUtils.getObject(SearchActivity.this, type, "searchHistory");

            List<String> history = new ArrayList<>();
            if (!ListUtil.isEmpty(histories)) {
                for (int i = 0; i < histories.size(); i++) {
                    history.add(histories.get(i).getKeyWord());
                }
                noHistoryTv.setVisibility(View.GONE);
                historyGroup.setVisibility(View.VISIBLE);
                clearHistoryImg.setVisibility(View.VISIBLE);
            } else {
                noHistoryTv.setVisibility(View.VISIBLE);
                historyGroup.setVisibility(View.GONE);
                clearHistoryImg.setVisibility(View.GONE);
            }
            // Tags are rebuilt only when there is something to show.
            if (history.size() > 0) {
                searchUtils.setFlowLayout(history, historyGroup, true);
            }
        }
        // Navigation happens for every non-empty query, with or without a token.
        Bundle bundle = new Bundle();
        bundle.putString("keyword", queryString);
        startActivity(CommodityListActivity.class, bundle);
    }

    /**
     * Appends each result's keyword to hotWords and draws the whole list in hotGroup, passing
     * false where the history row passes true.
     */
    public void setHotWords(List<HotSearchEntity> results) {
        for (HotSearchEntity entity : results) {
            hotWords.add(entity.getKeyword());
        }
        searchUtils.setFlowLayout(hotWords, hotGroup, false);
    }

}

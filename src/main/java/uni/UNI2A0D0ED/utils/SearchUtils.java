/*
 * Keeps a most-recent-first list of search keywords in shared preferences and lays keyword lists
 * out as TextView tags in a ZFlowLayout. The history is stored as a JSON list of
 * SearchHistoryEntity through SPUtils.getObject and SPUtils.putObject. With the open/close option,
 * the layout is built in full first. After the first layout pass, if it runs past two lines, it
 * switches to a collapsed form that shows a prefix of the keywords plus a toggle image. The toggle
 * rebuilds the same shared mChildren list into either the full form or the collapsed form, so each
 * tap swaps between the two states.
 */
package uni.UNI2A0D0ED.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.entity.SearchHistoryEntity;
import uni.UNI2A0D0ED.widget.ZFlowLayout;

/*
搜索历史
 */
public class SearchUtils {
    private LayoutInflater inflater;
    private Context context;
    private int maxHistorySize;//搜索历史最大条数

    /**
     * 构造
     *
     * @param mContext       上下文
     * @param maxHistorySize 搜索历史最大条数
     */
    public SearchUtils(Context mContext, int maxHistorySize) {
        this.context = mContext;
        this.maxHistorySize = maxHistorySize;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Expanded state: every keyword plus a toggle image that collapses back to the same count of
     * keywords. Because mChildren is cleared and refilled, the list handed to setChildren always
     * holds exactly one state.
     */
    private void setOpenFlowLayout(final List<View> mChildren, final ZFlowLayout mFlowLayout, final List<String> keyWords, final int count) {
        mChildren.clear();
        for (int i = 0; i < keyWords.size(); i++) {
            TextView tv_key_words = (TextView) inflater.inflate(R.layout.item_search, mFlowLayout, false);
            tv_key_words.setText(keyWords.get(i));
            tv_key_words.setText(keyWords.get(i));
            mChildren.add(tv_key_words);
        }
        ImageView img_open = (ImageView) inflater.inflate(R.layout.item_search_history_img, mFlowLayout, false);
        img_open.setImageResource(R.mipmap.search_open);
        img_open.setOnClickListener(v -> setShrinkFlowLayout(mChildren, mFlowLayout, keyWords, count));
        mChildren.add(img_open);
        mFlowLayout.setChildren(mChildren);
    }

    /**
     * Collapsed state: the first count keywords plus a toggle image that expands to the full list.
     * count must not exceed keyWords.size(), or keyWords.get throws IndexOutOfBoundsException.
     */
    private void setShrinkFlowLayout(final List<View> mChildren, final ZFlowLayout mFlowLayout, final List<String> keyWords, final int count) {
        mChildren.clear();
        for (int i = 0; i < count; i++) {
            TextView tv_key_words = (TextView) inflater.inflate(R.layout.item_search, mFlowLayout, false);
            tv_key_words.setText(keyWords.get(i));
            tv_key_words.setText(keyWords.get(i));
            mChildren.add(tv_key_words);
        }
        ImageView img_open = (ImageView) inflater.inflate(R.layout.item_search_history_img, mFlowLayout, false);
        img_open.setImageResource(R.mipmap.search_close);
        img_open.setOnClickListener(v -> setOpenFlowLayout(mChildren, mFlowLayout, keyWords, count));
        mChildren.add(img_open);
        mFlowLayout.setChildren(mChildren);
        // Line counts are only known after layout, so the check waits for the next global layout
        // pass. Removing the listener first makes it fire once per registration.
        mFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFlowLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lineCount = mFlowLayout.getLineCount();
                int twoLineViewCount = mFlowLayout.getTwoLineViewCount();
                if (lineCount > 2) {
                    // If the kept keywords plus the toggle still wrap onto a third line, this
                    // retries with one fewer than the layout's reported two-line view count. It
                    // repeats on each pass until the content fits in two lines.
                    setShrinkFlowLayout(mChildren, mFlowLayout, keyWords, twoLineViewCount - 1);
                }
            }
        });
    }

    /**
     * 获取搜索历史
     *
     * @return 搜索历史关键词列表
     */
    public List<String> getHistoryStringList() {
        // SPUtils builds the storage key from type.toString() plus "searchHistory". Reading and
        // writing must use the same TypeToken type or they reach different keys. getObject gives
        // null when nothing is stored or the JSON does not parse.
        List<SearchHistoryEntity> searchHistoryEntities = SPUtils.getObject(context, new TypeToken<List<SearchHistoryEntity>>() {
        }.getType(), "searchHistory");
        List<String> historyList = new ArrayList<>();
        // Keywords are copied in stored order, so the most recent search comes first.
        if (!ListUtil.isEmpty(searchHistoryEntities)) {
            for (int i = 0; i < searchHistoryEntities.size(); i++) {
                historyList.add(searchHistoryEntities.get(i).getKeyWord());
            }
        }
        return historyList;
    }

    /**
     * 搜索历史存入
     *
     * @param searchStr 搜索关键词
     */
    public void putHistorySearch(String searchStr) {
        // Read-modify-write of the whole list; each call parses and rewrites the full JSON.
        List<SearchHistoryEntity> searchHistoryEntities = SPUtils.getObject(context, new TypeToken<List<SearchHistoryEntity>>() {
        }.getType(), "searchHistory");
        if (searchHistoryEntities == null) {
            searchHistoryEntities = new ArrayList<>();
        }
        SearchHistoryEntity e = new SearchHistoryEntity();
        e.setKeyWord(searchStr);
        boolean isContain = false;
        // A keyword already present is moved to the front instead of being added twice. For
        // example, [a, b, c] with b gives [b, a, c].
        for (int i = 0; i < searchHistoryEntities.size(); i++) {
            if (searchHistoryEntities.get(i).getKeyWord().equals(searchStr)) {
                searchHistoryEntities.remove(i);
                searchHistoryEntities.add(0, e);
                isContain = true;
                break;
            }
        }

        if (!isContain) {
            // A new keyword drops the oldest entry only when the list is exactly at the limit.
            // With maxHistorySize 3, [a, b, c] plus d gives [d, a, b].
            if (searchHistoryEntities.size() == maxHistorySize) {
                searchHistoryEntities.remove(searchHistoryEntities.size() - 1);
            }
            searchHistoryEntities.add(0, e);
        }

        SPUtils.putObject(context, searchHistoryEntities, new TypeToken<List<SearchHistoryEntity>>() {
        }.getType(), "searchHistory");
    }

    /**
     * 设置标签布局
     *
     * @param keyWords        关键词
     * @param mFlowLayout     标签布局ZFlowLayout
     * @param isHasOpenOption 是否有展开收起功能
     */
    public void setFlowLayout(final List<String> keyWords, final ZFlowLayout mFlowLayout, final boolean isHasOpenOption) {
        // This list is captured by the layout listener and later reused by both toggle states.
        final List<View> mChildren = new ArrayList<>();
        for (int i = 0; i < keyWords.size(); i++) {
            TextView tv_key_words = (TextView) inflater.inflate(R.layout.item_search, mFlowLayout, false);
            tv_key_words.setText(keyWords.get(i));
            mChildren.add(tv_key_words);
        }
        mFlowLayout.setChildren(mChildren);
        if (isHasOpenOption) {
            // Collapsing is decided only after layout, when the layout's line count is available.
            // Lists that fit in two lines keep no toggle.
            mFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mFlowLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int lineCount = mFlowLayout.getLineCount();
                    int twoLineViewCount = mFlowLayout.getTwoLineViewCount();
                    if (lineCount > 2) {
                        // The first collapse keeps the layout's two-line view count. The toggle
                        // added in setShrinkFlowLayout can push a view to a third line, which
                        // triggers the shrinking retry there.
                        setShrinkFlowLayout(mChildren, mFlowLayout, keyWords, twoLineViewCount);
                    }
                }
            });
        }
    }

    /**
     * 设置标签布局
     *
     * @param keyWords     关键词
     * @param mFlowLayout  标签布局ZFlowLayout
     * @param ResourceView 子view
     */
    public void setFlowLayout(final List<String> keyWords, final ZFlowLayout mFlowLayout, int ResourceView) {
        final List<View> mChildren = new ArrayList<>();
        for (int i = 0; i < keyWords.size(); i++) {
            // The root view of the ResourceView layout must be a TextView, or the cast throws
            // ClassCastException. This form never adds a toggle.
            TextView tv_key_words = (TextView) inflater.inflate(ResourceView, mFlowLayout, false);
            tv_key_words.setText(keyWords.get(i));
            mChildren.add(tv_key_words);
        }
        mFlowLayout.setChildren(mChildren);
    }
}

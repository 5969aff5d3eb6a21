/*
 * Opens a tab page of publicity categories from two intent extras: a "position" that picks the
 * title, and a JSON string parsed into a MainPublicityEntity. One PublicityFragment is built per
 * first-level category, and its page type depends on whether that category's id appears in the
 * checked data. The category names and fragments, which share the same indexes, are handed to the
 * SlidingTabLayout together with the NoScrollViewPager.
 */
package uni.UNI2A0D0ED.ui.other;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import uni.UNI2A0D0ED.R;
import uni.UNI2A0D0ED.base.BaseActivity;
import uni.UNI2A0D0ED.entity.MainPublicityEntity;
import uni.UNI2A0D0ED.widget.NoScrollViewPager;

public class PublicityActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private MainPublicityEntity publicityEntity;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publicity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The intent must carry extras. If the "position" key is missing, getInt returns 0, which
        // selects the first title.
        int position = getIntent().getExtras().getInt("position");
        publicityEntity = JSON.parseObject(getIntent().getExtras().getString("publicityData") , MainPublicityEntity.class);
        Logger.json(JSONObject.toJSONString(publicityEntity));
        // Any position other than 0 or 1 leaves the title text from the layout.
        if (position == 0) {
            titleTv.setText("品牌文化");
        } else if (position == 1) {
            titleTv.setText("新闻快报");
        }

        ArrayList<Fragment> fragments = new ArrayList<>();
        // getFirstCategory and getCheckedData are used below without null checks, so the parsed
        // data must contain both lists.
        String[] mTitles = new String[publicityEntity.getFirstCategory().size()];
        int pageType = 0;// 未选中分类的计数，用于交替页面类型 0 / 1

        // 选中分类使用列表类型 3，其余分类交替使用类型 0 和 1
        for (int i = 0; i < mTitles.length; i++) {
            mTitles[i] = publicityEntity.getFirstCategory().get(i).getPublicityName();
            // flag stays true unless some checked entry has the same id, and equals is called on
            // the category id, so that id must be non-null. For example, categories A, B and C,
            // with only B checked, get page types 0, 3 and 1.
            boolean flag = true;
            for (int j = 0; j < publicityEntity.getCheckedData().size(); j++) {
                if (publicityEntity.getFirstCategory().get(i).getPublicityId().equals(publicityEntity.getCheckedData().get(j).getPublicityId())) {
                    flag = false;
                    break;
                }
            }
            if (!flag) {// 列表类型
                fragments.add(PublicityFragment.newInstance(3, publicityEntity.getFirstCategory().get(i).getPublicityId()));
            } else {
                if (pageType % 2 == 0) {
                    fragments.add(PublicityFragment.newInstance(0, publicityEntity.getFirstCategory().get(i).getPublicityId()));
                } else {
                    fragments.add(PublicityFragment.newInstance(1, publicityEntity.getFirstCategory().get(i).getPublicityId()));
                }
                pageType += 1;
            }
        }
        // mTitles and fragments are filled in the same loop, so tab i shows the title of fragment
        // i.
        tabLayout.setViewPager(viewPager, mTitles, this, fragments);
    }

    @Override
    public void netRequest() {

    }

}

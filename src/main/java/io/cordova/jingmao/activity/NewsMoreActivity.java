/*
 * Builds a scrollable tab strip of announcement modules fetched from the news server. Each entry
 * in the reply's obj array adds one title and one BlankFragmentMore, in the same order, so
 * titles[i] labels fragments[i]. showPages attaches the pager adapter and links the tabs only
 * after the loop, so the adapter never sees the lists half filled.
 */
package io.cordova.jingmao.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.cordova.jingmao.R;
import io.cordova.jingmao.UrlRes;
import io.cordova.jingmao.fragment.BlankFragmentMore;
import io.cordova.jingmao.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告: one tab and one BlankFragmentMore page per announcement module.
 */
public class NewsMoreActivity extends AppCompatActivity {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private TabLayout tabNews;
    private ViewPager vpNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_more);
        AppSetting.initTitleBar(this, "通知公告");
        tabNews = findViewById(R.id.tab_news);
        // Scrollable mode lets any number of modules fit without squeezing tab widths.
        tabNews.setTabMode(TabLayout.MODE_SCROLLABLE);
        vpNews = findViewById(R.id.vp_news);

        // Final so the callback can use it; the same value goes into the request's userInfo and
        // into every fragment.
        final String userId = (String) SPUtils.get(this, "userId", "");
        OkGo.<String>post(UrlRes.HOME_NEWS_URL + UrlRes.announcementModuleList)
                .params("userInfo", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // {"obj":[{"announcementModuleId":1,"announcementModuleName":"校园公告"}, ...]}
                        JSONArray modules = JSON.parseObject(response.body()).getJSONArray("obj");
                        for (int i = 0; i < modules.size(); i++) {
                            JSONObject module = modules.getJSONObject(i);
                            String name = module.getString("announcementModuleName");
                            titles.add(name);
                            // The module name serves as both the tab title and the fragment's
                            // first argument; the module id is read as an int.
                            fragments.add(BlankFragmentMore.newInstance(name, module.getIntValue("announcementModuleId"), NewsMoreActivity.this, userId));
                        }
                        showPages();
                    }
                });
    }

    private void showPages() {
        // The state adapter may drop off-screen pages and later call getItem again; the list keeps
        // the instances, so the same fragment comes back each time.
        vpNews.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Tabs are built from getPageTitle and getCount, so titles and fragments must keep the
        // same length.
        tabNews.setupWithViewPager(vpNews);
    }
}

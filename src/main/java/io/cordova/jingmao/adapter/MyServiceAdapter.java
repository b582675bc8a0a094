/*
 * Renders each app-center group as a list row that holds a tab strip over a swipeable pager, with
 * one tab and one CommanFragment page per child menu. convert gives the row's pager a fresh view
 * id and hands the group's child menus to initTablayout2. initTablayout2 builds the fragments and
 * titles, installs a new MyPagerAdapter backed by the activity's fragment manager, and links tab
 * selection and page selection both ways. Each bind replaces the row's tabs, its pager adapter and
 * its listeners, and overwrites the shared adapter field with the newest pager adapter.
 */
package io.cordova.jingmao.adapter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.cordova.jingmao.R;
import io.cordova.jingmao.bean.NewAppBean;
import io.cordova.jingmao.fragment.CommanFragment;
import io.cordova.jingmao.widget.MyTabLayout2;
import io.cordova.jingmao.widget.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

public class MyServiceAdapter extends CommonAdapter<NewAppBean.AppCenter> {
    private AppCompatActivity context;
    /**
     * Holds only the pager adapter built by the most recent bind of any row; earlier rows keep
     * theirs through their own pager.
     */
    MyPagerAdapter adapter;

    public MyServiceAdapter(AppCompatActivity context, int layoutId, List<NewAppBean.AppCenter> list) {
        super(context, layoutId, list);
        this.context = context;

    }

    @Override
    protected void convert(ViewHolder holder, NewAppBean.AppCenter app, int position) {
        // The tab strip keeps its layout id, so a direct lookup still finds it on every rebind.
        MyTabLayout2 tablayout = holder.getConvertView().findViewById(R.id.tablayout);
        // Through the holder's cache: the pager's id is changed below, so a rebound row can't look it up again.
        ViewPagerForScrollView vp_2 = holder.getView(R.id.vp_2);
        vp_2.setId(View.generateViewId());

        initTablayout2(app.getChildMenus(), tablayout, vp_2);
    }

    private void initTablayout2(List<NewAppBean.ChildMenus> data, MyTabLayout2 tabLayout2, ViewPagerForScrollView mViewPager) {
        // Fresh lists are made on each bind. Fragment i and title i come from the same child menu,
        // so the two lists stay equal in length and order. MyPagerAdapter relies on this because
        // it counts titles but serves fragments.
        ArrayList<Fragment> mFragments2 = new ArrayList<>();
        List<String> newstitle = new ArrayList<>();
        // Clears the tabs left by whatever group this row showed before it was recycled.
        if (tabLayout2.getTabCount() > 0) {
            tabLayout2.removeAllTabs();
        }
        mFragments2.clear();
        for (int i = 0; i < data.size(); i++) {
            //新建一个选项卡

            newstitle.add(data.get(i).getModulesName());
            mFragments2.add(CommanFragment.newInstance(data.get(i), data.get(i).getModulesName(), context));
        }
        // Pages are hosted by the activity's fragment manager, shared by every row of this list;
        // each row's pager has its own id, so the pages land in their own row.
        adapter = new MyPagerAdapter(context.getSupportFragmentManager(), mFragments2, newstitle);
        mViewPager.setAdapter(adapter);
        tabLayout2.setTitle(newstitle);
        // Tab selection drives the pager, and the page listener below drives the tab, which keeps
        // both in step. A rebound row drops the listeners of its previous bind first.
        tabLayout2.clearOnTabSelectedListeners();
        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("po-----", tab.getPosition() + "");
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on the tab strip holding a tab at every page index.
                tabLayout2.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Serves the prebuilt fragments of one row. The page count comes from the titles list, so both
     * lists must match in length.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<Fragment> mFragments2;

        List<String> newstitle;

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        public MyPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> mFragments2, List<String> newstitle) {
            super(fragmentManager);
            this.mFragments2 = mFragments2;
            this.newstitle = newstitle;
        }

        @Override
        public int getCount() {
            return newstitle.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return newstitle.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initTablayout2 rather than creating one, so each page
            // is the fragment made for that child menu.
            return mFragments2.get(position);
        }

        //获取子项是否更新
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager that every current page is gone whenever
            // notifyDataSetChanged runs, so all pages are destroyed and fetched again through
            // getItem.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }
}

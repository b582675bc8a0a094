/*
 * A fragment that shows a list of news items in a vertical RecyclerView, built from a JSON string
 * given to newInstance. newInstance sets the JSON, title and context straight on the fields, and
 * onCreateView parses the JSON into ItemNewsBean2 items and hands them to a NewsAdapter.
 */
package io.cordova.jingmao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.cordova.jingmao.R;
import io.cordova.jingmao.adapter.NewsAdapter;
import io.cordova.jingmao.bean.ItemNewsBean;
import io.cordova.jingmao.bean.ItemNewsBean2;

import java.util.ArrayList;
import java.util.List;

public class BlankMoreFragment extends Fragment {
    public List<ItemNewsBean> mdatas;
    public String mlistNews;
    String mtitle;
    List<ItemNewsBean2> resultLists = new ArrayList<>();
    Context mcontext;
    RecyclerView recyclerView;
    //关于recycleView的单一数据返回的适配器
    NewsAdapter myNewsAdapter;

    public static BlankMoreFragment newInstance(String listNews, String title, Context context) {

        BlankMoreFragment fragment = new BlankMoreFragment();
        fragment.mlistNews = listNews;
        fragment.mcontext = context;
        fragment.mtitle = title;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ys_cards, container, false);
        recyclerView = view.findViewById(R.id.news_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        // The string is converted by SimpleCardFragment.jsonStringConvertToList with the array
        // type ItemNewsBean2[], and it is parsed again each time the view is created. The local
        // list shadows the field of the same name.
        List<ItemNewsBean2> resultLists = SimpleCardFragment.jsonStringConvertToList(mlistNews, ItemNewsBean2[].class);
        myNewsAdapter = new NewsAdapter(getActivity(), R.layout.item_news_detail, resultLists);
        recyclerView.setAdapter(myNewsAdapter);
        return view;
    }
}

/*
 * A fragment that shows either a list of OA notices or a paged list of announcements in a
 * RecyclerView inside a SmartRefreshLayout, and the title alone chooses which one. initView
 * restores the fields from the arguments when needed, loads the first data and wires
 * pull-to-refresh and load-more. The OA path posts the user id and keeps at most ten items for a
 * NoticeNewsAdapter. The announcement path shares page, objs and myNewsAdapter between getNewData,
 * which reloads one page, and getNewsDataMore, which appends the next one. Refresh resets page to
 * 1, and load-more does nothing on the OA list.
 */
package io.cordova.jingmao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.cordova.jingmao.R;
import io.cordova.jingmao.UrlRes;
import io.cordova.jingmao.adapter.HomeNewsNewAdapter2;
import io.cordova.jingmao.adapter.NoticeNewsAdapter;
import io.cordova.jingmao.bean.AnnouncementListBean;
import io.cordova.jingmao.bean.OAMessageNewBean;
import io.cordova.jingmao.utils.JsonUtil;
import io.cordova.jingmao.utils.MyApp;
import io.cordova.jingmao.utils.SPUtils;
import io.cordova.jingmao.utils.ToastUtils;
import io.cordova.jingmao.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BlankFragmentMore extends BaseFragment {
    public String mlistNews;
    Context mcontext;
    /**
     * Page number of the announcement list: starts at 1, refresh sets it back to 1, and
     * getNewsDataMore advances it before each request.
     */
    int page = 1;
    String mtitle;
    int mAnnouncementModuleId;
    String userInfor;
    OAMessageNewBean oaMessageBean2;
    HomeNewsNewAdapter2 myNewsAdapter;
    RecyclerView recyclerView;
    private NoticeNewsAdapter noticeNewsAdapter;
    /**
     * Holds at most ten OA items; it is cleared on every showNoticeInfo and handed to a new
     * NoticeNewsAdapter.
     */
    private List<OAMessageNewBean.Obj> myObjLists = new ArrayList<>();
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One list serves both announcement requests and is the list the current HomeNewsNewAdapter2
     * holds: getNewData clears it and refills it, and getNewsDataMore appends to it.
     */
    List<AnnouncementListBean.Obj> objs = new ArrayList<>();

    /**
     * title becomes mtitle, and initView uses that title to choose the data source. The
     * arguments keep the title, module and user for a fragment that the system rebuilds.
     */
    public static BlankFragmentMore newInstance(String title, int announcementModuleId, Context mcontext, String userInfor) {

        // Each value is set on the field for immediate use and also stored in the argument bundle.
        BlankFragmentMore fragment = new BlankFragmentMore();
        fragment.mcontext = mcontext;
        fragment.mtitle = title;
        fragment.mAnnouncementModuleId = announcementModuleId;
        fragment.userInfor = userInfor;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("announcementModuleId", announcementModuleId);
        args.putString("userInfor", userInfor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ys_cards2;
    }

    @Override
    protected void initView(View view) {
        if (mtitle == null) {
            // rebuilt by the system with the no-argument constructor: the fields come from the arguments
            mcontext = getActivity();
            mtitle = getArguments().getString("title");
            mAnnouncementModuleId = getArguments().getInt("announcementModuleId");
            userInfor = getArguments().getString("userInfor");
        }
        recyclerView = view.findViewById(R.id.news_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));

        smartRefreshLayout = view.findViewById(R.id.swipeLayout);
        smartRefreshLayout.setEnableLoadmore(true);
        Log.e("执行了", "执行了");
        //获取数据
        if (mtitle.equals("OA通知")){
            // Only a title equal to OA通知 takes the OA path; any other title loads page 1 of the
            // announcement module.
            netWorkOADy();
        } else {
            getNewData(page);
        }

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page first means that the next load-more asks for page 2 again and not
                // for the page after the last one loaded.
                page = 1;
                if (mtitle.equals("OA通知")){
                    netWorkOADy();
                } else {
                    getNewData(page);
                }
                // The indicator is closed as soon as the request is queued, not when the reply
                // arrives.
                refreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The OA list has no paging, so on that tab load-more only closes the indicator.
                if (!mtitle.equals("OA通知")){
                    getNewsDataMore();
                }
                refreshlayout.finishLoadmore();
            }
        });
    }

    /**
     * Posts the saved userId, or an empty string if none is saved, with type 3 to the workflow URL
     * and parses the reply with fastjson. A reply without obj leaves the current list as it is. An
     * error only closes the loading dialog, and page is never touched here.
     */
    private void netWorkOADy() {
        try {
            PostRequest postRequest = OkGo.<String>post(UrlRes.HOME_URL + UrlRes.getOaworkflow)
                    .params("userId", (String) SPUtils.get(MyApp.getInstance(), "userId", ""))
                    .params("type", "3");
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("详情通知公告", response.body());
                    oaMessageBean2 = JSON.parseObject(response.body(), OAMessageNewBean.class);
                    if (oaMessageBean2.getObj() != null) {
                        showNoticeInfo(oaMessageBean2.getObj());
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ViewUtils.cancelLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the first ten items, so 25 items show 10 and 4 items show 4, and sets a new adapter
     * each time.
     */
    private void showNoticeInfo(List<OAMessageNewBean.Obj> objList) {
        myObjLists.clear();
        for (int x = 0; x < objList.size(); x++) {
            if (x < 10) {
                myObjLists.add(objList.get(x));
            }
        }
        noticeNewsAdapter = new NoticeNewsAdapter(getActivity(), R.layout.list_item_notice_news, myObjLists);
        recyclerView.setAdapter(noticeNewsAdapter);
    }

    /**
     * Asks for page number position with a page size of 10. objs is emptied when the call is made,
     * not when the reply arrives. A reply with items gets a new adapter, and an empty reply keeps
     * the adapter that was set before.
     */
    private void getNewData(int position) {
        objs.clear();
        PostRequest postRequest = OkGo.<String>post(UrlRes.HOME_NEWS_URL + UrlRes.announcementList)
                .params("userInfo", userInfor)
                .params("announcementModuleId", mAnnouncementModuleId)
                .params("pageNum", position)
                .params("pageSize", 10);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("新闻数据返回", response.body());
                //解析数据
                AnnouncementListBean announcementListBean = JsonUtil.parseJson(response.body(), AnnouncementListBean.class);
                //解析当页数据
                objs.addAll(announcementListBean.getObj());
                // With five items in the reply, objs holds five and a new adapter showing those
                // five replaces the old one.
                if (objs.size() > 0) {
                    myNewsAdapter = new HomeNewsNewAdapter2(getActivity(), R.layout.item_news_detail, objs, userInfor);
                    recyclerView.setAdapter(myNewsAdapter);
                    myNewsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * page is incremented before the request and rolled back on error, not on an empty reply.
     * From page 1, this asks for page 2, and the next load-more asks for page 3.
     */
    private void getNewsDataMore() {
        page++;
        PostRequest postRequest = OkGo.<String>post(UrlRes.HOME_NEWS_URL + UrlRes.announcementList)
                .params("userInfo", userInfor)
                .params("announcementModuleId", mAnnouncementModuleId)
                .params("pageNum", page)
                .params("pageSize", 10);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("新闻数据返回", response.body());
                //解析数据
                AnnouncementListBean announcementListBean = JsonUtil.parseJson(response.body(), AnnouncementListBean.class);
                //解析当页数据
                List<AnnouncementListBean.Obj> objs2 = announcementListBean.getObj();
                if (objs2.size() == 0) {
                    ToastUtils.showToast(getActivity(), "暂无更多数据");
                } else {
                    // For example, page 1 gave 10 items and page 2 gives 8, so objs now holds 18
                    // items in page order.
                    objs.addAll(objs2);
                    // The shown adapter holds objs, so it keeps its place and shows the new page
                    // below; only a list that had none gets a new one.
                    if (myNewsAdapter == null) {
                        myNewsAdapter = new HomeNewsNewAdapter2(getActivity(), R.layout.item_news_detail, objs, userInfor);
                        recyclerView.setAdapter(myNewsAdapter);
                    }
                    myNewsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                page--;
            }
        });
    }
}

/*
 * Builds a home screen with a collapsible header, three featured category images, a marquee of
 * category names, and a horizontal title strip paired with a pager of HomepageFragment pages.
 * initView binds the views and registers this fragment as scrim listener and click handler, then
 * initData sets up the title strip and starts two independent requests. The classify response
 * refills the shared children list in place and adds one pager page per entry in the same order,
 * so title position i always matches page i. The category image response stores three featured
 * entries that onClick reads later. The header image frame hides while the toolbar scrim shows,
 * and the marquee flips only between onStart and onStop.
 */
package com.hjq.demo.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseAdapter;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.app.TitleBarFragment;
import com.hjq.demo.http.api.CategoryimgApi;
import com.hjq.demo.http.api.ClassifyApi;
import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.CopyActivity;
import com.hjq.demo.ui.activity.SearchActivity;
import com.hjq.demo.ui.activity.VideoListActivity;
import com.hjq.demo.ui.adapter.HomeTitleAdapter;
import com.hjq.demo.widget.XCollapsingToolbarLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public final class MyHomeFragment extends TitleBarFragment<CopyActivity> implements
        XCollapsingToolbarLayout.OnScrimsListener {

    /**
     * Takes no arguments; all state is set up in initView and initData.
     */
    public static MyHomeFragment newInstance() {
        return new MyHomeFragment();
    }


    private RelativeLayout searchLayout;
    private XCollapsingToolbarLayout collapsingToolbar;

    private Toolbar homeToolbar;


    private FrameLayout imgFrame;
    // 三个推荐分类图片
    private ImageView gaoguaiImage, qiyeImage, langmanImage;
    private ImageView searchImage;
    private MarqueeView marqueeView;

    private ViewPager homePager;
    private RecyclerView titleRecyclerView;
    private FragmentPagerAdapter<AppFragment<?>> pagerAdapter;
    private HomeTitleAdapter titleAdapter;
    /**
     * Entries of the title strip and, in the same order, of the pager pages; after a classify
     * response index 0 is the local featured entry with id -1. Given to the title adapter in
     * initData and cleared and refilled on each successful classify response.
     */
    private List<ClassifyApi.Bean.ChildrenDTO> children = new ArrayList<>();
    /**
     * Id of the last tapped title entry; -1 until a tap, the same id the featured entry carries.
     */
    private int selectedCategoryId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_cope;
    }

    @Override
    public void initView() {
        gaoguaiImage = findViewById(R.id.iv_gaoguai);
        qiyeImage = findViewById(R.id.iv_qiye);
        searchImage = findViewById(R.id.iv_search);
        langmanImage = findViewById(R.id.iv_langman);
        marqueeView = findViewById(R.id.marqueeView);
        searchLayout = findViewById(R.id.rl_search);



        imgFrame = findViewById(R.id.fl_img);
        titleRecyclerView=findViewById(R.id.rv_title);
        collapsingToolbar = findViewById(R.id.ctl_home_bar);
        homeToolbar = findViewById(R.id.tb_home_title);

        homePager = findViewById(R.id.vp_home_pager);
        // Created empty here; pages are added and the adapter is attached to homePager only when
        // the classify response arrives.
        pagerAdapter = new FragmentPagerAdapter<>(this);
        // Both onScrimsStateChange and isStatusBarDarkFont depend on this toolbar's scrim state.
        collapsingToolbar.setOnScrimsListener(this);

        // All four taps are routed to onClick, which tells them apart by view identity.
        setOnClickListener(gaoguaiImage,qiyeImage,langmanImage,searchImage);
    }

    @Override
    public boolean isStatusBarDarkFont() {
        // 根据 CollapsingToolbarLayout 折叠状态来决定是否使用深色状态栏
        return collapsingToolbar.isScrimsShown();
    }
    /**
     * These stay null until the category image response arrives. onClick reads them for the three
     * image taps, and ignores a tap on an image whose slot is still null.
     */
    private CategoryimgApi.Bean.Tuijian1DTO tuijian1;
    private CategoryimgApi.Bean.Tuijian2DTO tuijian2;
    private CategoryimgApi.Bean.Tuijian3DTO tuijian3;

    //分类标题  一级标题
    private void loadClassify() {
        EasyHttp.get(this)
                .api(new ClassifyApi())
                .request(new HttpCallback<HttpData<List<ClassifyApi.Bean>>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<List<ClassifyApi.Bean>> data) {
                        // A null or empty list leaves the titles, pages and marquee as they were.
                        if (data.getData()!=null&&data.getData().size()>0) {
                            List<ClassifyApi.Bean> beans = data.getData();
                            // Only the first top-level bean's children become titles; any further
                            // beans are ignored.
                            List<ClassifyApi.Bean.ChildrenDTO> children = beans.get(0).getChildren();
                            MyHomeFragment.this.children.clear();
                            // A local entry with id -1 is put first, so page 0 is
                            // HomepageFragment.newInstance(-1). Example: children [A(5), B(7)]
                            // become titles [精选模板(-1), A, B], pages for ids -1, 5, 7, and marquee
                            // ["A", "B"].
                            ClassifyApi.Bean.ChildrenDTO featuredEntry = new ClassifyApi.Bean.ChildrenDTO();
                            featuredEntry.setName("精选模板");
                            featuredEntry.setId(-1);
                            MyHomeFragment.this.children.add(featuredEntry);
                            MyHomeFragment.this.children.addAll(children);
                            titleAdapter.notifyDataSetChanged();
                            List<String> marqueeNames = new ArrayList<>();
                            //数据渲染
                            for (int i = 0; i < MyHomeFragment.this.children.size(); i++) {
                                // Pages are added in list order so that the title tap handler can
                                // pass its position straight to setCurrentItem.
                                pagerAdapter.addFragment(HomepageFragment.newInstance(MyHomeFragment.this.children.get(i).getId()), "");
                                // The featured entry is kept out of the marquee, so marquee index
                                // i maps to title position i + 1.
                                if (MyHomeFragment.this.children.get(i).getId()!=-1)
                                marqueeNames.add(MyHomeFragment.this.children.get(i).getName());
                            }
                            homePager.setAdapter(pagerAdapter);
                            // These names are also what the search icon reads in onClick to seed
                            // the search screen.
                            marqueeView.startWithList(marqueeNames);
                        }
                    }
                });
    }


    private void loadCategoryImages() {
        EasyHttp.get(this)
                .api(new CategoryimgApi())
                .request(new HttpCallback<HttpData<CategoryimgApi.Bean>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<CategoryimgApi.Bean> data) {
                        // Stored before the Glide loads so that image taps work as soon as this
                        // response has been handled.
                        tuijian1 = data.getData().getTuijian1();
                        tuijian2 = data.getData().getTuijian2();
                        tuijian3 = data.getData().getTuijian3();

                        // Each image shows its bundled mipmap both while loading and if the load
                        // fails.
                        GlideApp.with(getAttachActivity()).load(tuijian1.getImage())
                                .placeholder(R.mipmap.gaoguai).error(R.mipmap.gaoguai).into(gaoguaiImage);

                        GlideApp.with(getAttachActivity()).load(tuijian2.getImage())
                                .placeholder(R.mipmap.qiye).error(R.mipmap.qiye).into(qiyeImage);
                        GlideApp.with(getAttachActivity()).load(tuijian3.getImage())
                                .placeholder(R.mipmap.langman).error(R.mipmap.langman).into(langmanImage);
                    }
                });
    }


    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getAttachActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        titleRecyclerView.setLayoutManager(linearLayoutManager);
        // The list is still empty here; it fills when loadClassify succeeds.
        titleAdapter = new HomeTitleAdapter(getAttachActivity(), children);
        titleAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Selection highlight, stored id and visible page all follow the same position.
                titleAdapter.setSelectedPosition(position);
                selectedCategoryId = children.get(position).getId();
                homePager.setCurrentItem(position);
            }
        });
        titleRecyclerView.setAdapter(titleAdapter);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Any marquee item opens the search screen without extras, unlike the search icon,
                // which passes the current message.
                startActivity(SearchActivity.class);
            }
        });

        // The two requests run independently; either response may arrive first.
        loadCategoryImages();
        loadClassify();


    }


    @SuppressLint("RestrictedApi")
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // 折叠后隐藏顶部图片
        EasyLog.print("mFlImg " + shown);
        // shown is true when collapsed, giving GONE; false gives VISIBLE.
        imgFrame.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        String extraValue;
        // Each image tap needs its entry from the category image response; before that it falls
        // through to the final else and nothing starts.
        if (v == gaoguaiImage && tuijian1 != null) {
            intent = new Intent(getAttachActivity(), VideoListActivity.class);
            intent.putExtra("title", tuijian1.getName());
            extraValue = tuijian1.getCategoryId();
        } else if (v == qiyeImage && tuijian2 != null) {
            intent = new Intent(getAttachActivity(), VideoListActivity.class);
            intent.putExtra("title", tuijian2.getName());
            extraValue = tuijian2.getCategoryId();
        } else if (v == langmanImage && tuijian3 != null) {
            intent = new Intent(getAttachActivity(), VideoListActivity.class);
            intent.putExtra("title", tuijian3.getName());
            extraValue = tuijian3.getCategoryId();
        } else if (v == searchImage) {
            intent = new Intent(getAttachActivity(), SearchActivity.class);
            // Index of the message the marquee is currently showing.
            int position = marqueeView.getPosition();
            // The search screen is seeded with whatever message the marquee is showing at the
            // moment of the tap, or with nothing before the marquee has any.
            extraValue = marqueeView.getMessages().isEmpty() ? "" : marqueeView.getMessages().get(position).toString();
            intent.putExtra("name", extraValue);
        } else {
            return;
        }
        // Image taps pass the category id under "id"; the search tap has already put its text
        // under "name".
        if (v!=searchImage) {
            intent.putExtra("id", extraValue);
        }
        startActivity(intent);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping runs only while the fragment is started, paired with stopFlipping in onStop.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }
}

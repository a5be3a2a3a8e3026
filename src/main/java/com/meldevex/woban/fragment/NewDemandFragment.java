/*
 * Shows the demand categories as a two-column grid of rows, each row followed by a placeholder for
 * its second-level categories. The view reads demand types cached in LoginPreferences, keeps only
 * those whose isUsed is "1" (switching to Korean names when the language starts with "ko"), and
 * posts NewDemandReloadRunnable to the UI thread. buildMenuRows builds the rows from demands and
 * records them in foldLayouts. requestData asks ServerApi for user info through
 * NewDemandLoadCallback; onResume repeats it while MainActivity shows this fragment, re-reading
 * the cache first after setNeedReload. The static helpers lay out second-level types three per row
 * and compute that area's height at 30dp per row.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.woban.R;
import com.meldevex.woban.activity.MainActivity;
import com.meldevex.woban.model.DemandType;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestState;
import com.meldevex.woban.util.DensityUtils;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ServerApi;
import com.meldevex.woban.widget.FoldLayout;
import com.meldevex.woban.widget.ImageTextButton;
import com.meldevex.woban.widget.LoadingView;
import com.meldevex.woban.widget.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewDemandFragment extends BaseFragment {

    /**
     * Set only when the host is a MainActivity; while null, onResume does nothing.
     */
    private MainActivity mainActivity;
    /**
     * One options object shared by every menu button image, built once in onCreate.
     */
    private DisplayImageOptions imageOptions;

    private TitleView titleView;
    private RelativeLayout menuLayout;

    // 选中的菜单位置
    FoldState rowPosition = null;

    /**
     * Rows appended by buildMenuRows, plus the trailing margin view; its size gives each new row's
     * id and its row index in FoldState, and it is emptied only when the view is created.
     */
    ArrayList foldLayouts;

    // 需求类别
    List demands;
    LoadingView loadingView;

    /**
     * Raised through setNeedReload; onResume clears it and re-reads the cache, but only when
     * demands already holds items.
     */
    boolean needReload;

    Intent userCenterIntent;

    static void setNeedReload(NewDemandFragment fragment) {
        fragment.needReload = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loading, empty-URI and failure states all show the same placeholder; images are cached
        // in memory and on disk, and EXIF orientation is honored.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.ic_loading_rect);
        builder.showImageForEmptyUri(R.drawable.ic_loading_rect);
        builder.showImageOnFail(R.drawable.ic_loading_rect);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        imageOptions = builder.bitmapConfig(Bitmap.Config.ARGB_8888).build();

        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_demand, container, false);

        loadingView = (LoadingView) view.findViewById(R.id.mLoadingView);

        titleView = (TitleView) view.findViewById(R.id.mTitleView);
        titleView.setTitle(ResourceUtils.getString(context, R.string.com_ninshuowoban));
        titleView.setLeftButton(R.drawable.ic_user_selector, new UserCenterClickListener2(this));

        menuLayout = (RelativeLayout) view.findViewById(R.id.rlMenus);

        // A fresh list for each created view; buildMenuRows appends to it and reads the last entry
        // for the BELOW rule.
        foldLayouts = new ArrayList();

        // 读取需求种类缓存
        loadCachedDemands();

        return view;
    }

    static void reloadData(NewDemandFragment fragment) {
        fragment.requestData(false);
    }

    /**
     * When justUpdate is false the spinner is shown first; the flag travels to
     * NewDemandLoadCallback as the callback tag. If ServerApi reports NO_NET, the spinner is
     * hidden at once.
     */
    final void requestData(boolean justUpdate) {
        if (!justUpdate) {
            loadingView.showLoading();
        }

        String userKey = LoginPreferences.getInstance(context).loadUserProfile().userKey;
        String userId = LoginPreferences.getInstance(context).loadUserProfile().userId;
        RequestCallback callback = new NewDemandLoadCallback(this, activity.getApplicationContext(), "NewDemandFragment_initData");
        callback.setTag(justUpdate);
        RequestState resStatus = ServerApi.getUserInfo(getActivity(), userKey, userId, callback);
        if (RequestState.NO_NET.equals(resStatus)) {
            loadingView.hide();
        }
    }

    // 读取缓存中的需求种类
    final void loadCachedDemands() {
        String demandTypes = LoginPreferences.getInstance(context).loadDemandTypes(context);
        try {
            String lang = ResourceUtils.getLanguage();

            // The cached string goes through parseItem and then parseList; a null result leaves
            // demands null, skips the filter, and the menu is not rebuilt.
            demands = DemandType.parseList(DemandType.parseItem(demandTypes));
            List newDemands = new ArrayList();
            if (demands != null) {
                for (int i = 0; i < demands.size(); i++) {
                    DemandType model = (DemandType) demands.get(i);
                    // The language is lowercased with the English locale before the prefix test,
                    // so "KO" also switches the name and brief to their Korean fields.
                    if (!TextUtils.isEmpty(lang)) {
                        if (lang.toLowerCase(Locale.ENGLISH).startsWith("ko")) {
                            model.setDemandName(model.getDemandNameKo());
                            model.setDemandTypeBrief(model.getDemandTypeBriefKo());
                        }
                    }
                    // Only items whose isUsed is exactly "1" are kept; for example, five cached
                    // types with "1", "0", "1", null, "1" leave three.
                    if (null != model && null != model.getIsUsed() && model.getIsUsed().equals("1")) {
                        newDemands.add(model);
                    }
                }

                demands = newDemands;
            }

            // The rebuild is posted only when at least one type is in use; with none, the existing
            // rows stay as they are.
            if (demands != null && demands.size() > 0) {
                // 重建菜单
                activity.runOnUiThread(new NewDemandReloadRunnable(this));
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a bad cache never throws out of
            // onCreateView or onResume.
            e.printStackTrace();
        }
    }

    /**
     * Shared by every menu button that has an item; the button's NewDemandItemTag carries its
     * FoldState (row, column) and its DemandType.
     */
    private View.OnClickListener onMenuClickListener = new NewDemandItemClickListener(this);

    /**
     * Shared by every second-level TextView made in fillSecondTypes, whose tag is its DemandType.
     */
    View.OnClickListener onItemClickListener = new NewDemandEditClickListener(this);

    // 构建菜单行
    public final void buildMenuRows() {
        if (demands == null) {
            return;
        }

        menuLayout.removeAllViews();
        for (int i = 1; i <= demands.size(); i++) {
            if (i % 2 == 0) {
                continue;
            }

            DemandType item1 = (DemandType) demands.get(i - 1);

            // 第二个可能没有
            DemandType item2 = null;
            if (i < demands.size()) {
                item2 = (DemandType) demands.get(i);
            }

            // 行布局参数
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            // 排在上一行的下方
            if (foldLayouts.size() > 0) {
                // Each row sits below the last entry in foldLayouts, and the first row is pinned
                // to the top.
                params.addRule(RelativeLayout.BELOW, ((FoldLayout) foldLayouts.get(foldLayouts.size() - 1)).getId());
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }

            // 添加行项目
            FoldLayout rowLayout = (FoldLayout) View.inflate(getActivity(), R.layout.item_types_row, null);
            // The id is the list size plus one, so the rows of a first build get ids 1, 2, 3… for
            // the BELOW rules.
            rowLayout.setId(foldLayouts.size() + 1);
            rowLayout.setLayoutParams(params);

            // 第一列按钮
            ImageTextButton btn1 = (ImageTextButton) rowLayout.findViewById(R.id.btnMenu1);
            btn1.setText(item1.getDemandName());
            ImageLoader.getInstance().displayImage(item1.getDemandImg(), btn1.getImageView(), imageOptions);
            // 记录所在行和第一列
            btn1.setTag(new NewDemandItemTag(this, new FoldState(this, foldLayouts.size(), 0), item1));

            ImageTextButton btn2 = (ImageTextButton) rowLayout.findViewById(R.id.btnMenu2);
            if (null != item2) {
                btn2.setText(item2.getDemandName());
                ImageLoader.getInstance().displayImage(item2.getDemandImg(), btn2.getImageView(), imageOptions);
                // 记录所在行和第二列
                btn2.setTag(new NewDemandItemTag(this, new FoldState(this, foldLayouts.size(), 1), item2));
            } else {
                // INVISIBLE keeps the empty slot's space, which GONE would not; this button gets
                // no tag and no listener.
                btn2.setVisibility(View.INVISIBLE);
            }

            // 添加点击监听器
            btn1.setOnClickListener(onMenuClickListener);
            if (null != item2) {
                btn2.setOnClickListener(onMenuClickListener);
            }

            // 添加行布局
            menuLayout.addView(rowLayout);
            foldLayouts.add(rowLayout);

            // 创建下一行的占位容器
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params2.addRule(RelativeLayout.BELOW, rowLayout.getId());

            View secondRow = View.inflate(getActivity(), R.layout.view_second_types, null);
            secondRow.setLayoutParams(params2);
            menuLayout.addView(secondRow);

            // 行布局的 tag 为占位容器
            rowLayout.setTag(secondRow);

            // 最后一行去掉下边框，并在下方添加 margin 占位容器
            if (demands.size() == i || demands.size() - 1 == i) {
                btn1.setBackgroundResource(R.drawable.style_new_demand_border_left_no_bottom);
                btn2.setBackgroundResource(R.drawable.style_new_demand_border_right_no_bottom);

                // The margin view stretches from below the last row down to the parent's bottom
                // edge.
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params3.addRule(RelativeLayout.BELOW, rowLayout.getId());
                params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // 创建 margin 占位容器
                View rowMargin = new FoldLayout(getActivity());
                rowMargin.setLayoutParams(params3);
                rowMargin.setBackgroundResource(R.color.com_white);
                menuLayout.addView(rowMargin);

                // 主布局容器 menuLayout 的 tag 为 margin 占位容器
                menuLayout.setTag(rowMargin);
                // Stored both as menuLayout's tag and as the final entry of foldLayouts.
                foldLayouts.add(rowMargin);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With cached demands, a silent update is requested, after a cache re-read if one is
        // flagged; with none, a full load shows the spinner.
        if (null != mainActivity && mainActivity.isCurrentFragment(this)) {
            boolean justUpdate = false;
            if (null != demands && demands.size() != 0) {
                justUpdate = true;
                if (needReload) {
                    needReload = false;
                    loadCachedDemands();
                }
            } else {
                justUpdate = false;
            }
            requestData(justUpdate);
        }
    }

    // 按每行三个填充二级类别
    static void fillSecondTypes(NewDemandFragment fragment, LinearLayout layout, List list) {
        if (layout != null && list != null && list.size() > 0) {
            layout.removeAllViews();
            int rowCount;
            // Integer ceiling of size / 3: 6 gives 2 and 7 gives 3.
            if (list.size() % 3 == 0) {
                rowCount = list.size() / 3;
            } else {
                rowCount = list.size() / 3 + 1;
            }
            for (int row = 0; row < rowCount; row++) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        DensityUtils.dip2px(fragment.getActivity(), 30.0F));
                LinearLayout rowLayout = new LinearLayout(fragment.getActivity());
                rowLayout.setLayoutParams(params);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setGravity(Gravity.CENTER_VERTICAL);
                for (int col = 0; col < 3; col++) {
                    int index = row * 3 + col;
                    if (index < list.size()) {
                        DemandType type = (DemandType) list.get(index);
                        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                        TextView textView = new TextView(fragment.context);
                        textView.setLayoutParams(itemParams);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(12.0F);
                        // The same white ColorStateList is read for every cell and applied only
                        // when it is non-null.
                        ColorStateList colorStateList = fragment.context.getResources().getColorStateList(R.color.com_white);
                        if (colorStateList != null) {
                            textView.setTextColor(colorStateList);
                        }
                        textView.setText(type.getDemandName());
                        textView.setOnClickListener(fragment.onItemClickListener);
                        textView.setTag(type);
                        rowLayout.addView(textView);
                    } else if (index < rowCount * 3) {
                        // 不足三个时用不可见的占位项补齐
                        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                        TextView textView = new TextView(fragment.context);
                        textView.setLayoutParams(itemParams);
                        textView.setVisibility(View.INVISIBLE);
                        rowLayout.addView(textView);
                    }
                }
                layout.addView(rowLayout);
                layout.invalidate();
            }
        }
    }

    // 二级类别区域的高度，每行 30dp
    static int getSecondTypesHeight(NewDemandFragment fragment, List list) {
        // Uses the same ceiling as fillSecondTypes; for example, four types give two rows, or 60dp
        // converted to px. An empty list gives 0, and a null list throws NullPointerException.
        int rowCount = list.size() % 3 == 0 ? list.size() / 3 : list.size() / 3 + 1;
        return DensityUtils.dip2px(fragment.context, rowCount * 30);
    }
}

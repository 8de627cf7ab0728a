/*
 * Shows a three-column grid of shortcut tools under a title bar. onCreate sets the layout, binds
 * the fields and then creates a ToolPresenter. The presenter calls initTitleBar at once and calls
 * initDataList after its model loads the list, so both callbacks rely on the bound fields already
 * being set.
 */
package com.daldevia.ui.tool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldevia.R;
import com.daldevia.adapter.ToolAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.ShortcutIndexBean;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.TitleBar;

public class ToolActivity extends BaseActivity implements ToolContract.View {
    @BindView(R.id.tb_tool_title)
    TitleBar tbToolTitle;
    @BindView(R.id.rv_tool_content)
    RecyclerView rvToolContent;
    @BindColor(R.color.common_black)
    int common_black;
    @BindString(R.string.tool_kit)
    String tool_kit;
    ToolPresenter toolPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must come before init, which uses those views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The layout manager is set before the presenter starts, so the grid is ready when
        // initDataList attaches the adapter.
        initView();
        toolPresenter = new ToolPresenter(this);
        toolPresenter.start();

    }

    private void initView() {
        rvToolContent.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void initTitleBar() {
        tbToolTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbToolTitle.setTitle(tool_kit);
        tbToolTitle.setTitleSize(13);
        tbToolTitle.setTitleColor(common_black);
        tbToolTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
    }

    @Override
    public void initDataList(ShortcutIndexBean shortcutIndexBean) {
        // Each call builds a new adapter that replaces any previous one. Tapping an item only
        // shows a short toast with its position.
        ToolAdapter toolAdapter = new ToolAdapter(shortcutIndexBean.data.shortcutlist, this);
        rvToolContent.setAdapter(toolAdapter);
        toolAdapter.setOnItemClickListener(new ToolAdapter.onItemClickListener() {
            @Override
            public void onItemClick(android.view.View view, int position) {
                ToastUtil.showShort("点击了"+position);
            }
        });
    }
}

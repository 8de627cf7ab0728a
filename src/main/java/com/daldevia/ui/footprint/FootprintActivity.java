/*
 * Shows a merchant's footprint list after a sign-in attempt. onCreate inflates the layout, binds
 * fields, reads the mchid and code extras, creates the presenter, sets the status text from code
 * and starts an animated sign tag. It then asks the presenter to start, which calls back into
 * initTitleBar, and to load the first page. The presenter later calls initFootprint with the
 * parsed result, which puts it in the list.
 */
package com.daldevia.ui.footprint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daldevia.R;
import com.daldevia.adapter.FootprintAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.Footprint;
import com.daldevia.widget.TitleBar;

import java.util.List;

public class FootprintActivity extends BaseActivity<FootprintContract.Presenter> implements FootprintContract.View {
    @BindView(R.id.tb_footprint_title)
    TitleBar tbFootprintTitle;
    @BindView(R.id.lv_footprint_content)
    ListView lvFootprintContent;
    @BindString(R.string.footprint)
    String footprint;
    @BindColor(R.color.common_black)
    int common_black;
    @BindView(R.id.tv_footprint_title)
    TextView tvFootprintTitle;
    @BindView(R.id.iv_sign_tag)
    ImageView ivSignTag;

    private String mchid;
    private List<Integer> mData;
    private FootprintAdapter footprintAdapter;
    private int code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mchid=intent.getStringExtra("mchid");
        // Code is 0 when the extra is absent, so a missing code shows the sign-in-succeeded text.
        // 7001 shows the already-signed text, and any other value keeps the layout's own text.
        code = intent.getIntExtra("code", 0);
        mPresenter = new FootprintPresenter(this);
        if (code == 0) {
            tvFootprintTitle.setText(R.string.sign_in_succeed);
        } else if (code == 7001) {
            tvFootprintTitle.setText(R.string.already_sign);
        }
        Glide.with(this).load(R.drawable.sign_tag).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivSignTag);
        mPresenter.start();
        // Requests page 1 with 15 items per page, after start has already set up the title bar.
        mPresenter.initFootprint(mchid,1, 15);
    }

    @Override
    public void initTitleBar() {
        tbFootprintTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbFootprintTitle.setTitle(footprint);
        tbFootprintTitle.setTitleSize(13);
        tbFootprintTitle.setTitleColor(common_black);
        tbFootprintTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initFootprint(Footprint data) {
        // Each call builds a new adapter from data.data's track record list, so a later load
        // replaces the shown rows rather than appending to them.
        footprintAdapter = new FootprintAdapter(data.data.getTrackrecordlist(),FootprintActivity.this);
        lvFootprintContent.setAdapter(footprintAdapter);

    }
}

/*
 * Lists countries as groups with their cities as children, and highlights the city whose id is
 * stored under "city" in ACache. onCreate creates the presenter and asks it for the countries. The
 * answer arrives in initCountries, which refills the list the adapter was built on and then
 * expands every group. A tap on a city marks it, sets the result and finishes.
 */
package com.daldevia.ui.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.daldevia.R;
import com.daldevia.adapter.CityAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.Countries;
import com.daldevia.util.ACache;
import com.daldevia.util.CheckCode;
import com.daldevia.widget.TitleBar;

import java.util.ArrayList;

/**
 * City picker: the countries with their cities, from the network or, when that fails, from the
 * cache CityPresenter keeps. The current city (ACache "city") is highlighted. Picking a city
 * returns result code 2 with "cityID" and "cityCode", which HomeFragment reads for request 1.
 */
public class CityActivity extends BaseActivity<CityContract.Presenter> implements CityContract.View {
    public static final int RESULT_CITY = 2;

    TitleBar tbCityTitle;
    ExpandableListView elvCityContent;

    /**
     * Given to CityAdapter at creation and afterwards only cleared and refilled, never reassigned.
     */
    private ArrayList<Countries.Country> countrylist;
    private CityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        tbCityTitle = (TitleBar) findViewById(R.id.tb_city_title);
        elvCityContent = (ExpandableListView) findViewById(R.id.elv_city_content);
        initTitleBar();

        countrylist = new ArrayList<>();
        cityAdapter = new CityAdapter(countrylist, this);
        elvCityContent.setAdapter(cityAdapter);
        // Countries are headings only; a tap on one does not fold its cities away.
        elvCityContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        elvCityContent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                cityAdapter.setSelectedGroupIndex(groupPosition);
                cityAdapter.setSelectedChildIndex(childPosition);
                cityAdapter.notifyDataSetChanged();
                // The group and child positions index straight into countrylist and its city
                // lists, the same list the adapter was built on.
                Countries.City city = countrylist.get(groupPosition).getCitylist().get(childPosition);
                Intent intent = new Intent();
                // The id is sent as text, the same form in which initCountries compares it with
                // the cached "city".
                intent.putExtra("cityID", String.valueOf(city.getCityid()));
                intent.putExtra("cityCode", city.getCode());
                setResult(RESULT_CITY, intent);
                finish();
                return true;
            }
        });

        // The presenter must exist before initCountries is asked for; its answer comes back to
        // this view's initCountries.
        mPresenter = new CityPresenter(this);
        mPresenter.start();
        mPresenter.initCountries();
    }

    private void initTitleBar() {
        tbCityTitle.setBackgroundColor(getResources().getColor(R.color.common_white));
        tbCityTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbCityTitle.setTitle(R.string.select_city);
        tbCityTitle.setTitleSize(13f);
        tbCityTitle.setTitleColor(getResources().getColor(R.color.common_black));
        tbCityTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initCountries(Countries countries) {
        // If CheckCode rejects the code, or the reply has no country list, the list already shown
        // stays as it is.
        if (!CheckCode.isCheckCode(this, countries.code) || countries.data.getCountrylist() == null) {
            return;
        }
        countrylist.clear();
        countrylist.addAll(countries.data.getCountrylist());
        // Highlights the city the app currently shows.
        String currentCity = ACache.get(this).getAsString("city");
        for (int i = 0; i < countrylist.size(); i++) {
            ArrayList<Countries.City> citylist = countrylist.get(i).getCitylist();
            // The null check skips countries that have no city list.
            for (int j = 0; citylist != null && j < citylist.size(); j++) {
                if (String.valueOf(citylist.get(j).getCityid()).equals(currentCity)) {
                    cityAdapter.setSelectedGroupIndex(i);
                    cityAdapter.setSelectedChildIndex(j);
                }
            }
        }
        cityAdapter.notifyDataSetChanged();
        // Groups are expanded after the data change is posted. Because group clicks are consumed,
        // they then stay open.
        for (int i = 0; i < countrylist.size(); i++) {
            elvCityContent.expandGroup(i);
        }
    }
}

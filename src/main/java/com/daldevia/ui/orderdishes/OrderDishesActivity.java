/*
 * Shows a merchant's menu as a category list beside a sticky-header dish list, keeps a per-dish
 * cart both in memory and in the local shopping-cart store, and passes the selection on to
 * payment. onCreate reads the merchant id, asks the presenter for rates and menu, and loads the
 * saved cart rows. initOrderDishesContent flattens the categories into dataList, builds the
 * adapters and copies saved quantities into selectedList and groupSelect. add, remove and
 * clearCart edit those two maps and the store, then update recomputes the badge, the totals and
 * the discount line and refreshes the adapters. update divides by yhRate, so initRate must have
 * set it before update runs.
 */
package com.daldevia.ui.orderdishes;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daldevia.R;
import com.daldevia.adapter.GoodsAdapter;
import com.daldevia.adapter.ShoppingCartAdapter;
import com.daldevia.adapter.TypeAdapter;
import com.daldevia.app.NyApplication;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.OrderDishesItem;
import com.daldevia.data.bean.Rate;
import com.daldevia.data.bean.SingleItemMenu;
import com.daldevia.data.db.DatabaseHelper;
import com.daldevia.data.db.DbUserManager;
import com.daldevia.data.db.dbbean.ShoppingCarGoods;
import com.daldevia.ui.pay.PayActivity;
import com.daldevia.util.PriceUtil;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.RecycleViewDivider;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.bottomsheet.BottomSheetLayout;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class OrderDishesActivity extends BaseActivity<OrderDishesContract.Presenter> implements OrderDishesContract.View ,View.OnClickListener {
	@BindView(R.id.rv_order_dishes_type)
	RecyclerView rvOrderDishesType;
	@BindView(R.id.slv_dish_desc)
	StickyListHeadersListView slvDishDesc;
	@BindView(R.id.bottomSheetLayout)
	BottomSheetLayout bottomSheetLayout;
	@BindView(R.id.iv_cart)
	ImageView ivCart;
	@BindView(R.id.tv_dish_type_count)
	TextView tvDishTypeCount;
	@BindView(R.id.tv_dish_price)
	TextView tvDishPrice;
	@BindView(R.id.tv_submit)
	TextView tvSubmit;
	@BindView(R.id.bottom)
	LinearLayout bottom;
	@BindView(R.id.containerLayout)
	ViewGroup containerLayout;
	@BindView(R.id.tv_dish_local_price)
	TextView tvDishLocalPrice;
	@BindView(R.id.tv_order_dishes_cheap)
	TextView tvOrderDishesCheap;
	//菜单数据
	private GoodsAdapter myAdapter;
	/**
	 * Every dish of every category, flattened in category order; indexes here equal row positions
	 * in slvDishDesc, which onScroll and getSelectedPosition rely on.
	 */
	private ArrayList<OrderDishesItem> dataList;
	private ArrayList<SingleItemMenu.Cat> typeList;
	private TypeAdapter typeAdapter;
	private String priceTag,localPriceTag;
	@BindColor(R.color.common_black) public int common_black;
	@BindColor(R.color.line) public int line;
	@BindView(R.id.merchant_information_titlebar)
	TitleBar merchantInformationTitlebar;
	private NumberFormat nf;
	//点餐悬浮窗数据
	private ShoppingCartAdapter shoppingCartAdapter;
	/**
	 * Dishes in the cart keyed by item id as an int; entries restored in initOrderDishesContent
	 * are the same objects held in dataList, so a count change shows in both.
	 */
	private SparseArray<OrderDishesItem> selectedList;
	/**
	 * Total quantity selected per category id; SparseIntArray returns 0 for a missing key, so an
	 * absent category reads as nothing selected.
	 */
	private SparseIntArray groupSelect;
	/**
	 * Saved cart rows for this merchant, read in onCreate and again in every onResume.
	 */
	private List<ShoppingCarGoods> queryShoppingCarGoodses;
	//购物车商店id
	private String mchid,mchname;
	DatabaseHelper mOpenHelper;
	private View bottomSheet;
	private RecyclerView rv_shopping_cart;
	@BindView(R.id.iv_loading_airport)
	ImageView iv_loading_airport;
	@BindView(R.id.fl_loading)
	FrameLayout flLoading;
	/**
	 * Divisors set by initRate; yhRate converts the local total into the figure the discount line
	 * is measured against.
	 */
	private BigDecimal nyRate;
	private BigDecimal yhRate;
	@BindString(R.string.rmb_tag) String rmb_tag;
	@BindColor(R.color.common_white) public int common_white;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_dishes);
		ButterKnife.bind(this);
		// Shared helper taken from the application object; only query uses it.
		mOpenHelper = ((NyApplication) getApplication()).getmOpenHelper();
		// mchid has to be numeric text, because the later Long.parseLong calls throw on null or
		// non-digit input.
		mchid = getIntent().getStringExtra("mchid");
		Glide.with(this).load(R.drawable.icon_airport_loading).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading_airport);
		nf = NumberFormat.getCurrencyInstance();
		nf.setMaximumFractionDigits(2);
		mPresenter = new OrderDishesPresenter(this);
		mPresenter.initRate(mchid+"");
		mPresenter.initOrderDishesContent(mchid);
		DbUserManager dbManager =DbUserManager.initDatabase(this);
		// Read here so initOrderDishesContent can apply the saved quantities once the menu
		// arrives.
		queryShoppingCarGoodses = dbManager.queryShoppingCarGoodsByMchid(Long.parseLong(mchid));

	}
	@Override
		protected void onResume() {
			super.onResume();
		    // Reloads the saved cart each time the screen returns; when the store has no rows but
		    // selections remain in memory, every matching dish is reset to count 0, its category
		    // total is dropped, and the screen is redrawn.
		    queryShoppingCarGoodses = DbUserManager.initDatabase(this).queryShoppingCarGoodsByMchid(Long.parseLong(mchid));
		if((queryShoppingCarGoodses== null||queryShoppingCarGoodses.size()==0)
					&&(selectedList != null && selectedList.size() > 0)){
				for(int i=0;i<selectedList.size();i++){
					for (OrderDishesItem desc : dataList) {
						// Matching compares longValue because BigDecimal.equals also compares
						// scale, so 5 and 5.0 would not match.
						if (selectedList.valueAt(i).getItemid().longValue() == desc.getItemid().longValue()) {
							desc.setCount(0);
							groupSelect.delete(desc.getCatid().intValue());
						}
					}
				}
				selectedList.clear();
				update(true);
		}
	}

	/**
	 * Styles the title bar white with black 16-size title text and a back icon whose tap closes
	 * this screen.
	 */
	public void initTitleBar(String merchantName){
		merchantInformationTitlebar.setBackgroundColor(common_white);
		merchantInformationTitlebar.setLeftImageResource(R.drawable.icon_toolbar_back_red);
		merchantInformationTitlebar.setTitle(merchantName);
		merchantInformationTitlebar.setTitleSize(16);
		merchantInformationTitlebar.setTitleColor(common_black);
		merchantInformationTitlebar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	@Override public void initOrderDishesContent(final SingleItemMenu data) {
		// Only code 0 fills the screen; with any other code the lists stay empty, though the
		// loading overlay is still hidden below.
		if(data.code == 0){
			priceTag = data.data.getSymbol();
			localPriceTag = data.data.getLocalsymbol();
			SingleItemMenu.Merchant merchant = data.data.getMerchant();
			mchname = merchant.getName();
			initTitleBar(mchname);
			// Totals start at zero in their currency symbols until update first runs.
			tvDishPrice.setText(priceTag+"0");
			tvOrderDishesCheap.setText(priceTag+"0");
			tvDishLocalPrice.setText(localPriceTag + "0");

			// Fresh maps on every menu load, so a reload drops earlier in-memory selections.
			selectedList = new SparseArray<OrderDishesItem>();
			groupSelect = new SparseIntArray();


			typeList = data.data.getCatlist();
			dataList = new ArrayList<OrderDishesItem>();
			// Each dish is tagged with its category name and id here; onScroll,
			// getSelectedPosition, add and remove all read those fields later.
			for (SingleItemMenu.Cat desc: typeList) {

				ArrayList<OrderDishesItem> itemlist = desc.getItemlist();
				for (OrderDishesItem itemDesc : itemlist) {
					itemDesc.setCatName(desc.getName());
					itemDesc.setCatid(desc.getCatid());
					dataList.add(itemDesc);
				}
			}
			rvOrderDishesType.setLayoutManager(new LinearLayoutManager(this));
			typeAdapter = new TypeAdapter(this, typeList);
			rvOrderDishesType.setAdapter(typeAdapter);
			rvOrderDishesType.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,line,1));
			myAdapter = new GoodsAdapter(dataList, this, localPriceTag, priceTag);
			slvDishDesc.getWrappedList().setDivider(getResources().getDrawable(R.drawable.divider));

			slvDishDesc.setAdapter(myAdapter);
			slvDishDesc.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}
				// Keeps the category list in step with the dish list: the category of the first
				// visible dish becomes selected and scrolled into view, but only when it differs
				// from the current one, so ordinary scrolling within a category causes no redraw.
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// 列表为空时也会回调，此时没有可对应的分类
					if (firstVisibleItem < 0 || firstVisibleItem >= dataList.size()) {
						return;
					}
					OrderDishesItem item = dataList.get(firstVisibleItem);
					if (typeAdapter.selectTypeId != item.getCatid().intValue()) {
						typeAdapter.selectTypeId = item.getCatid().intValue();
						typeAdapter.notifyDataSetChanged();
						 // getSelectedGroupPosition turns the category id into its row index in
						 // typeList.
						 rvOrderDishesType.smoothScrollToPosition(getSelectedGroupPosition(item.getCatid().intValue()));
					}
				}
			});

			// Example: a saved row with goods id 12 and goods number "3" for a dish in category 5
			// sets that dish's count to 3, stores it in selectedList under 12 and adds 3 to
			// groupSelect[5]. The number is stored as text, so parseInt throws on non-numeric
			// values.
			if(queryShoppingCarGoodses != null && queryShoppingCarGoodses.size()>0) {
				//初始化，数据返回的时候，将购物车里的数据填充进来
				for (ShoppingCarGoods shoppingCarGoods : queryShoppingCarGoodses) {
					for (OrderDishesItem desc : dataList) {
						if (shoppingCarGoods.getGoodsId().longValue() == desc.getItemid().longValue()) {
							Log.e("xxx", "Count:" + Integer.parseInt(shoppingCarGoods.getGoodsNum()));
							desc.setCount(Integer.parseInt(shoppingCarGoods.getGoodsNum()));
							selectedList.append(desc.getItemid().intValue(), desc);
							groupSelect.put(desc.getCatid().intValue(), groupSelect.get(desc.getCatid().intValue()) + desc.getCount());
						}
					}
				}
				// One redraw after all rows are applied, with the dish list refreshed so the
				// restored counts appear.
				update(true);
			}
		}
		// Runs for every response code, so the loading overlay never stays over the screen after a
		// reply.
		flLoading.setVisibility(View.GONE);
	}
	/**
	 * Stores both rates as BigDecimal divisors used by the price conversions below.
	 */
	@Override public void initRate(final Rate data) {
		nyRate = data.data.getNyRate();
		yhRate = data.data.getYhRate();
	}

	/**
	 * Reads this merchant's rows from the ny_shopping_cart table by column position and rebuilds
	 * each as an OrderDishesItem keyed by item id. Columns 2 to 15 must follow this order: count,
	 * price, original price, original local price, local price, item id, category id, category
	 * name, sale count, score, feedback rate, image url, name, local name. new BigDecimal throws
	 * on null or non-numeric text in any of the price, score or rate columns.
	 */
	public SparseArray<OrderDishesItem> query(int mchid)
	{
		SparseArray<OrderDishesItem> carts = new SparseArray<OrderDishesItem>();
		SQLiteDatabase database = mOpenHelper.getReadableDatabase();
		String sql = "select * from ny_shopping_cart where mchid = ?";
		Cursor cursor = database.rawQuery(sql, new String[]
				{ mchid + "" });
		while (cursor.moveToNext())
		{
			cursor.getInt(1);
			int count = cursor.getInt(2);
			BigDecimal price = new BigDecimal(cursor.getString(3));
			BigDecimal oprice = new BigDecimal(cursor.getString(4));
			BigDecimal olocalprice = new BigDecimal(cursor.getString(5));
			BigDecimal localprice = new BigDecimal(cursor.getString(6));
			int itemId = cursor.getInt(7);
			int catId = cursor.getInt(8);
			String catName = cursor.getString(9);
			int saleCount = cursor.getInt(10);
			BigDecimal score = new BigDecimal(cursor.getString(11));
			BigDecimal feedbackRate = new BigDecimal(cursor.getString(12));
			String indexImgUrl = cursor.getString(13);
			String name = cursor.getString(14);
			String localname = cursor.getString(15);
				
			OrderDishesItem orderDishesItem = new OrderDishesItem();
			orderDishesItem.setCount(count);
			orderDishesItem.setPrice(price);
			orderDishesItem.setOprice(oprice);
			orderDishesItem.setOlocalprice(olocalprice);
			orderDishesItem.setLocalprice(localprice);
			orderDishesItem.setItemid(new BigDecimal(itemId));
			orderDishesItem.setCatid(new BigDecimal(catId));
			orderDishesItem.setCatName(catName);
			orderDishesItem.setSalecount(new BigDecimal(saleCount));
			orderDishesItem.setScore(score);
			orderDishesItem.setFeedbackrate(feedbackRate);
			orderDishesItem.setIndeximgurl(indexImgUrl);
			orderDishesItem.setName(name);
			orderDishesItem.setLocalname(localname);
			carts.append(itemId, orderDishesItem);
		}
		// Cursor and database are closed on the normal path before the map is returned.
		cursor.close();
		database.close();
		return carts;
	}


	/**
	 * Creates a new ball image per call and flies it from start_location, an [x, y] pair in the
	 * same window coordinates that getLocationInWindow gives for the cart icon.
	 */
	public void playAnimation(int[] start_location) {
		ImageView ball = new ImageView(this);
		ball.setImageResource(R.drawable.ball);
		setAnim(ball, start_location);

	}

    /**
     * 创建动画层
     */
	private ViewGroup createAnimLayout() {
		// A full-window transparent layer added to the decor view so the ball draws above every
		// other view; each call adds another such layer.
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setId(Integer.MAX_VALUE - 1);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	/**
	 * Positions the view through margins alone: leftMargin and topMargin take the x and y of
	 * location, placing it at that point of the full-window layer.
	 */
	private View addViewToAnimLayout(final ViewGroup parent, final View view,
									 int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}
	 public void setAnim(final View v, int[] startLocation) {
			containerLayout = null;
	        // The ball is added first and then given margin params, which places it at the start
	        // point.
	        containerLayout = createAnimLayout();
			containerLayout.addView(v);
	        View view = addViewToAnimLayout(containerLayout, v, startLocation);
	        int[] endLocation = new int[2];// 存储动画结束位置的X、Y坐标
	        ivCart.getLocationInWindow(endLocation);// 购物车图标的位置

	        // 计算位移
	        int endX =  0-startLocation[0]+40;// 水平方向移动到靠近左边缘处
	        int endY = endLocation[1] - startLocation[1]; // 动画位移的高度差

			TranslateAnimation translateAnimationX = new TranslateAnimation(0,  endX, 0, 0);
	        translateAnimationX.setInterpolator(new LinearInterpolator());
			translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
			translateAnimationX.setFillAfter(true);

	        // Vertical motion accelerates while horizontal motion is linear, which bends the path
	        // into a falling curve.
	        TranslateAnimation translateAnimationY = new TranslateAnimation(0,
	                0, 0, endY);
	        translateAnimationY.setInterpolator(new AccelerateInterpolator());
			translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
			translateAnimationY.setFillAfter(true);

	        // false keeps each child's own interpolator instead of sharing one across the set.
	        AnimationSet set = new AnimationSet(false);
	        // The ball is hidden in onAnimationEnd, so its end position does not need to be held.
	        set.setFillAfter(false);
	        set.addAnimation(translateAnimationY);
	        set.addAnimation(translateAnimationX);
	        set.setDuration(800);// 动画的执行时间
	        view.startAnimation(set);
	        // 动画开始时显示、结束后隐藏
	        set.setAnimationListener(new Animation.AnimationListener() {

	            @Override
	            public void onAnimationStart(Animation animation) {
					v.setVisibility(View.VISIBLE);
	            }

	            @Override
	            public void onAnimationRepeat(Animation animation) {
				}

	            @Override
	            public void onAnimationEnd(Animation animation) {
					v.setVisibility(View.GONE);
	            }
	        });

	    }

	/**
	 * Shared handler for the bottom bar, the submit button and the cart sheet's clear button,
	 * which createBottomSheetView registers.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()){
			case R.id.bottom:
				showBottomSheet();
			break;
			case R.id.tv_submit:
				// The cart goes to payment as a parcelable sparse array under "extra", together
				// with Type 1, merchant name, merchant id and local symbol; an empty cart only
				// shows a toast.
				if(selectedList != null && selectedList.size() > 0) {
					Intent intentYFpayActivity = new Intent(v.getContext(), PayActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putSparseParcelableArray("extra", selectedList);
					intentYFpayActivity.putExtras(mBundle);
					intentYFpayActivity.putExtra("Type",1);
					intentYFpayActivity.putExtra("name",mchname);
					intentYFpayActivity.putExtra("mchid",mchid);
					intentYFpayActivity.putExtra("localsymbol", localPriceTag);
					startActivity(intentYFpayActivity);
				}else {
					ToastUtil.showShort(R.string.please_add_goods);
				}
			break;
			case R.id.tv_shopping_cart_clear:
				clearCart();
			break;
		}
	}

	/**
	 * Adds one unit of a dish: raises its category total, then either inserts the dish with count
	 * 1 and creates a store row, or raises the existing entry's count and updates its row, then
	 * redraws. Example: the first add of a dish in category 5 sets groupSelect[5] and the dish
	 * count to 1; a second add makes both 2.
	 */
	public void add(final OrderDishesItem item, boolean refreshGoodList) {
		int groupCount = groupSelect.get(item.getCatid().intValue());
		// A missing category reads as 0, so both branches store groupCount + 1; append on an
		// existing key overwrites the old value.
		if (groupCount == 0) {
			groupSelect.append(item.getCatid().intValue(), 1);
		} else {
			groupSelect.append(item.getCatid().intValue(), ++groupCount);
		}
		OrderDishesItem temp = selectedList.get(item.getItemid().intValue());
		if (temp == null) {
			item.setCount(1);
			selectedList.append(item.getItemid().intValue(), item);
			// The store row keeps the price as plain text and the starting quantity as the text
			// "1".
			DbUserManager.initDatabase(this).addShoppingCarGoods(Long.parseLong(mchid), item.getName(), item.getPrice().toPlainString(), "" + 1, item.getItemid().longValue());
		} else {
			temp.setCount(temp.getCount() + 1);
			DbUserManager.initDatabase(this).updateShoppingCarGoodsByGoodsID(item.getItemid().longValue(), temp.getCount());
		}
		update(refreshGoodList);
	}


	/**
	 * Removes one unit: the category total drops by one and is deleted when it would reach zero; a
	 * dish whose count is under 2 leaves the cart and its store row is deleted, otherwise its
	 * count falls by one and the row is updated.
	 */
	public void remove(OrderDishesItem item, boolean refreshGoodList) {
		int groupCount = groupSelect.get(item.getCatid().intValue());
		// A count of 0, meaning the category is not in groupSelect, leaves the map unchanged.
		if (groupCount == 1) {
			groupSelect.delete(item.getCatid().intValue());
		} else if (groupCount > 1) {
			groupSelect.append(item.getCatid().intValue(), --groupCount);
		}

		OrderDishesItem temp = selectedList.get(item.getItemid().intValue());
		if (temp != null) {
			if (temp.getCount() < 2) {
				selectedList.remove(item.getItemid().intValue());
				DbUserManager.initDatabase(this).deleteShoppingCarGoodsByGoodsID(item.getItemid().longValue());
			} else {
				item.setCount(item.getCount() - 1);
				DbUserManager.initDatabase(this).updateShoppingCarGoodsByGoodsID(item.getItemid().longValue(), item.getCount());
			}
		}
		update(refreshGoodList);
	}



	/**
	 * Recomputes everything from selectedList alone. Example: 2 units at price 10 (local 60) plus
	 * 1 at 5.5 (local 33) give count 3, total 25.5 and local total 153.
	 */
	private void update(boolean refreshGoods) {
		int selectSize = selectedList.size();
		int totalCount = 0;
		BigDecimal totalPrice = new BigDecimal(0);
		BigDecimal localTotalPrice = new BigDecimal(0);
		for (int i = 0; i < selectSize; i++) {
			OrderDishesItem temp = selectedList.valueAt(i);
			totalCount += temp.getCount();
			BigDecimal count = new BigDecimal(temp.getCount());
			BigDecimal price = temp.getPrice();
			BigDecimal localprice = temp.getLocalprice();
			BigDecimal multiply = price.multiply(count);
			BigDecimal localmultiply = localprice.multiply(count);
			totalPrice = totalPrice.add(multiply);
			localTotalPrice = localTotalPrice.add(localmultiply);
		}
		// The count badge is hidden when the cart is empty.
		if (totalCount < 1) {
			tvDishTypeCount.setVisibility(View.GONE);
		} else {
			tvDishTypeCount.setVisibility(View.VISIBLE);
		}
		tvDishTypeCount.setText(String.valueOf(totalCount));
		// Submit is enabled and red only while at least one dish is in the cart.
		if (selectSize > 0) {
			tvSubmit.setClickable(true);
			tvSubmit.setBackgroundResource(R.color.common_red);
		} else {
			tvSubmit.setClickable(false);
			tvSubmit.setBackgroundResource(R.color.common_dark_gray);
		}
		// 去掉后面的点和零，如：22.70->22.7、22.00->22
		tvDishPrice.setText(priceTag+PriceUtil.subZeroAndDot(totalPrice));
		tvDishLocalPrice.setText(localPriceTag+PriceUtil.subZeroAndDot(localTotalPrice));
		// The discount line shows the local total divided by yhRate, rounded half-up to two
		// places, minus the total; with 153, a rate of 5.5 and total 25.5 that is 27.82 - 25.5 =
		// 2.32.
		BigDecimal bigDecimal = initYhPrice(localTotalPrice);
		BigDecimal subtract = bigDecimal.subtract(totalPrice);
		tvOrderDishesCheap.setText(priceTag+PriceUtil.subZeroAndDot(subtract));
		// The dish list refreshes only on request, while the cart sheet and category adapters
		// refresh on every call.
		if (myAdapter != null && refreshGoods) {
			myAdapter.notifyDataSetChanged();
		}
		if (shoppingCartAdapter != null) {
			shoppingCartAdapter.notifyDataSetChanged();
		}
		if (typeAdapter != null) {
			typeAdapter.notifyDataSetChanged();
		}
		// Closes the cart sheet once it becomes empty.
		if (bottomSheetLayout.isSheetShowing() && selectedList.size() < 1) {
			bottomSheetLayout.dismissSheet();
		}
	}


	/**
	 * Empties both in-memory maps, deletes every saved row for this merchant, then redraws all
	 * lists.
	 */
	public void clearCart() {
		if (selectedList != null) {
			selectedList.clear();
		}
		if (groupSelect != null) {
			groupSelect.clear();
		}
		DbUserManager.initDatabase(this).deleteShoppingCarGoodsByMchid(Long.parseLong(mchid));
		update(true);
	}

	/**
	 * Returns 0 for a dish that is not in the cart.
	 */
	public int getSelectedItemCountById(int id) {
		OrderDishesItem temp = selectedList.get(id);
		return temp == null ? 0 : temp.getCount();
	}

	/**
	 * Returns 0 for a category with nothing selected, from SparseIntArray's default.
	 */
	public int getSelectedGroupCountByTypeId(int typeId) {
		return groupSelect.get(typeId);
	}

	/**
	 * Returns the category's index in typeList, or 0 when no category matches, which points at the
	 * first row.
	 */
	public int getSelectedGroupPosition(int typeId){
		for(int i=0;i<typeList.size();i++){
			if(typeId == typeList.get(i).getCatid().intValue()){
				return i;
			}
		}
		return 0;
	}

	/**
	 * Jumps the dish list to the first dish of the tapped category.
	 */
	public void onTypeClicked(int typeId) {
		slvDishDesc.setSelection(getSelectedPosition(typeId));
	}

	/**
	 * Linear scan for the first dish of the category in dataList; returns 0, the top of the list,
	 * if none matches.
	 */
	private int getSelectedPosition(int typeId) {
		int position = 0;
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).getCatid().intValue() == typeId) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Inflated against the decor view only for layout params, without attaching it; the adapter is
	 * given selectedList itself, so the notifyDataSetChanged calls in update show cart edits in
	 * the sheet.
	 */
	private View createBottomSheetView() {
		View view = LayoutInflater.from(this).inflate(R.layout.shopping_cart_layout, (ViewGroup) getWindow()   // FrameLayout
				.getDecorView(), false);
		rv_shopping_cart = (RecyclerView) view.findViewById(R.id.rv_shopping_cart);
		rv_shopping_cart.setLayoutManager(new LinearLayoutManager(this));
		TextView clear = (TextView) view.findViewById(R.id.tv_shopping_cart_clear);
		clear.setOnClickListener(this);
		shoppingCartAdapter = new ShoppingCartAdapter(this, selectedList);
		rv_shopping_cart.setAdapter(shoppingCartAdapter);
		return view;
	}

	/**
	 * Builds the sheet once, then toggles it: an open sheet closes, and a closed one opens only
	 * when the cart has items.
	 */
	private void showBottomSheet() {
		if (bottomSheet == null) {
			bottomSheet = createBottomSheetView();
		}
		if (bottomSheetLayout.isSheetShowing()) {
			bottomSheetLayout.dismissSheet();
		} else {
			if (selectedList.size() == 0) {
				return;
			}
			bottomSheetLayout.showWithSheetView(bottomSheet);
		}
	}
	/**
	 * Divides by nyRate, rounding half-up to two places; for example 100 at a rate of 6.8 gives
	 * 14.71.
	 */
	private BigDecimal initNyPrice(BigDecimal price) {
		BigDecimal rmbPrice = price.divide(nyRate, 2, BigDecimal.ROUND_HALF_UP);
		return rmbPrice;
	}
	/**
	 * Same rounding with yhRate; update uses it for the discount line, and a zero rate makes
	 * divide throw ArithmeticException.
	 */
	private BigDecimal initYhPrice(BigDecimal price) {
		BigDecimal rmbPrice = price.divide(yhRate, 2, BigDecimal.ROUND_HALF_UP);
		return rmbPrice;
	}
}

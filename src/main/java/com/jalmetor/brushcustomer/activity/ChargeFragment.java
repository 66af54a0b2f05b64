/*
 * Shows the data-recharge screen: a balance, a chosen amount and price, a wheel popup for picking
 * another pair, and a pay button. onResume calls loadData, which runs PriceListTask for the stored
 * user id with a ChargeListLoadCallback; fillData then shows the remainder and, if the current
 * selection is not in the returned list, takes the first item as the selection. The selection can
 * change in two ways: the wheel records a pending pair that the confirm button commits, or
 * ChargeListActivity returns a pair through onActivityResult. The pay button forwards the
 * committed pair to ChargePayActivity.
 */
package com.jalmetor.brushcustomer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.RechargeItem;
import com.jalmetor.brushcustomer.model.RechargeList;
import com.jalmetor.brushcustomer.pickview.AbstractWheel;
import com.jalmetor.brushcustomer.task.PriceListTask;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.view.HeadBar;

import java.util.ArrayList;

/**
 * 充流量
 * 
 *
 */
@SuppressLint("ValidFragment")
public class ChargeFragment extends ImageLoadingFragment implements View.OnClickListener {
	
	/** 充流量列表数据类 */
	public static RechargeList rechargeData;
	/** 选择充值面额 */
	private RelativeLayout priceLayout;
	/** 选择充值流量 */
	private RelativeLayout numberLayout;
	/** 马上支付 */
	private TextView payText;
	/** 标题栏 */
	private HeadBar headBar;
	/** 充值流量数额 */
	private TextView amountText;
	/**
	 * These show the committed selection; onClick and onActivityResult update them together with
	 * selectedNum and selectedPrice.
	 */
	private TextView numberText;
	private TextView priceText;
	/** 充值列表PopWindow */
	private LinearLayout popupLayout;
	/** 动画对象 */
	private View layoutTopView, layoutMidView, layoutLowView, layoutBottomView;
	/**
	 * Each band of the screen gets one set, and startAnimations rebuilds all three every time it
	 * runs, so each visit to the tab replays the fade-in.
	 */
	private AnimationSet topAnimation, middleAnimation, bottomAnimation;
	/** 选择面额wheel */
	private AbstractWheel wheelView;
	/**
	 * setWheelPosition rebuilds this adapter over rechargeItems each time it is called.
	 */
	private ChargeAmountAdapter wheelAdapter;
	private TextView confirmText;
	/**
	 * Starts as an empty list in onCreateView; setWheelPosition takes both its adapter contents
	 * and its default index from this list.
	 */
	ArrayList<RechargeItem> rechargeItems;
	/** 用户ID */
	private String userId;
	/** 选择好的数量 */
	private String selectedNum;
	/** 选择好的价格 */
	private String selectedPrice;
	/**
	 * This is the pair under the wheel before confirmation. WheelScrollListener and
	 * setWheelPosition write it, and only the confirm button copies it into selectedNum and
	 * selectedPrice.
	 */
	String pendingNum;
	String pendingPrice;
	boolean firstLoad = true;
	/**
	 * This is the context passed at construction. It is used for preferences, animation loading,
	 * the wheel adapter and intents.
	 */
	Context context;

	/**
	 * 构造函数
	 */
	public ChargeFragment(Context context, int index) {
		super();
		this.context = context;
		// The user id is read here and again in every loadData call, so a login after construction
		// is picked up on the next load.
		this.userId = AppPreferences.getUid(this.context);
	}

	/**
	 * 初始化ui控件
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		// 标题栏右侧按钮查询记录
		headBar = (HeadBar) view.findViewById(R.id.title_tip);
		// ChargeRecordListener opens the recharge record screen from the title bar's right button.
		headBar.setOnRightButtonClickListener(new ChargeRecordListener(ChargeFragment.this));
		// 充值总数
		amountText = (TextView) view.findViewById(R.id.charge_amount);
		// 充值流量
		numberLayout = (RelativeLayout) view.findViewById(R.id.charge_rl_number);
		priceLayout = (RelativeLayout) view.findViewById(R.id.charge_rl_money);
		// Both rows and the pay and confirm buttons all go through this fragment's onClick, which
		// switches on the view id.
		numberLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		numberText = (TextView) view.findViewById(R.id.charge_tv_number);
		priceText = (TextView) view.findViewById(R.id.charge_tv_money);
		// 马上支付
		payText = (TextView) view.findViewById(R.id.charge_button);
		payText.setOnClickListener(this);
		// 动画view
		layoutTopView = view.findViewById(R.id.charge_top);
		layoutMidView = view.findViewById(R.id.charge_mid_01);
		layoutLowView = view.findViewById(R.id.charge_mid_02);
		layoutBottomView = view.findViewById(R.id.charge_bot);
		// 充流量popup框
		popupLayout = (LinearLayout) view.findViewById(R.id.charge_popup_layout);
		wheelView = (AbstractWheel) view.findViewById(R.id.charge_popup_wheel);
		// Each wheel move only stores a pending pair; the selection on screen changes only when
		// the confirm button is pressed.
		wheelView.addChangingListener(new WheelScrollListener(this));
		confirmText = (TextView) view.findViewById(R.id.charge_confirm_btn);
		confirmText.setOnClickListener(this);
		// 开始动画
		startAnimations();
	}

	/**
	 * 填充充值记录数据
	 * 
	 * @param rechargeList
	 */
	void fillData(RechargeList rechargeList) {
		// 设置充值数据
		if (rechargeList != null) {
			// The remainder is shown only when present; a null value keeps the previous text.
			if (rechargeList.getRemainderSsb() != null) {
				amountText.setText(rechargeList.getRemainderSsb() + "");
			}
			if (rechargeList.getRecharges() != null && !rechargeList.getRecharges().isEmpty()) {
				// The first item is used only when the current pair is not found, so an earlier
				// choice survives a reload. For example, with items 100/10 and 500/45 and a
				// selection of 500/45, index 1 is found and nothing changes. With no selection
				// yet, the index is -1 and 100/10 becomes the selection.
				if (rechargeList.getRecharges().get(0) != null && indexOfSelection(rechargeList.getRecharges()) < 0) {
					if (rechargeList.getRecharges().get(0).getSsb() != null) {
						selectedNum = rechargeList.getRecharges().get(0).getSsb();
						numberText.setText(rechargeList.getRecharges().get(0).getSsb() + "");
					}
					if (rechargeList.getRecharges().get(0).getPrice() != null) {
						selectedPrice = rechargeList.getRecharges().get(0).getPrice();
						priceText.setText(rechargeList.getRecharges().get(0).getPrice() + "");
					}
				}
			}
		}

	}

	/**
	 * 当前选择的面额在充值列表中的位置，不在列表中为-1
	 */
	private int indexOfSelection(ArrayList<RechargeItem> recharges) {
		// This is a linear scan that needs both price and ssb to match. A null selection never
		// matches, because equals(null) returns false.
		for (int i = 0; i < recharges.size(); i++) {
			if (recharges.get(i).getPrice().equals(selectedPrice) && recharges.get(i).getSsb().equals(selectedNum)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 依当前选择的面额设置wheel位置
	 */
	final void setWheelPosition() {
		// 设置adapter
		wheelAdapter = new ChargeAmountAdapter(ChargeFragment.this, context, rechargeItems);
		wheelView.setViewAdapter(wheelAdapter);

		// 设置默认选择面额
		int rechargeIndex = rechargeItems != null ? rechargeItems.size() / 2 : 0;
		int selectedIndex = indexOfSelection(rechargeItems);
		if (selectedIndex >= 0) {
			rechargeIndex = selectedIndex;
		}
		wheelView.setCurrentItem(rechargeIndex);
		// The pending values are seeded from the item shown, so pressing confirm without scrolling
		// commits that item; with an empty list they keep their old values.
		if (!rechargeItems.isEmpty()) {
			pendingNum = rechargeItems.get(rechargeIndex).getSsb();
			pendingPrice = rechargeItems.get(rechargeIndex).getPrice();
		}
	}

	/**
	 * 启动动画
	 */
	public void startAnimations() {

		// 获取动画加载器
		// 面额区域动画
		topAnimation = new AnimationSet(true);
		// Within each set, the fade-only part starts later than the grow-in part: 100, 150 and 200
		// ms. The middle and bottom sets are also offset by 50 and 100 ms, so the bands appear
		// from top to bottom.
		Animation topLabel = AnimationUtils.loadAnimation(context, R.anim.alpha_in_bigger);
		Animation topEtc = AnimationUtils.loadAnimation(context, R.anim.alpha_in_only);
		topEtc.setStartOffset(100);
		topAnimation.addAnimation(topLabel);
		topAnimation.addAnimation(topEtc);
		// One set instance is started on three views, so they animate in step.
		priceLayout.startAnimation(topAnimation);
		layoutTopView.startAnimation(topAnimation);
		layoutMidView.startAnimation(topAnimation);

		// 流量区域动画
		middleAnimation = new AnimationSet(true);
		Animation midLabel = AnimationUtils.loadAnimation(context, R.anim.alpha_in_bigger);
		Animation midEtc = AnimationUtils.loadAnimation(context, R.anim.alpha_in_only);
		midEtc.setStartOffset(150);
		middleAnimation.addAnimation(midLabel);
		middleAnimation.addAnimation(midEtc);
		middleAnimation.setStartOffset(50);
		numberLayout.startAnimation(middleAnimation);
		layoutLowView.startAnimation(middleAnimation);
		layoutBottomView.startAnimation(middleAnimation);

		// 支付按钮动画
		bottomAnimation = new AnimationSet(true);
		Animation botLabel = AnimationUtils.loadAnimation(context, R.anim.alpha_in_bigger);
		Animation botEtc = AnimationUtils.loadAnimation(context, R.anim.alpha_in_only);
		botEtc.setStartOffset(200);
		bottomAnimation.addAnimation(botLabel);
		bottomAnimation.addAnimation(botEtc);
		bottomAnimation.setStartOffset(100);
		payText.startAnimation(bottomAnimation);

	}

	/**
	 * 充值数据列表
	 */
	public void loadData() {
		PriceListTask task = new PriceListTask(new ChargeListLoadCallback(ChargeFragment.this));
		userId = AppPreferences.getUid(context);
		// The result reaches the screen through ChargeListLoadCallback, not through a return value
		// here.
		task.execute(new String[] { userId });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.charge_rl_number:
			// The wheel popup opens from the amount row; the money row opens ChargeListActivity
			// instead.
			popupLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.charge_button:
			// Pay sends the committed pair, not the pending wheel pair, as the extras num and
			// price, and it also hides the popup.
			Intent paymentIntent = new Intent();
			paymentIntent.setClass(context, ChargePayActivity.class);
			paymentIntent.putExtra("num", selectedNum);
			paymentIntent.putExtra("price", selectedPrice);
			startActivity(paymentIntent);
			popupLayout.setVisibility(View.GONE);
			break;
		case R.id.charge_rl_money:
			// 从面额列表中选择
			startActivityForResult(new Intent(context, ChargeListActivity.class), 101);
			break;
		case R.id.charge_confirm_btn:
			// 确认选择的充值额
			selectedNum = pendingNum;
			selectedPrice = pendingPrice;
			if (selectedNum != null) {
				numberText.setText("" + selectedNum);
			}
			if (selectedPrice != null) {
				priceText.setText("" + selectedPrice);
			}
			popupLayout.setVisibility(View.GONE);
			break;
		default:
			// Any other view id handled by this listener just closes the popup.
			popupLayout.setVisibility(View.GONE);
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_charge_main, container, false);
		// 初始化数据
		rechargeData = new RechargeList();
		rechargeItems = new ArrayList<RechargeItem>();
		// 初始化ui控件
		initViews(view);
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is accepted only when resultCode is 101 and the leftStr extra is not null.
		// leftStr becomes the amount and rightStr becomes the price.
		if (resultCode == 101 && data != null && data.getStringExtra("leftStr") != null) {
			selectedNum = data.getStringExtra("leftStr");
			selectedPrice = data.getStringExtra("rightStr");
			numberText.setText(selectedNum);
			priceText.setText(selectedPrice);
		}
	}

	@Override
	public void onResume() {
		// Reloading on every resume refreshes the balance after the user returns from any screen
		// opened here.
		super.onResume();
		// 刷新充值流量
		loadData();
	}

}

/*
 * Shows a bottom sheet with the supply cart's products and two fields for a transfer vehicle's
 * number and phone. onCreate binds the views, registers with EventBus, labels the submit button by
 * operation type and routes item clicks to the caller's SupplyShopCartListener; onDestroy undoes
 * the registration and binding. The vehicle reaches transferCar through setTransfer, an
 * EVENT_HANDLE_TRANSFER event or a pick in the recent-data dialog. updateCarViews writes it into
 * the fields, and getTransfer reads the fields back. Clicks pass through NoFastClickAspect before
 * onViewClicked_aroundBody0 acts on them.
 */
package com.albefen.lcyg.czb.supply.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.PopupSupplyShopCartBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.recent.fragment.RecentDataDialogFragment;
import com.albefen.lcyg.czb.supply.adapter.other.SupplyShopCartAdapter;
import com.albefen.lcyg.czb.transfer.activity.TransferSelectActivity;
import com.albefen.lcyg.fbj.R;

import bean.SupplyShipInfo;
import ship.ShipInfo;
import type.RecentDataType;
import recentpresenter.RecentDataPresenter;
import recentview.RecentDataView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyShopCartPopup extends BottomPopupView implements RecentDataView {
  /**
   * Describes onViewClicked for the join point built on each click. The static initializer fills
   * it before any instance exists.
   */
  private static JoinPoint.StaticPart onViewClickedStaticPart = null;

  static {
    ajc$preClinit();
  }

  /**
   * The context must be a BaseActivity; the cast in both constructors throws otherwise. Messages,
   * dialogs and navigation all go through it.
   */
  private final BaseActivity activity;

  private PopupSupplyShopCartBinding binding;

  private Unbinder unbinder;

  private List<Product> products;

  private SupplyShopCartAdapter adapter;

  private SupplyShopCartListener listener;

  /**
   * Chosen vehicle. When it has an id, its fields are shown locked; updateCarViews drops it again
   * when it has no id.
   */
  private ShipInfo transferCar;

  private BillOperation type;

  /**
   * Kept so that text passed to setStat before onCreate can still be shown once the binding
   * exists.
   */
  private String stat;

  private RecentDataPresenter presenter;

  public SupplyShopCartPopup(@NonNull Context context) {
    super(context);
    activity = ((BaseActivity)context);
    products = new ArrayList<>();
  }

  /**
   * A null list becomes an empty one. Otherwise the caller's own list is kept, so removals the
   * listener makes show up here; the second emptiness check for product_del_iv depends on that.
   */
  public SupplyShopCartPopup(@NonNull Context context, List<Product> products,
      BillOperation type) {
    super(context);
    activity = ((BaseActivity)context);
    this.products = products;
    this.type = type;
    if (products == null) {
      this.products = new ArrayList<>();
    }
  }

  private static void ajc$preClinit() {
    Factory factory;
    onViewClickedStaticPart = (factory = new Factory("SupplyShopCartPopup.java", SupplyShopCartPopup.class))
        .makeSJP("method-execution",
        factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.supply.popup.SupplyShopCartPopup",
        "android.view.View", "view", "", "void"), 188);
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.popup_supply_shop_cart;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // The same view is bound twice: data binding supplies the view fields, and ButterKnife
    // attaches the @OnClick handler.
    binding = DataBindingUtil.bind(getPopupImplView());
    unbinder = ButterKnife.bind(this);
    // Paired with unregister in onDestroy.
    EventBus.getDefault().register(this);
    // Only the supply and supply-return operations relabel the submit button; any other type keeps
    // the label from the layout.
    switch(type) {
      case SUPPLY:
      binding.submitBtn.setText("付款");
      break;
      case SUPPLY_RETURN:
      binding.submitBtn.setText("退款");
      break;
      default:
      break;
    }
    // Shows stat if setStat was called before the popup was created.
    binding.totalProductCountTv.setText(stat);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    // The clear button resets the fields only while a vehicle is held; with no vehicle the fields
    // are left as they are.
    binding.transferEt.setOnClearBtnClickListener((v) -> {
      if (transferCar != null) {
        transferCar = null;
        updateCarViews();
      }
    });
    // The adapter is built on the same list object, which is why setListData fills that object in
    // place.
    adapter = new SupplyShopCartAdapter(activity, products, type);
    adapter.bindToRecyclerView(binding.recyclerView);
    adapter.setOnItemClickListener((adapter, view, position) -> {
      Product product = products.get(position);
      if (product == null) {
        return;
      }
      if (listener != null) {
        listener.onItemClick(product);
      }
    });
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      final Product product = products.get(position);
      switch(view.getId()) {
        // Removing the basket switches the basket off for this product and clears its money. The
        // whole list is then redrawn before the listener is told.
        case R.id.basket_del_iv:
        product.setEnableSupplyBasket(false);
        product.setBasketMoney(null);
        adapter.notifyDataSetChanged();
        if (listener != null) {
          listener.onChildRemove(view, adapter, position);
        }
        break;
        case R.id.product_del_iv:
        // Nothing happens on an empty list. If the listener's removal leaves the list empty, the
        // transfer fields are reset and the popup closes.
        if (products.isEmpty()) {
          return;
        }
        if (listener != null) {
          listener.onChildRemove(view, adapter, position);
        }
        if (products.isEmpty()) {
          clearTransfer();
          dismiss();
        }
        break;
        default:
        break;
      }
    });
    // Applies a vehicle that was given through setTransfer before creation.
    if (transferCar != null) {
      updateCarViews();
    }
    // Created last. Its results come back through onRequestRecentDataResult.
    presenter = new RecentDataPresenter(this, activity);
  }

  /**
   * The view callbacks for recent data are handed straight to the host activity.
   */
  @Override
  public void onMessage(String val) {
    activity.onMessage(val);
  }

  @Override
  public void onRefresh() {
    activity.onRefresh();
  }

  @Override
  public void onItemRemoved(ApiResponse response) {
    activity.onItemRemoved(response);
  }

  @Override
  public void onClear() {
    activity.onClear();
  }

  /**
   * Replaces the contents but keeps the list object, so the adapter sees the change. Before
   * onCreate the adapter is null, so only the data is updated.
   */
  public void setListData(List<Product> list) {
    products.clear();
    products.addAll(list);
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Uses the binding, so this works only after onCreate.
   */
  public void clearTransfer() {
    transferCar = null;
    binding.transferEt.clearText();
    binding.transferPhoneEt.clearText();
  }

  public SupplyShopCartPopup setListener(SupplyShopCartListener listener) {
    this.listener = listener;
    return this;
  }

  public void setStat(String stat) {
    this.stat = stat;
    if (binding != null) {
      binding.totalProductCountTv.setText(stat);
    }
  }

  @Override
  protected int getPopupHeight() {
    // Three quarters of the screen height. The division comes first and is an integer division:
    // 1923 / 4 = 480, and 480 * 3 = 1440.
    return (DisplayUtils.getScreenHeight(getContext())) / 4 * 3;
  }

  public void setTransfer(ShipInfo transferCar) {
    this.transferCar = transferCar;
  }

  /**
   * Never returns null. The car number and phone are always overwritten with the trimmed,
   * normalized field text, even for a vehicle picked from a saved record.
   */
  public ShipInfo getTransfer() {
    if (transferCar == null) {
      transferCar = new ShipInfo();
    }
    transferCar.setCarNo(StringUtils.normalize(binding.transferEt.getText().toString().trim()));
    transferCar.setMobilePhone(StringUtils.normalize(binding.transferPhoneEt.getText().toString().trim()));
    return transferCar;
  }

  /**
   * There are three states. With no vehicle, the fields are empty and editable. A vehicle with an
   * id fills the fields and locks them; the number keeps its clear button so it can still be
   * reset. A vehicle without an id fills the fields and leaves them editable.
   */
  private void updateCarViews() {
    if (transferCar == null) {
      binding.transferEt.setText("");
      binding.transferEt.setEnabled(true);
      binding.transferEt.setShowClear(true);
      binding.transferPhoneEt.setText("");
      binding.transferPhoneEt.setEnabled(true);
      binding.transferPhoneEt.setShowClear(true);
    } else if (!TextUtils.isEmpty(transferCar.getId())) {
      binding.transferEt.setText(transferCar.getCarNo());
      binding.transferEt.setEnabled(false);
      binding.transferEt.setShowClear(true);
      binding.transferPhoneEt.setText(transferCar.getMobilePhone());
      binding.transferPhoneEt.setEnabled(false);
      binding.transferPhoneEt.setShowClear(false);
    } else {
      binding.transferEt.setText(transferCar.getCarNo());
      binding.transferEt.setEnabled(true);
      binding.transferEt.setShowClear(true);
      binding.transferPhoneEt.setText(transferCar.getMobilePhone());
      binding.transferPhoneEt.setEnabled(true);
      binding.transferPhoneEt.setShowClear(true);
      // Once the values are in the fields, the object is dropped, so getTransfer later builds a
      // fresh ShipInfo from whatever the user typed.
      this.transferCar = null;
    }
  }

  @Override
  public void onRequestRecentDataResult(RecentDataType type, List<SupplyShipInfo> list) {
    // Only results for the vehicle-number type open the picker dialog.
    if (type == RecentDataType.JH_SHIP_CAR_NO) {
      SafeDialogUtils.show(activity, RecentDataDialogFragment.newInstance(list, type).setOnItemSelectedListener((info) -> {
        if (info == null) {
          return;
        }
        final ShipInfo car = info.getRecentCar();
        if (car == null) {
          return;
        }
        transferCar = car;
        // Copying shipId into id makes updateCarViews treat the pick as a saved vehicle and lock
        // the fields.
        car.setId(car.getShipId());
        updateCarViews();
      }));
    }
  }

  // Routes the click through NoFastClickAspect, which then runs onViewClicked_aroundBody0.
  @OnClick({
    R.id.bottom_layout,
    R.id.submit_btn,
    R.id.transfer_tv,
    R.id.recent_transfer_iv
  })
  @NoFastClick
  public void onViewClicked(final View view) {
    // Builds a join point for this click and hands it with a closure to NoFastClickAspect, which
    // decides whether the body runs.
    try {
      JoinPoint joinPoint = Factory.makeJP(onViewClickedStaticPart, this, this, view);
      NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
      Object[] args = {this, view, joinPoint};
      aspect.aroundJoinPoint(new ViewClickedClosure(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
      // Rethrows the original throwable without wrapping it.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * For submit, onSubmit runs only after the dismiss animation has finished. For transfer_tv,
   * nothing is returned here; transfer events are handled in onEventMessage.
   */
  static final void onViewClicked_aroundBody0(final SupplyShopCartPopup popup, final View view,
      JoinPoint joinPoint) {
    switch(view.getId()) {
      case R.id.bottom_layout:
      popup.dismiss();
      break;
      case R.id.submit_btn:
      popup.dismissWith(() -> {
        if (popup.listener != null) {
          popup.listener.onSubmit();
        }
      });
      break;
      case R.id.transfer_tv:
      ActivityNavigator.start(popup.activity, TransferSelectActivity.class, false);
      break;
      case R.id.recent_transfer_iv:
      popup.presenter.requestRecentData(RecentDataType.JH_SHIP_CAR_NO);
      break;
      default:
      break;
    }
  }

  /**
   * Because of type erasure the cast to T is not checked at run time, so any Throwable, checked
   * ones included, is thrown unchanged. The RuntimeException return type only lets callers write
   * throw.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters first, so no event arrives after the views have been unbound.
    EventBus.getDefault().unregister(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * Delivered on the main thread, so the adapter and the views can be changed directly here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMessage(Result2 result) {
    EventType type = result.status;
    if (type == EventType.EVENT_HANDLE_PRODUCT) {
      adapter.notifyDataSetChanged();
    } else if (type == EventType.EVENT_HANDLE_TRANSFER) {
      // A transfer event with null data is ignored and leaves the current vehicle as it is.
      final ShipInfo car = ((ShipInfo)result.data);
      if (car == null) {
        return;
      }
      this.transferCar = car;
      updateCarViews();
    }
  }

  public void refreshAdapter() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Implemented by the caller. onChildRemove is called for both the basket delete and the product
   * delete, and the caller tells them apart by the view's id.
   */
  public interface SupplyShopCartListener {
    void onSubmit();

    void onChildRemove(View view, BaseQuickAdapter adapter, int position);

    void onItemClick(Product product);
  }
}

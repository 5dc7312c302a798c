/*
 * Lists product categories and lets the user add, rename or delete them through dialogs, or pick
 * one and hand it back to the caller. The presenter loads the list and performs the writes. It
 * calls back showProductTypes with fresh data and onTypeChanged after a change, which closes the
 * open dialog and reloads. The dialog and inputName fields are shared by the dialog builders,
 * their callbacks and dismissDialog. The PRODUCT_TYPE and IS_FROM_SALE extras decide whether a tap
 * edits or selects, and a selection is posted as a Result2 event on the default EventBus before
 * the screen finishes.
 */
package com.albefen.lcyg.czb.product.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.databinding.ActivityProductTypeBinding;
import com.albefen.lcyg.czb.product.adapter.ProductTypeAdapter;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantConfigDao;
import app.db2.ProductTypeDao;
import app.presenter.ProductTypePresenter;

import view.ProductTypeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>类名：ProductTypeActivity</p >
 * <p>描述：商品分类管理</p >
 */
public class ProductTypeActivity extends SimpleListDataBaseActivity<ProductType, ProductTypeAdapter, ActivityProductTypeBinding>
    implements ProductTypeView {

  /** 业务层协调者——分类列表 */
  private ProductTypePresenter presenter;

  /** 商品类别输入内容 */
  private String inputName;

  /** 分类对话框 */
  private MaterialDialog dialog;

  /** 分类的最大数量 */
  private int maxCount;

  /** 选中分类 */
  private ProductType selectedType;

  /** 是否从销售界面进入 */
  private boolean fromSale;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_product_type;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // The limit comes from tenant config and defaults to "30". parseInt throws if the stored value
    // is not an integer. It is checked only before the add dialog opens in init.
    maxCount = Integer.parseInt(
        TenantConfigDao.create().getValueOrDefault(TenantSettingKey.MAX_PRODUCT_TYPE_COUNT.name(), "30"));
    // A non-null PRODUCT_TYPE puts the screen in picking mode: a row tap posts the tapped type,
    // and back posts a freshly read copy of this one.
    selectedType = (ProductType) getIntent().getSerializableExtra("PRODUCT_TYPE");
    fromSale = getIntent().getBooleanExtra("IS_FROM_SALE", false);
    // Assigned before reloadData because requestData dereferences presenter.
    presenter = new ProductTypePresenter(this, this);
    reloadData();
  }
  @Override
  protected void onPrepareData() {

  }

  @Override
  protected void onDataChanged() {

  }

  @Override
  protected void setupListeners() {
    // The adapter wraps dataList itself, so showProductTypes refills that same list in place
    // rather than replacing it.
    setAdapter2(new ProductTypeAdapter(this, dataList));
    adapter.setOnLoadMoreListener(null, binding.recyclerView);
  }

  @Override
  protected void initRecyclerView(RecyclerView recyclerView) {
    super.initRecyclerView(recyclerView);
    binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
  }

  @Override
  protected void requestData() {
    presenter.loadProductTypes(refreshing);
  }

  @Override
  protected void getDetailData(int position) {
    // Editing happens only when neither a PRODUCT_TYPE extra nor IS_FROM_SALE was given. For
    // example, when opened from sale with no type, a tap still selects the row and closes the
    // screen.
    if (selectedType == null && !fromSale) {
      showEditDialog(dataList.get(position));
    } else {
      Result2 event = new Result2();
      event.status = EventType.EVENT_CHOICE_PRODUCT_TYPE;
      // Posts the row object held in dataList, whereas selectAndFinish re-reads its type through
      // the DAO.
      event.data = dataList.get(position);
      EventBus.getDefault().post(event);
      finish();
    }
  }

  /**
   * 校验分类名称
   *
   * @param value 分类名称
   * @return 校验结果
   */
  private boolean validateTypeName(String value) {
    // isEmpty treats null as empty, which covers inputName before any input callback has fired.
    if (TextUtils.isEmpty(value)) {
      showToast("分类名称不能为空");
      return false;
    } else if (!PhoneUtils.isValidName(value)) {
      showToast("分类名称不能包含特殊字符");
      return false;
    }
    return true;
  }

  /**
   * 关闭对话框
   */
  private void dismissDialog() {
    // The null check is needed because the dismiss listener sets dialog to null, and onTypeChanged
    // may run after the dialog has already closed.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  /**
   * 初始化
   */
  @Override
  protected void init() {
    super.init();
    binding.toolbar.setBackBtnClick(v -> selectAndFinish());
    binding.toolbar.setTitleImageClick(v -> {
      // The cap is checked against the currently loaded list. With the default of 30, a list of 30
      // rows shows the error and opens no dialog.
      if (dataList.size() >= maxCount) {
        onError2("最多只能添加" + maxCount + "个商品分类");
        return;
      }
      showAddDialog();
    });
  }

  /**
   * 选中一个类别并结束该界面
   */
  private void selectAndFinish() {
    // Acts only in picking mode. The type is re-read by id so that a rename made on this screen
    // reaches the caller. The screen finishes either way.
    if (selectedType != null) {
      Result2 event = new Result2();
      event.status = EventType.EVENT_CHOICE_PRODUCT_TYPE;
      event.data = ProductTypeDao.create().findById(selectedType.getId());
      EventBus.getDefault().post(event);
    }

    finish();
  }

  /**
   * 商品分类列表
   *
   * @param types 商品类型列表
   */
  @Override
  public void showProductTypes(List<ProductType> types) {
    // Clearing and then adding keeps the list reference the adapter holds before it is notified.
    dataList.clear();
    dataList.addAll(types);
    adapter.notifyDataSetChanged();
    binding.pullToRefreshLayout.setRefreshing(false);
    binding.totalCountTv.setText("类别: " + types.size());
  }

  /**
   * 商品类型发生变化时更新列表
   *
   * @param type 商品类型
   */
  @Override
  public void onTypeChanged(ProductType type) {
    dismissDialog();
    reloadData();
  }

  /**
   * 新增商品分类
   */
  private void showAddDialog() {
    // autoDismiss is false, so a failed check leaves the dialog open for correction. It closes
    // through dismissDialog once onTypeChanged runs.
    dialog = new MaterialDialog.Builder(this)
        .title("新增商品分类")
        .positiveText("确定")
        .onPositive((dialog1, which) -> {
          if (!validateTypeName(inputName)) return;
          // Name uniqueness is checked against the DAO before the presenter is asked to insert. A
          // count above zero only shows a toast.
          if (ProductTypeDao.create().countByName(inputName) > 0L) {
            showToast("分类名称已存在！");
          } else {
            ProductType type = new ProductType();
            type.setProductTypeName(inputName);
            presenter.addProductType(type);
          }
        })
        .autoDismiss(false)
        .negativeText("取消")
        .onNegative((dialog1, which) -> dialog1.dismiss())
        .inputRange(0, 8)
        .alwaysCallInputCallback()
        .input("汉字输入", "", (dialog1, input) -> inputName = input.toString())
        .dismissListener(dialog12 -> dialog = null)
        .build();
    dialog.show();
  }

  /**
   * 编辑商品分类
   *
   * @param type 商品分类
   */
  public void showEditDialog(ProductType type) {
    // The row object from dataList is changed in place before the presenter saves it. The neutral
    // button opens the delete confirmation on top of this dialog, which stays open until
    // dismissDialog runs.
    dialog = new MaterialDialog.Builder(this)
        .title("商品分类")
        .positiveText("确定")
        .onPositive((dialog1, which) -> {
          if (!validateTypeName(inputName)) return;
          type.setProductTypeName(inputName);
          presenter.updateProductType(type);
        })
        .autoDismiss(false)
        .negativeText("取消")
        .onNegative((dialog1, which) -> dialog1.dismiss())
        .neutralText("删除")
        .neutralColor(getResources().getColor(R.color.textColor_999))
        .onNeutral((dialog1, which) -> showDeleteDialog(type))
        .inputRange(0, 8)
        .alwaysCallInputCallback()
        .input("输入分类名称", type.getProductTypeName(),
            (dialog1, input) -> inputName = input.toString())
        .dismissListener(dialog12 -> dialog = null)
        .build();
    dialog.show();
  }

  /**
   * 商品分类删除对话框
   *
   * @param type 商品分类
   */
  public void showDeleteDialog(ProductType type) {
    // This confirmation is not stored in dialog, so dismissDialog never touches it. Only the edit
    // dialog beneath it is closed there.
    new MaterialDialog.Builder(this)
        .title("系统提示")
        .content("确认删除该商品分类？")
        .positiveText("确定")
        .onPositive((dialog1, which) -> presenter.deleteProductType(type))
        .negativeText("取消")
        .build()
        .show();
  }

  /**
   * 监听返回按钮
   */
  @Override
  public void handleBack() {
    // System back takes the same path as the toolbar back button, so a picked type is returned
    // either way.
    selectAndFinish();
  }
}

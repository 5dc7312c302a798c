/*
 * Lists product units, lets the user add or rename them through dialogs, and returns a tapped unit
 * to the caller as a Result2 event on the default EventBus before finishing. The presenter loads
 * units into showProductUnits and reports writes through onUnitChanged, which closes the open
 * dialog and reloads. Renaming is reached only through a row's edit icon, while tapping the row
 * itself always selects it. Outside IS_EDIT mode, a default unit named by CommonUtils is inserted
 * into the displayed list. The dialog and inputName fields are shared by the builders, their
 * callbacks and dismissDialog.
 */
package com.albefen.lcyg.czb.product.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.databinding.ActivityProductUnitBinding;
import com.albefen.lcyg.czb.product.adapter.ProductUnitAdapter;
import com.albefen.lcyg.czb.product.bean.ProductUnit;
import com.albefen.lcyg.fbj.R;

import app.db2.ProductUnitDao;

import app.presenter.ProductUnitPresenter;

import view.ProductUnitView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>类名：ProductUnitActivity</p >
 * <p>描述：商品单位列表</p >
 */
public class ProductUnitActivity extends SimpleListDataBaseActivity<ProductUnit, ProductUnitAdapter, ActivityProductUnitBinding>
    implements ProductUnitView {

  /** 业务层协调者——商品单位 */
  private ProductUnitPresenter presenter;

  /** 商品单位输入内容 */
  private String inputName;

  /** 单位对话框 */
  private MaterialDialog dialog;

  /** 选中的单位 */
  private ProductUnit selectedUnit;

  /** 是否编辑模式 */
  private boolean isEdit;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_product_unit;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // IS_EDIT only controls whether showProductUnits inserts the default unit.
    isEdit = getIntent().getBooleanExtra("IS_EDIT", false);
    // The caller's current unit. Back returns its stored copy only when it has a non-empty id.
    selectedUnit = (ProductUnit) getIntent().getSerializableExtra("PRODUCT_UNIT");
    // Assigned before reloadData because requestData dereferences presenter.
    presenter = new ProductUnitPresenter(this, this);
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
    setAdapter2(new ProductUnitAdapter(this, dataList));
    adapter.setOnLoadMoreListener(null, binding.recyclerView);
    // Only the edit icon is handled. Other child views fall through the switch with no action.
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      switch (view.getId()) {
        case R.id.unit_edit_iv:
          showEditDialog(dataList.get(position));
          break;
      }
    });
  }

  @Override
  protected void initRecyclerView(RecyclerView recyclerView) {
    super.initRecyclerView(recyclerView);
    binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
  }

  @Override
  protected void requestData() {
    presenter.loadProductUnits(refreshing);
  }

  @Override
  protected void getDetailData(int position) {
    // Any row is posted as it is, including the inserted default unit, which is given no id here.
    Result2 event = new Result2();
    event.status = EventType.EVENT_CHOICE_PRODUCT_UNIT;
    event.data = dataList.get(position);
    EventBus.getDefault().post(event);
    finish();
  }

  /**
   * 初始化
   */
  @Override
  protected void init() {
    super.init();
    binding.toolbar.setBackBtnClick(v -> selectAndFinish());
    binding.toolbar.setTitleImageClick(v -> showAddDialog());
  }

  /**
   * 商品单位列表
   *
   * @param units 商品单位列表
   */
  @Override
  public void showProductUnits(List<ProductUnit> units) {
    // 非编辑模式下在列表第二位插入默认单位
    if (!isEdit) {
      // A new object with only its name set, so it does not correspond to a stored row.
      ProductUnit defaultUnit = new ProductUnit();
      defaultUnit.setProductUnitName(CommonUtils.getDefaultUnitName());
      // add(1, …) throws on an empty list, so for zero or one units the default is appended,
      // turning [A] into [A, default]. With more units it goes second, so [A, B, C] becomes [A,
      // default, B, C]. The list passed in is modified directly.
      if (units.size() <= 1)
        units.add(defaultUnit);
      else
        units.add(1, defaultUnit);
    }
    dataList.clear();
    dataList.addAll(units);
    adapter.notifyDataSetChanged();
    binding.pullToRefreshLayout.setRefreshing(false);
    // When not in edit mode, the count includes the inserted default unit.
    binding.totalCountTv.setText("类别: " + units.size());
  }

  /**
   * 商品单位发生变化时更新列表
   *
   * @param unit 商品单位
   */
  @Override
  public void onUnitChanged(ProductUnit unit) {
    dismissDialog();
    reloadData();
  }

  /**
   * 编辑商品单位
   *
   * @param unit 商品单位
   */
  public void showEditDialog(ProductUnit unit) {
    // The row object is changed in place before the presenter saves it. inputRange(0, 1) caps the
    // name at one character, and validateUnitName rejects empty input.
    dialog = new MaterialDialog.Builder(this)
        .title("商品单位")
        .positiveText("确定")
        .onPositive((dialog1, which) -> {
          if (!validateUnitName(inputName)) return;
          unit.setProductUnitName(inputName);
          presenter.updateProductUnit(unit);
        })
        .autoDismiss(false)
        .negativeText("取消")
        .onNegative((dialog1, which) -> dialog1.dismiss())
        .neutralColor(getResources().getColor(R.color.textColor_999))
        .inputRange(0, 1)
        .alwaysCallInputCallback()
        .input("输入单位名称", unit.getProductUnitName(),
            (dialog1, input) -> inputName = input.toString())
        .dismissListener(dialog12 -> dialog = null)
        .build();
    dialog.show();
  }

  /**
   * 校验分类名称
   *
   * @param value 分类名称
   * @return 校验结果
   */
  private boolean validateUnitName(String value) {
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
   * 新增商品单位
   */
  private void showAddDialog() {
    dialog = new MaterialDialog.Builder(this)
        .title("新增商品单位")
        .positiveText("确定")
        .onPositive((dialog1, which) -> {
          if (!validateUnitName(inputName)) return;
          // Duplicate names are rejected through the DAO before the presenter adds the unit. With
          // autoDismiss off, the dialog stays open for correction.
          if (ProductUnitDao.create().countByName(inputName) > 0L) {
            showToast("单位名称已存在！");
          } else {
            ProductUnit unit = new ProductUnit();
            unit.setProductUnitName(inputName);
            presenter.addProductUnit(unit);
          }
        })
        .autoDismiss(false)
        .negativeText("取消")
        .onNegative((dialog1, which) -> dialog1.dismiss())
        .inputRange(0, 1)
        .alwaysCallInputCallback()
        .input("汉字输入", "", (dialog1, input) -> inputName = input.toString())
        .dismissListener(dialog12 -> dialog = null)
        .build();
    dialog.show();
  }

  /**
   * 关闭对话框
   */
  private void dismissDialog() {
    // The null check is needed because the dismiss listener sets dialog to null, and onUnitChanged
    // may run after the dialog has already closed.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  /**
   * 选中一个单位并结束该界面
   */
  private void selectAndFinish() {
    // Requires a non-empty id so that a unit without one is not looked up. The stored copy is
    // re-read so a rename made here is the one returned.
    if (selectedUnit != null && !TextUtils.isEmpty(selectedUnit.getId())) {
      Result2 event = new Result2();
      event.status = EventType.EVENT_CHOICE_PRODUCT_UNIT;
      event.data = ProductUnitDao.create().findById(selectedUnit.getId());
      EventBus.getDefault().post(event);
    }

    finish();
  }

  /**
   * 监听返回按钮
   */
  @Override
  public void handleBack() {
    // System back takes the same path as the toolbar back button.
    selectAndFinish();
  }
}
